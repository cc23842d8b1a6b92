/*
 * Holds a named marker of type PROCEDURE or FUNCTION at a character offset, and later turns that
 * offset into a Swing document Position that moves with edits made to the text.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

public class Marker {
	public static final int PROCEDURE = 1;
	public static final int FUNCTION = 2;
	
	private String name;
	private int type;
	private int initialOffset;
	private Position position;//After marker position is extracted
	
	public Marker(String name, int type, int offset) {
		this.name = name;
		this.type = type;
		this.initialOffset = offset;
	}
	/**
	 * Extracts position
	 */
	public void extractPosition(Document doc) throws BadLocationException {
		// Call this before getPosition, which returns null until it runs; createPosition throws
		// BadLocationException when the offset is negative or past the document length.
		this.position = doc.createPosition(initialOffset);
	}
	public int getType() {
		return type;
	}
	public Position getPosition() {
		return position;
	}
	public String getName() {
		return name;
	}
	@Override
	public String toString() {
		return name;
	}
	
}
