package com.calvevik.apps.tools.editor.search;

import javax.swing.text.BadLocationException;

/**
 * Source of values for GoDialog. Lines and positions are 1-based, and GoDialog accepts only 1 to
 * the maximum, so the maximums must count the same way.
 */
public interface GoSupport {
    /**
     * @return Current line number
     */
    public int getCurrentLineNumber();
    
    /**
     * @return Current character position
     */
    public int getCurrentPosition();
    
    /**
     * @return Maximum line number
     */
    public int getMaximumLineNumber();
    
    /**
     * @return Maximum position
     */
    public int getMaximumPosition();

    /**
     * @return Line number for the specified offset
     */
    public int getLineNumber(int offset);
    
    /**
     * Go to the line number; row starts with 1.
     * 
     * @param lineNo Line number to go to
     */
    public void goToLine(int lineNo) throws BadLocationException;
    
    /**
     * Go to the position (offset); starts with 1.
     * 
     * @param position Character position to go to
     */
    public void goToPosition(int position) throws BadLocationException;
}
