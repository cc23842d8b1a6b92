package com.calvevik.apps.tools.ui.common;

import javax.swing.text.DefaultHighlighter;

/**
 * Paints a highlight in the text component's own selection color, so a found match looks
 * selected without moving the caret.
 */
public class SelectionHighlighter extends DefaultHighlighter.DefaultHighlightPainter {

    public SelectionHighlighter() {
        // A null color makes the painter use the component's selection color.
        super(null);
    }
}
