/*
 * Draws a horizontal column ruler above a text editor: a "-" for each column, a "+" for every
 * fifth and a digit for every tenth, with the caret's column shaded. It repaints when the editor
 * reports a paint or a caret move, so it follows horizontal scrolling through the viewport
 * position. Its height is the font height plus a small offset, and it is recomputed when the
 * editor's font changes. The editor must implement CommonTextComponent and sit directly inside a
 * JViewport.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.tools.editor.interf.CommonTextComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

public class CommonRulerPane extends JPanel implements EditorPaintListener, CaretPositionListener {

	private JTextComponent editor;

	private int currentColumn = -1;

	public CommonRulerPane(JTextComponent editor) {
		this.editor = editor;
		((CommonTextComponent) this.editor).addEditorPaintListener(this);
		installCaretListener();
		setBackground(Color.WHITE);
		setFont(editor.getFont());
		Dimension dimension = getMinimumSize();
		// Height is RULER_OFFSET plus one font line, e.g. 2 + 15 = 17 pixels for a 15-pixel font;
		// updateRuler repeats this when the font changes.
		dimension.height = RULER_OFFSET + getFontMetrics(getFont()).getHeight();
		setMinimumSize(dimension);
		setPreferredSize(dimension);
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		RulerPropertiesListener listener = new RulerPropertiesListener();
		// One listener handles both this ruler's pointerVisible property and the editor's font
		// property.
		this.addPropertyChangeListener(pointerVisibleProperty, listener);
		editor.addPropertyChangeListener("font", listener);
		MouseAdapter ml = new MouseAdapter() {
		};
		addMouseListener(ml);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (getWidth() <= 0 || getHeight() <= 0)
			return;
		// The editor's parent is cast to a JViewport, and its view position gives the first
		// visible pixel.
		JViewport port = (JViewport) editor.getParent();
		Point begPoint = port.getViewPosition();
		Point endPoint = new Point(port.getViewPosition().x + editor.getWidth(), port.getViewPosition().y
		        + editor.getHeight());
		// Column width is taken from the width of '8', which matches every character only in
		// fixed-width fonts.
		int fontWidth = g.getFontMetrics(getFont()).charWidth('8');
		int fontHeight = g.getFontMetrics(getFont()).getHeight();
		// For example, a view x of 160 with a width of 8 gives begCol 20, while j counts the
		// painted cells from the ruler's left edge.
		int begCol = begPoint.x / fontWidth;
		int endCol = endPoint.x / fontWidth;
		Color old = g.getColor();
		g.setColor(Color.GRAY);
		int j = 0;
		for (int i = begCol; i <= endCol; i++, j++) {
			// The one-based caret column is compared with the zero-based i, and -1 means no caret
			// event has arrived yet.
			if (pointerVisible && currentColumn != -1 && currentColumn == i + 1) {
				Color oldC = g.getColor();
				g.setColor(Color.DARK_GRAY);
				int xc[] = { j * fontWidth, j * fontWidth, (j + 1) * fontWidth, (j + 1) * fontWidth };
				int yc[] = { 1, fontHeight, fontHeight, 1 };
				g.fillPolygon(xc, yc, 4);
				g.setColor(oldC);
			}
			// Labels cycle per hundred columns: i=9 (column 10) shows ((9%100)/10+1)%10 = 1, and
			// i=99 shows (9+1)%10 = 0.
			if (i != 0 && (i + 1) % 10 == 0)
				g.drawString(String.valueOf(((i % 100) / 10 + 1) % 10), j * fontWidth, (fontHeight - 4));
			else if (i != 0 && (i + 1) % 5 == 0)
				g.drawString("+", j * fontWidth, (fontHeight - 4));
			else
				g.drawString("-", j * fontWidth, (fontHeight - 4));
		}
		g.setColor(old);
	}

	@Override
	public void editorPainted(EditorPaintEvent event) {
		if (!isShowing())
			return;
		repaint();
	}

	@Override
	public void caretPositionChanged(CaretPositionEvent event) {
		// The column is stored even while the ruler is hidden, so the next repaint shows it.
		currentColumn = event.getPositionInLine();
		if (!isShowing())
			return;
		repaint();
	}

	private static final String pointerVisibleProperty = "pointerVisible";
	private boolean pointerVisible = true;

	public void setPointerVisible(boolean newValue) {
		boolean oldValue = pointerVisible;
		pointerVisible = newValue;
		// RulerPropertiesListener installs or removes the caret listener from this event, and
		// Swing fires nothing when the old and new values are equal, so repeated calls add no
		// duplicate listener.
		firePropertyChange(pointerVisibleProperty, oldValue, newValue);
	}

	private void updateRuler() {
		int rulerHeight;
		rulerHeight = RULER_OFFSET;
		int fontHeight = getFontMetrics(getFont()).getHeight();
		rulerHeight += fontHeight;
		Dimension dimension = getMinimumSize();
		int oldRulerHeight = dimension.height;
		dimension.height = rulerHeight;
		setMinimumSize(dimension);
		setPreferredSize(dimension);
		// The parent is laid out again only when the height actually changed.
		if (oldRulerHeight != rulerHeight && getParent() != null) {
			getParent().invalidate();
			getParent().validate();
		}
		if (isShowing())
			repaint();
	}

	private class RulerPropertiesListener implements PropertyChangeListener {
		public RulerPropertiesListener() {
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (pointerVisibleProperty.equals(evt.getPropertyName())) {
				if (Boolean.TRUE.equals(evt.getNewValue()))
					installCaretListener();
				else
					uninstallCaretListener();
				if (isShowing())
					repaint();
			}
			if ("font".equals(evt.getPropertyName())) {
				Font newFont = (Font) evt.getNewValue();
				setFont(newFont);
				updateRuler();
			}
		}
	}

	public boolean isPointerVisible() {
		return pointerVisible;
	}

	private static final int RULER_OFFSET = 2;

	private void installCaretListener() {
		((CommonTextComponent) editor).addCaretPositionListener(this);
	}

	private void uninstallCaretListener() {
		((CommonTextComponent) editor).removeCaretPositionListener(this);
	}
}
