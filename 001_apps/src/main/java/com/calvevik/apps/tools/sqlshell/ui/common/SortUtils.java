/*
 * Sorts newline-separated text line by line, ascending or descending and with or without case,
 * then optionally drops repeated lines or keeps only repeated ones. splitByNewLine breaks the
 * input on "\n", sort orders the array with a comparator built from the flags, and one switch
 * branch rejoins the lines with "\n", so sorted output never ends with a newline.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SortUtils {
	private SortUtils() {
		
	}

	public enum DuplicateAction {
		NONE, REMOVE_DUPLICATE, REMOVE_UNIQUE
	};
	
	public static String sort(String text, final boolean asc, final boolean caseSensitive, final DuplicateAction removeDupplicate) {
		String[] textAsArray = splitByNewLine(text).toArray(new String[]{});
		// Zero or one line is returned untouched, including any trailing newline.
		if(textAsArray.length < 2) {
			return text;
		}
		Arrays.sort(textAsArray, new Comparator<String>() {
			public int compare(String o1, String o2) {
				int result = (caseSensitive) ? o1.compareTo(o2) : o1.compareToIgnoreCase(o2) ;
				result = asc ? result : -result;
				return result;
			}
		});
		StringBuffer finalText = new StringBuffer();
		switch(removeDupplicate) {
		case REMOVE_DUPLICATE:
			boolean first = true;
			String previousLine = null;
			// Sorting puts equal lines next to each other, so comparing with the previous line
			// keeps the first of each run, e.g. "b\na\nb" gives "a\nb".
			for(String line:textAsArray) {
				if(caseSensitive) {
					if(previousLine == null || !line.equals(previousLine)) {
						if(!first) finalText.append("\n"); else first = false;
						finalText.append(line);
					}
				} else {
					if(previousLine == null || !line.equalsIgnoreCase(previousLine)) {
						if(!first) finalText.append("\n"); else first = false;
						finalText.append(line);
					}
				}
				previousLine = line;
			}
			break;
		case REMOVE_UNIQUE:
			first = true;
			// j walks past every line equal to line i; a run longer than one is written out whole
			// and i jumps to its end, while single lines are skipped, e.g. "a\nb\na" gives "a\na".
			for(int i=0;i<textAsArray.length;i++) {
				if(caseSensitive) {
					int j=i;
					while(j < textAsArray.length && textAsArray[j].equals(textAsArray[i])) {
						j++;
					}
					if(j > i+1) {
						for(int k=i;k<j;k++) {
							if(!first) finalText.append("\n"); else first = false;
							finalText.append(textAsArray[k]);
						}
						i=j-1;
						continue;
					}
				} else {
					int j=i;
					while(j < textAsArray.length && textAsArray[j].equalsIgnoreCase(textAsArray[i])) {
						j++;
					}
					if(j > i+1) {
						for(int k=i;k<j;k++) {
							if(!first) finalText.append("\n"); else first = false;
							finalText.append(textAsArray[k]);
						}
						i=j-1;
						continue;
					}
				}
			}
			break;
		default:
			first = true;
			for(String line:textAsArray) {
				if(!first) finalText.append("\n");
				finalText.append(line);
				first = false;
			}
			break;
		}
		return finalText.toString();
	}
	
	private static ArrayList<String> splitByNewLine(String code) {
		String nl = "\n";
		int preIndex=0, curIndex=code.indexOf(nl);
		ArrayList<String> lines = new ArrayList<String>();
		String lineCode;
		while(curIndex != -1) {
			// Adjacent or leading newlines yield empty lines.
			if(preIndex == curIndex) {
				lines.add("");
				preIndex = curIndex + nl.length();
				curIndex = code.indexOf(nl, preIndex);
				continue;
			}
			lineCode = code.substring(preIndex, curIndex);
			lines.add(lineCode);
			preIndex = curIndex + nl.length();
			curIndex = code.indexOf(nl, preIndex);
		}
		// Text after the last newline becomes the final line; a trailing "\n" adds no empty line.
		if(preIndex < code.length()) {
			lineCode = code.substring(preIndex);
			lines.add(lineCode);
		}
		return lines;
	}
}
