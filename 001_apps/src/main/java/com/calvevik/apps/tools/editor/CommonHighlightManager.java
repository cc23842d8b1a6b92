package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * Provides simple highlighting functionalities
 */
public class CommonHighlightManager {

	/**
	 * Only highlights added through this manager are tracked, so removing or clearing never
	 * touches highlights added elsewhere.
	 */
	private ArrayList<Object> keys        = null;

	private JTextComponent    editor;

	/**
	 * One yellow painter, created on first use, is shared by every highlight added here.
	 */
	private BackgroundHighlighter  highlighter = null;

	public CommonHighlightManager(final JTextComponent editor) {
		this.editor = editor;
	}

	private BackgroundHighlighter getHighlighter() {
		if (this.highlighter == null) {
			this.highlighter = new BackgroundHighlighter(Color.YELLOW);
		}
		return this.highlighter;
	}

	/**
	 * Highlights with the default yellow background the content marked from the start index to the end index.
	 * @param start The starting offset of the text to be highlighted
	 * @param end The ending offset of the text to be highlighted
	 * @return The key object to reference this highlight event
	 * @throws BadLocationException if the range is invalid
	 * @see {@link JTextComponent#getHighlighter()}
	 * @see {@link Highlighter#addHighlight(int, int, javax.swing.text.Highlighter.HighlightPainter)}
	 */
	public Object addHighlight(final int start, final int end) throws BadLocationException {
		final Object key = this.editor.getHighlighter().addHighlight(start, end, this.getHighlighter());
		if (this.keys == null) {
			this.keys = new ArrayList<Object>();
		}
		this.keys.add(key);
		return key;
	}

	/**
	 * Remove the higlight associated with the given higlight tag
	 * @param key The tag for referencing the highlight event
	 * @see Highlighter#removeHighlight(Object)
	 */
	public void removeHighlight(final Object key) {
		// Keys this manager did not add are ignored.
		if (this.keys == null) {
			return;
		} else if (this.keys.contains(key)) {
			this.editor.getHighlighter().removeHighlight(key);
			this.keys.remove(key);
		}
	}

	/**
	 * Remove all the existing highlighted content
	 */
	public void clearHighlights() {
		if (this.keys == null) {
			return;
		}
		for (final Object key : this.keys) {
			this.editor.getHighlighter().removeHighlight(key);
		}
		this.keys.clear();
	}

	/**
	 * Check to see if any content has been highlighted
	 * @return True if there are any currently highlighted content, false otherwise
	 */
	public boolean hasHighlights() {
		if (this.keys == null) {
			return false;
		} else {
			return (this.keys.size() > 0);
		}
	}

	/**
	 * Highlights the currently selected content, if any
	 * @see {@link JTextComponent#getSelectionStart()}
	 * @see {@link JTextComponent#getSelectionEnd()}
	 */
	public void highlightSelection() {
		final Caret caret = this.editor.getCaret();
		if (caret instanceof CommonCaret) {
			final CommonCaret cc = (CommonCaret) caret;
			// A block selection takes precedence, and the linear selection is then not
			// highlighted.
			if (cc.isBlockSelection()) {
				try {
					cc.highlightBlockSelection(this);
				} catch (final BadLocationException e) {
					Application.propogateException(e);
				}
				return;
			}
		}

		// An empty selection adds no highlight.
		if (this.editor.getSelectionStart() == this.editor.getSelectionEnd()) {
			return;
		}
		try {
			this.addHighlight(this.editor.getSelectionStart(), this.editor.getSelectionEnd());
		} catch (final BadLocationException e) {
			Application.propogateException(e);
		}
	}

}
