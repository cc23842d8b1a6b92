/*
 * Registers and unregisters editor paint listeners; unlike the caret interface, it offers no way
 * to list them.
 */
package com.calvevik.apps.tools.editor.interf;

import com.calvevik.apps.tools.editor.EditorPaintListener;

public interface EditorPaintEventGenerator {
    
    public void addEditorPaintListener(EditorPaintListener listener);
    public void removeEditorPaintListener(EditorPaintListener listener);
}
