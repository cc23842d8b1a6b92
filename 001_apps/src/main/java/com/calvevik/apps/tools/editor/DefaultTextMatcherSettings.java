/*
 * Fixed settings for a CommonTextMatcher: matching starts from a selection covering a full word,
 * compares case-sensitively on full words and highlights with one constant colour. Words consist
 * of letters, digits, dots and underscores, and a dot also counts as a word boundary.
 */
package com.calvevik.apps.tools.editor;

import java.awt.Color;

public class DefaultTextMatcherSettings implements CommonTextMatcherSettings {

	private final Color TAG_COLOR = new Color(255,215,174);
	
	@Override
	public CommonTextMatcher.ActivationCondition getActivationCondition() {
		return CommonTextMatcher.ActivationCondition.SELECTION;
	}

	@Override
	public CommonTextMatcher.SelectionActivationCondition getSelectionActivationCondition() {
		return CommonTextMatcher.SelectionActivationCondition.FULL_WORD;
	}

	@Override
	public boolean isValidCharacter(char ch) {
		return (Character.isLetterOrDigit(ch)
				|| ch=='.'
				|| ch=='_');
	}

	@Override
	public boolean isValidWordBoundary(char ch) {
		return (ch == '.');
	}

	@Override
	public boolean isCaseSensitive() {
		return true;
	}

	@Override
	public CommonTextMatcher.MatchCondition getMatchCondition() {
		return CommonTextMatcher.MatchCondition.FULL_WORD;
	}

	@Override
	public Color getHighlightColor() {
		return TAG_COLOR;
	}

}
