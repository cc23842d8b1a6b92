/*
 * Declares undo and redo, clearing the edit history, and a dirty check.
 */
package com.calvevik.apps.tools.editor.interf;

public interface UndoRedoSupport {

    public void undo();
    public void redo();
    
    public void discardAllEdits();

    public boolean isDirty();
}
