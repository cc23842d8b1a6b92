package com.calvevik.apps.tools.editor;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

/**
 * Paints the background of highlighted text in the given color.
 */
public class BackgroundHighlighter extends DefaultHighlighter.DefaultHighlightPainter {

	/**
	 * Creates the painter.
	 * 
	 * @param color
	 *            The background color.
	 */
	public BackgroundHighlighter(Color color) {
		super(color);
	}

}
