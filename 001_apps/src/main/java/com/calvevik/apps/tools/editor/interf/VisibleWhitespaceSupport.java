/*
 * Reports whether line breaks, and tabs and spaces, are drawn visibly.
 */
package com.calvevik.apps.tools.editor.interf;

public interface VisibleWhitespaceSupport {
    public boolean isLineBreaksVisible();
    public boolean isTabsAndSpacesVisible();
}
