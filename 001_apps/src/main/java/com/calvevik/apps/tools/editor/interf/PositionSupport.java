/*
 * Scrolls a component to a document offset, declared to throw BadLocationException.
 */
package com.calvevik.apps.tools.editor.interf;

import javax.swing.text.BadLocationException;

public interface PositionSupport {

    public void scrollRectToPosition(int pos) throws BadLocationException;
}
