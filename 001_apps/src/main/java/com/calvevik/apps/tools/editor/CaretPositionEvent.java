/*
 * Carries the caret's line and position in that line, together with the same two values for the
 * selection mark. The fields are set once in the constructor and only read afterwards through
 * getters.
 */
package com.calvevik.apps.tools.editor;

import java.util.EventObject;

public class CaretPositionEvent extends EventObject {

	private int line;
	private int positionInLine;
	private int markLine;
	private int markPositionInLine;

	public CaretPositionEvent(Object source, int line, int positionInLine, int markLine, int markPositionInLine) {
		super(source);
		this.line = line;
		this.positionInLine = positionInLine;
		this.markLine = markLine;
		this.markPositionInLine = markPositionInLine;
	}

	public int getLine() {
		return line;
	}

	public int getPositionInLine() {
		return positionInLine;
	}

	public int getMarkLine() {
		return markLine;
	}

	public int getMarkPositionInLine() {
		return markPositionInLine;
	}
}
