/*
 * Exception for a failed PL/SQL parse that keeps the text that failed and holds the ANTLR error as
 * its cause. The line and column are read from a RecognitionException, or from the recog field of
 * a TokenStreamRecognitionException. offsetLocation shifts these values in place, and the
 * two-argument getExtendedMessage only reports them shifted.
 */
package com.calvevik.apps.cnv.common.utils.plsql;

import antlr.RecognitionException;
import antlr.TokenStreamRecognitionException;

/**
 * This class is used to encapsulate Parser errors.
 */
public class ParserException extends Exception {

	private String parseText;

	public ParserException(String parseText) {
		super("Failed to parse PLSQL.");
		this.parseText = parseText;
	}

	public ParserException(String parseText, Throwable t) {
		super("Failed to parse PLSQL.", t);
		this.parseText = parseText;
	}

	private static final String quote(String text) {
		return new StringBuffer().append("\"").append(text).append("\"").toString();
	}

	/**
	 * Any other cause, or no cause, gives an "Internal Error:" text with the cause's message or
	 * this exception's own.
	 */
	public String getExtendedMessage() {
		Throwable t = getCause();
		if (t instanceof RecognitionException) {
			RecognitionException exp = (RecognitionException) t;
			return "Error on line " + exp.line + " at position " + exp.column + " " + t.getMessage();
		} else if (t instanceof TokenStreamRecognitionException) {
			TokenStreamRecognitionException exp = (TokenStreamRecognitionException) t;
			return "Error on line " + exp.recog.line + " at position " + exp.recog.column + " " + t.getMessage();
		}
		return "Internal Error:" + (t != null ? t.getMessage() : getMessage()) + "\n";
	}

	/**
	 * Changes the cause in place, so each call adds the offset again. The column offset applies
	 * when the unshifted line is 1.
	 */
	public void offsetLocation(long lineOffset, int columnOffset) {
		Throwable t = getCause();
		if (t instanceof RecognitionException) {
			RecognitionException exp = (RecognitionException) t;
			// The column is tested against the line before the line is shifted.
			exp.column += (exp.line == 1 ? columnOffset : 0);
			exp.line += lineOffset;
		} else if (t instanceof TokenStreamRecognitionException) {
			TokenStreamRecognitionException exp = (TokenStreamRecognitionException) t;
			exp.recog.column += (exp.recog.line == 1 ? columnOffset : 0);
			exp.recog.line += lineOffset;
		}
	}

	public String getExtendedMessage(int lineOffset, int columnOffset) {
		Throwable t = getCause();
		if (t instanceof RecognitionException) {
			RecognitionException exp = (RecognitionException) t;
			return "Error on line " + (exp.line + lineOffset) + " at position "
					+ (exp.column + (exp.line == 1 ? columnOffset : 0)) + " " + t.getMessage();
		} else if (t instanceof TokenStreamRecognitionException) {
			TokenStreamRecognitionException exp = (TokenStreamRecognitionException) t;
			return "Error on line " + (exp.recog.line + lineOffset) + " at position "
					+ (exp.recog.column + (exp.recog.line == 1 ? columnOffset : 0)) + " " + t.getMessage();
		}
		return "Internal Error:" + (t != null ? t.getMessage() : getMessage()) + "\n";
	}

	public String getParseText() {
		return parseText;
	}
}
