package com.calvevik.apps.tools.editor;

/**
 * Interface for listeners who need to be notified when the text area caret
 * position changes.
 * 
 * 
 */
public interface CaretPositionListener {

	/**
	 * Called with the new caret and mark positions whenever the caret moves.
	 */
	public void caretPositionChanged(CaretPositionEvent e);

}
