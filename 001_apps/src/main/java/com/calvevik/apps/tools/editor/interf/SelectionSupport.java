/*
 * Sets, reads and replaces the selected text range, given as start and end offsets, including
 * selecting everything.
 */
package com.calvevik.apps.tools.editor.interf;

public interface SelectionSupport {

    public void select(int selectionStart, int selectionEnd);
    public int getSelectionStart();
    public int getSelectionEnd();
    
    public void selectAll();
    public String getSelectedText();
    public void replaceSelection(String replacementString);
}
