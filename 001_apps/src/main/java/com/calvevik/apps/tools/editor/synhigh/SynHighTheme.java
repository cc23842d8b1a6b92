/*
 * Supplies a named set of per-category text attributes plus optional editor-wide colors.
 */
package com.calvevik.apps.tools.editor.synhigh;

import javax.swing.text.SimpleAttributeSet;

public interface SynHighTheme {
    
    public String getName();
    
    public SimpleAttributeSet getStyle(SynHighCategory category);
    
    public SynHighThemeExtension getExtension();
    
}
