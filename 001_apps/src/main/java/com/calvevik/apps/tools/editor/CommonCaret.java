/*
 * Extends the standard Swing caret with a rectangular block selection, built from mouse drags that
 * the BlockSelectionRecognizer flags as block gestures. The selection covers the lines between the
 * dot and the pointer, with one fragment per line cut at the same horizontal pixel range. It stays
 * in the blockSelection field until a plain drag or a setDot call clears it. Package-private
 * methods let editing code remove, replace, highlight or change the case of that selection, and
 * the localEvent flag is raised around those edits so a setDot arriving meanwhile does not clear
 * the selection being worked on.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * A caret that maintains a block selection that can be used for various editing operations.
 */
public class CommonCaret extends DefaultCaret {

	private JTextComponent            component        = null;
	private transient BlockSelection  blockSelection   = null;
	private boolean                   localEvent       = false;

	private transient BlockSelectionRecognizer blockSelectionRecognizer = new DefaultBlockSelectionRecognizer();

	@Override
	public void install(final JTextComponent c) {
		super.install(c);
		this.component = c;
		super.setBlinkRate(500);
	}

	@Override
	public void deinstall(final JTextComponent c) {
		super.deinstall(c);
		this.component = null;
	}

	@Override
	public void mouseDragged(final MouseEvent ev) {
		final boolean blockSelectionEvent = this.blockSelectionRecognizer.isBlockSelectionGesture(ev);
		// Ordinary drag: an unconsumed left-button drag when block selection is off or the gesture
		// is not a block gesture; the block branch runs only when the gesture is recognised and
		// this test fails.
		if (!ev.isConsumed() && SwingUtilities.isLeftMouseButton(ev) && (!this.isBlockSelectionEnabled() || !blockSelectionEvent)) {
			this.clearBlockSelection();
			this.moveCaret(ev);
		} else if (blockSelectionEvent) {
			this.clearBlockSelection();
			try {
				// Rebuilt from scratch on every drag event, from the current dot to the pointer;
				// it is null when the range is empty or not significant.
				this.blockSelection = this.getBlockSelection(ev);
				final int mark = this.component.viewToModel(ev.getPoint());
				this.adjustVisibility(this.component.modelToView(mark));
			} catch (final BadLocationException ex) {
				Application.propogateException(ex);
			}
			ev.consume();
		}
	}

	@Override
	public void setDot(int dot, Position.Bias dotBias) {
		this.clearBlockSelection();
		this.ensurePositionRendered(dot);
		super.setDot(dot, dotBias);
	}

	@Override
	public void moveDot(final int dot, final Position.Bias dotBias) {
		this.ensurePositionRendered(dot);
		super.moveDot(dot, dotBias);
	}

	boolean isBlockSelection() {
		return this.blockSelection != null;
	}

	String getBlockSelectedText() {
		return (this.blockSelection == null) ? null : this.blockSelection.toString();
	}

	void removeBlockSelection() {
		if (this.blockSelection != null) {
			this.localEvent = true;
			this.blockSelection.remove();
			this.blockSelection = null;
			this.localEvent = false;
		}
	}

	void highlightBlockSelection(final CommonHighlightManager highlighter) throws BadLocationException {
		if (this.blockSelection != null) {
			this.blockSelection.highlight(highlighter);
		}
	}

	void replaceBlockSelection(final String text, final boolean lineWise) {
		if (this.blockSelection != null) {
			this.localEvent = true;
			this.blockSelection.replace(text, lineWise);
			this.blockSelection = null;
			this.localEvent = false;
		}
	}

	/**
	 * Unlike remove and replace, this keeps the selection after the conversion.
	 */
	void convertBlockSelectionCase(final CaseConversionType type) {
		if (this.blockSelection != null) {
			this.localEvent = true;
			this.blockSelection.convertCase(type);
			this.localEvent = false;
		}
	}

	/**
	 * Takes the pixel range between the dot's x and the pointer's x, then for each line between
	 * the two offsets finds where the line's last character sits. A line ending left of the range
	 * gets an empty fragment at its end, a line ending inside the range gets a fragment from the
	 * range start to the line end, and longer lines get the full range mapped back to offsets at
	 * that line's y. Example: with the dot at x 40 and the pointer at x 10, a line whose last
	 * character ends at x 30 gives a fragment from x 10 to the line end.
	 */
	private BlockSelection getBlockSelection(final MouseEvent e) throws BadLocationException {
		final int dot = this.getDot();
		final int xcord1 = Math.min(this.component.modelToView(dot).x, e.getX());
		final int xcord2 = Math.max(this.component.modelToView(dot).x, e.getX());
		final int mark = this.component.viewToModel(e.getPoint());

		final int beg = Math.min(dot, mark);
		final int end = Math.max(dot, mark);
		// A dot and pointer on the same offset give no selection.
		if (beg == end) {
			return null;
		}
		final Element root = this.component.getDocument().getDefaultRootElement();
		final int begElementIndex = root.getElementIndex(beg);
		final int endElementIndex = root.getElementIndex(end);

		final BlockSelection selection = new BlockSelection(this.component);
		for (int i = begElementIndex; i <= endElementIndex; i++) {
			final Element currentElement = root.getElement(i);
			this.ensureElementRendered(currentElement);
			final Rectangle rectE = this.component.modelToView(currentElement.getEndOffset() - 1);
			if (xcord1 > rectE.x + rectE.width) {
				selection.addEmptyFragment(currentElement.getEndOffset() - 1);
			} else if (xcord2 > rectE.x + rectE.width) {
				final Point sP = new Point(xcord1, rectE.y);
				final int startPos = this.component.viewToModel(sP);
				final int endPos = currentElement.getEndOffset() - 1;
				selection.addFragment(startPos, endPos);
			} else {
				final Point sP = new Point(xcord1, rectE.y);
				final Point eP = new Point(xcord2, rectE.y);
				final int startPos = this.component.viewToModel(sP);
				final int endPos = this.component.viewToModel(eP);
				selection.addFragment(startPos, endPos);
			}
		}

		return selection.isSignificant() ? selection : null;
	}

	private void clearBlockSelection() {
		if ((this.blockSelection != null) && !this.localEvent) {
			this.blockSelection.clear();
			this.blockSelection = null;
		}
	}

	/**
	 * Only CommonEditorPane and CommonTextArea can turn block selection on; any other component
	 * reports false.
	 */
	private boolean isBlockSelectionEnabled() {
		if (this.component instanceof CommonEditorPane) {
			final CommonEditorPane editor = (CommonEditorPane) this.component;
			return editor.isBlockSelectionEnabled();
		} else if (this.component instanceof CommonTextArea) {
			final CommonTextArea editor = (CommonTextArea) this.component;
			return editor.isBlockSelectionEnabled();
		}
		return false;
	}

	public BlockSelection getBlockSelection() {
		return this.blockSelection;
	}

	public void setBlockSelectionRecognizer(final BlockSelectionRecognizer blockSelectionManager) {
		this.blockSelectionRecognizer = blockSelectionManager;
	}

	public BlockSelectionRecognizer getBlockSelectionRecognizer() {
		return this.blockSelectionRecognizer;
	}

	private void ensureElementRendered(final Element element) {
		if (this.component instanceof CommonTextArea) {
			((CommonTextArea) this.component).ensureOffsetRendered(element.getStartOffset());
		}
	}

	private void ensurePositionRendered(final int position) {
		if (this.component instanceof CommonTextArea) {
			((CommonTextArea) this.component).ensureOffsetRendered(position);
		}
	}

}
