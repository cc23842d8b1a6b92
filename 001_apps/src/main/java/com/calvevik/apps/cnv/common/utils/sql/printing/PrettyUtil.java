/*
 * Indents multi-line text with spaces and measures line lengths for printed SQL, using one static
 * newline token and indent switch shared by every caller. resetToInline swaps the token to a space
 * and turns indenting off, so later calls to indentText, indentTextIFL, newLine and
 * getLastLineLength produce single-line output. resetToFormatted restores "\n" and indenting. A
 * mode switch stays in force for all callers until it is switched back.
 */
package com.calvevik.apps.cnv.common.utils.sql.printing;

public class PrettyUtil {
	private static String NEWLINE = "\n";
	private static boolean ignoreIndent = false;

	public static String indentText(String text, int indentSize) {
		char chars[] = text.toCharArray();
		int numNewLines = 1; // first line need indentation
		if (ignoreIndent)
			indentSize = 0;

		for (int i = 0; i < chars.length; i++) {
			if (NEWLINE.equals(String.valueOf(chars[i])))
				numNewLines++;
		}

		// The buffer size is exact: one run of indentSize spaces per newline, plus one for the
		// first line. For example, "a\nb" with indentSize 2 needs 3 + 2*2 = 7 chars and gives "
		// a\n  b".
		char result[] = new char[text.length() + (numNewLines * indentSize)];
		int index = 0;
		for (int j = 0; j < indentSize; j++) {
			result[index] = ' ';
			index++;
		}

		for (int i = 0; i < chars.length; i++) {
			result[index] = chars[i];
			index++;

			if (NEWLINE.equals(String.valueOf(chars[i]))) {
				for (int j = 0; j < indentSize; j++) {
					result[index] = ' ';
					index++;
				}
			}
		}

		return new String(result, 0, index);
	}

	/**
	 * Works like indentText but leaves the first line unindented, because the counter starts at 0
	 * and there is no leading run of spaces. For example, "a\nb" with indentSize 2 gives "a\n  b".
	 */
	public static String indentTextIFL(String text, int indentSize) {
		char chars[] = text.toCharArray();
		int numNewLines = 0;
		if (ignoreIndent)
			indentSize = 0;

		for (int i = 0; i < chars.length; i++) {
			if (NEWLINE.equals(String.valueOf(chars[i])))
				numNewLines++;
		}

		char result[] = new char[text.length() + (numNewLines * indentSize)];
		int index = 0;
		for (int i = 0; i < chars.length; i++) {
			result[index] = chars[i];
			index++;

			if (NEWLINE.equals(String.valueOf(chars[i]))) {
				for (int j = 0; j < indentSize; j++) {
					result[index] = ' ';
					index++;
				}
			}
		}

		return new String(result, 0, index);
	}

	public static String newLine() {
		return NEWLINE;
	}

	public static int getLastLineLength(String text) {
		char chars[] = text.toCharArray();
		int length = -1;
		for (int i = chars.length - 1; i >= 0; i--) {
			if (NEWLINE.equals(String.valueOf(chars[i]))) {
				// The count includes the newline itself, so "ab\ncd" gives 5 - 2 = 3. Text with no
				// newline returns its full length instead.
				length = chars.length - i;
				break;
			}
		}

		if (length == -1)
			return text.length();
		else
			return length;
	}

	public static void resetToInline() {
		NEWLINE = " ";
		ignoreIndent = true;
	}

	public static void resetToFormatted() {
		NEWLINE = "\n";
		ignoreIndent = false;
	}
}
