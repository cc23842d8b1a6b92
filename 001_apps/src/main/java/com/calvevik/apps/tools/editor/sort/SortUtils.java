/*
 * Sorts the lines of a string and can optionally filter duplicates. sort splits the text on
 * newlines and sorts the lines with a comparator built from the direction and case flags. It then
 * walks the sorted array once, treating each run of adjacent equal lines as a group, and joins the
 * kept lines with newline characters.
 */
package com.calvevik.apps.tools.editor.sort;

import com.calvevik.apps.tools.editor.CommonTextUtils;

import java.util.Arrays;
import java.util.Comparator;

public class SortUtils {
	public enum DuplicateAction { NONE, REMOVE_DUPLICATE, REMOVE_UNIQUE, IDENTIFY_DUPLICATE, IDENTIFY_UNIQUE }
	
	private SortUtils() { }
	
	/**
	 * Input with fewer than two lines comes back unchanged; otherwise the result is rebuilt, so
	 * every line separator becomes a newline character.
	 */
	public static String sort(String source, boolean ascending, final boolean caseSensitive, final DuplicateAction removeDuplicates) {
		String[] lines = CommonTextUtils.splitByNewLine(source).toArray(new String[0]);
		if(lines.length < 2)
			return source;
		else {
			Arrays.sort(lines, new Comparator<String>() {
				public int compare(String o1, String o2) {
					// The caseSensitive flag drives both this comparison and the equality tests
					// below, which keeps lines that count as equal next to each other. Descending
					// order just negates the result.
					int result = caseSensitive ? o1.compareTo(o2) : o1.compareToIgnoreCase(o2);
					return ascending ? result : -result;
				}
			});
			
			StringBuilder finalText = new StringBuilder();
			switch(removeDuplicates) {
				case REMOVE_DUPLICATE:
					boolean first = true;
					String previousLine = null;
					for(String line : lines) {
						// Keeps the first line of each run: sorted a, a, b gives "a\nb".
						if(previousLine == null || (caseSensitive ? !line.equals(previousLine) : !line.equalsIgnoreCase(previousLine))) {
							if(!first)
								finalText.append("\n");
							else
								first = false;
							
							finalText.append(line);
						}
						
						previousLine = line;
					}
					break;
				case REMOVE_UNIQUE:
					first = true;
					for(int i = 0;i < lines.length;i++) {
						int j;
						// j advances to the end of the run of lines equal to lines[i], and a run
						// longer than one is copied whole: a, a, b gives "a\na".
						for(j = i;j < lines.length && (caseSensitive ? lines[j].equals(lines[i]) : lines[j].equalsIgnoreCase(lines[i]));j++);
						
						if(j > i + 1) { // has a dup
							for(int k = i;k < j;k++) {
								if(!first)
									finalText.append("\n");
								else
									first = false;
								
								finalText.append(lines[k]);
							}
							
							i = j - 1; // let the i++ forward it by 1
						}
					}
					break;
				// Emits one copy of each run longer than one, flushing the last run after the
				// loop: a, a, b, c, c gives "a\nc".
				case IDENTIFY_DUPLICATE:
					first = true;
					int matchLength = 0;
					String currentMatch = null;
					for(int i = 0;i < lines.length;i++) {
						String line = lines[i];
						if(currentMatch == null) {
							currentMatch = line;
							matchLength = 1;
						} else {
							boolean match = caseSensitive ? line.equals(currentMatch) : line.equalsIgnoreCase(currentMatch);
							if(match) {
								matchLength++;
							} else {
								if(matchLength > 1) {
									if(!first)
										finalText.append("\n");
									else
										first = false;
									
									finalText.append(currentMatch);
								}
								
								matchLength = 1;
								currentMatch = line;
							}
						}
					}
					
					if(lines.length == 1) {
						finalText.append(currentMatch);
					} else if(matchLength > 1) {
						if(!first)
							finalText.append("\n");
						finalText.append(currentMatch);
					}
					break;
				// Emits only lines whose run has length one: a, a, b, c, c gives "b", and input
				// made only of duplicates gives an empty string.
				case IDENTIFY_UNIQUE:
					first = true;
					matchLength = 0;
					currentMatch = null;
					for(int i = 0;i < lines.length;i++) {
						String line = lines[i];
						if(currentMatch == null) {
							currentMatch = line;
							matchLength = 1;
						} else {
							boolean match = caseSensitive ? line.equals(currentMatch) : line.equalsIgnoreCase(currentMatch);
							if(match) {
								matchLength++;
							} else {
								if(matchLength == 1) {
									if(!first)
										finalText.append("\n");
									else
										first = false;
									
									finalText.append(currentMatch);
								}
								
								matchLength = 1;
								currentMatch = line;
							}
						}
					}
					
					if(lines.length == 1) {
						finalText.append(currentMatch);
					} else if(matchLength == 1) {
						if(!first)
							finalText.append("\n");
						finalText.append(currentMatch);
					}
					break;
				// NONE joins the sorted lines without filtering.
				default : 
					boolean _first = true;
					for(String line : lines) {
						if(!_first)
							finalText.append("\n");
						finalText.append(line);
						_first = false;
					}
					break;
			}
			
			return finalText.toString();
		}
	}
	
	/**
	 * Prints a descending, case-insensitive IDENTIFY_UNIQUE sort of a fixed sample.
	 */
	public static void main(String args[]) {
		System.out.println(sort("a\nb\nx\nB\nc\nd\n\n", false, false, DuplicateAction.IDENTIFY_UNIQUE));
	}
}
