package com.calvevik.apps.tools.editor;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

/**
 * Paints a highlight in the given color, e.g. for matching pairs and matching text.
 */
public class ColoredHighlighter extends DefaultHighlighter.DefaultHighlightPainter {

	/**
	 * Creates the painter.
	 * 
	 * @param color
	 *            The color of the highlight.
	 */
	public ColoredHighlighter(Color color) {
		super(color);
	}

}
