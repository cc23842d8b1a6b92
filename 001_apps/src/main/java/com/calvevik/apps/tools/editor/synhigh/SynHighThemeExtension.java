package com.calvevik.apps.tools.editor.synhigh;

import java.awt.Color;

/**
 * The <code>SynHighThemeExtension</code> interface represents an extension
 * of information attached to a theme. A theme which has a non-null
 * <code>SynHighThemeExtension</code> provides additional information about
 * the editor.
 */
public interface SynHighThemeExtension {
    
    /**
     * Return the background color to be used for the editor's background.
     * @return the background color used for the editor's background.
     */
    public Color getEditorBackgroundColor();
    
    /**
     * Return the color to be used for the caret in the editor.
     * @return the color used for the caret in the editor.
     */
    public Color getEditorCaretColor();
    
    /**
     * Return the foreground color to be used for the editor.
     * @return the foreground color used for the editor.
     */
    public Color getEditorForegroundColor();

}
