/*
 * Declares clipboard cut, copy and paste operations for an editor component.
 */
package com.calvevik.apps.tools.editor.interf;

public interface CutCopyPasteSupport {

    public void cut();
    public void copy();
    public void paste();
}
