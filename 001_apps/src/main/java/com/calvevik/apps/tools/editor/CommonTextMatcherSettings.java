/*
 * Supplies the settings CommonTextMatcher reads on each run: activation and matching modes, which
 * characters form words or count as word boundaries, case sensitivity and highlight color.
 */
package com.calvevik.apps.tools.editor;

import java.awt.Color;

public interface CommonTextMatcherSettings {

  public CommonTextMatcher.ActivationCondition getActivationCondition();
  public CommonTextMatcher.SelectionActivationCondition getSelectionActivationCondition();
  public CommonTextMatcher.MatchCondition getMatchCondition();
  public boolean isValidCharacter(char c);
  public boolean isValidWordBoundary(char c);
  public boolean isCaseSensitive();
  public Color getHighlightColor();
  
}
