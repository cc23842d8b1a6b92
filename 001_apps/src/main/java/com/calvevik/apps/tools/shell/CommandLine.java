/*
 * Holds one command line's text, its start and end offsets and its line number, each set and read
 * through plain accessors.
 */
package com.calvevik.apps.tools.shell;

public class CommandLine {
	/**
	 * No check ties the offsets to the text's length or keeps the start at or before the end.
	 */
	private int startOffset;
	private int endOffset;
	private String text;
	private int lineNumber;
	
	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}
	public int getEndOffset() {
		return endOffset;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	public String getText() {
		return text;
	}
	
	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}
	public int getStartOffset() {
		return startOffset;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}
	public int getLineNumber() {
		return lineNumber;
	}

}
