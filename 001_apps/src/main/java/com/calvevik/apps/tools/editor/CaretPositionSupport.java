/*
 * Turns the caret's dot and mark offsets in one text component into 1-based line and column pairs
 * and sends them as CaretPositionEvent objects to registered listeners. Each offset is mapped
 * through the document's default root element: the element index gives the line, and the distance
 * from that element's start offset gives the column. A listener receives one event for the current
 * caret as soon as it is added, then one for each caretUpdate call this object gets as the
 * component's CaretListener.
 */
package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * A helper class to manage the caret position listeners of a text component and to notify them of caret updates.
 */
public class CaretPositionSupport implements CaretListener {

	private JTextComponent   source;

	/**
	 * Created on the first add; null means no listener was ever registered, and every reader
	 * checks for it.
	 */
	private ArrayList<CaretPositionListener> listeners = null;

	public CaretPositionSupport(final JTextComponent source) {
		this.source = source;
	}

	/**
	 * Reads dot and mark straight from the component's caret because no CaretEvent exists yet; the
	 * line and column arithmetic matches caretUpdate.
	 */
	private void fireInitialEvent(final CaretPositionListener listener) {
		final Caret caret = this.source.getCaret();
		final Element root = this.source.getDocument().getDefaultRootElement();
		final int dotIndex = root.getElementIndex(caret.getDot());
		final int markIndex = root.getElementIndex(caret.getMark());
		final int dotLineStartOffset = root.getElement(dotIndex).getStartOffset();
		final int markLineStartOffset = root.getElement(markIndex).getStartOffset();
		listener.caretPositionChanged(new CaretPositionEvent(this.source, dotIndex + 1, caret.getDot() - dotLineStartOffset + 1, markIndex + 1, caret.getMark() - markLineStartOffset + 1));
	}

	private void fireCaretPositionChange(final int line, final int positionInLine, final int markLine, final int markPositionInLine) {
		this.fireCaretPositionChange(new CaretPositionEvent(this.source, line, positionInLine, markLine, markPositionInLine));
	}

	/**
	 * Loops over a copied array, so a listener that adds or removes listeners while handling the
	 * event does not disturb this loop.
	 */
	private void fireCaretPositionChange(final CaretPositionEvent e) {
		if (this.listeners != null) {
			final CaretPositionListener[] list = this.getCaretPositionListeners();
			for (int i = 0; i < list.length; i++) {
				list[i].caretPositionChanged(e);
			}
		}
	}

	public void addCaretPositionListener(final CaretPositionListener listener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList<CaretPositionListener>();
		}
		// A listener already present is ignored and gets no second initial event.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
			this.fireInitialEvent(listener);
		}
	}

	public void removeCaretPositionListener(final CaretPositionListener listener) {
		if (this.listeners == null) {
			return;
		}

		if (this.listeners.contains(listener)) {
			this.listeners.remove(listener);
		}
	}

	public synchronized CaretPositionListener[] getCaretPositionListeners() {
		if (this.listeners == null) {
			return new CaretPositionListener[0];
		} else {
			return this.listeners.toArray(new CaretPositionListener[0]);
		}
	}

	@Override
	public void caretUpdate(final CaretEvent e) {
		final Element root = this.source.getDocument().getDefaultRootElement();
		final int dotIndex = root.getElementIndex(e.getDot());
		final int markIndex = root.getElementIndex(e.getMark());
		final int dotLineStartOffset = root.getElement(dotIndex).getStartOffset();
		final int markLineStartOffset = root.getElement(markIndex).getStartOffset();
		this.fireCaretPositionChange(dotIndex + 1, e.getDot() - dotLineStartOffset + 1, markIndex + 1, e.getMark() - markLineStartOffset + 1);
	}

}
