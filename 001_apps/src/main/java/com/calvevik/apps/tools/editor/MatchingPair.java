package com.calvevik.apps.tools.editor;

/**
 * A pair of characters, such as '(' and ')', that the pair matcher highlights together.
 */
public class MatchingPair {

	private char start;
	private char end;

	/**
	 * Creates the pair.
	 * 
	 * @param start
	 *            The opening character.
	 * @param end
	 *            The closing character.
	 */
	public MatchingPair(char start, char end) {
		this.start = start;
		this.end = end;
	}

	public char getStart() {
		return start;
	}

	public char getEnd() {
		return end;
	}

	/**
	 * Two pairs are equal when both characters are equal, so a pair is added to the matcher once.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MatchingPair)) {
			return false;
		}
		MatchingPair pair = (MatchingPair) obj;
		return start == pair.start && end == pair.end;
	}

	@Override
	public int hashCode() {
		return (start << 16) | end;
	}

}
