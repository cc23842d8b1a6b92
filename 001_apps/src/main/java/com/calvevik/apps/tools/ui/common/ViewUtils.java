/*
 * Static helpers for Swing text editors. They map document offsets to line elements and 1-based
 * line numbers, and scroll a viewport so an offset shows with a 100-pixel margin. They also find
 * the span of the identifier-like token under a mouse point, create icon-only, borderless,
 * non-focusable buttons, and bind keystrokes to actions. positionInView and scrollRectToPosition
 * run the same scrolling logic; the first collects BadLocationException and the second throws it.
 * Both require the text component's parent to be a JViewport.
 */
package com.calvevik.apps.tools.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class ViewUtils {

	private ViewUtils() {
	}

	/**
	 * Gets the line element of the root element for the offset
	 */
	public static Element getElementForOffset(JTextComponent text, int offset) {
		Element root = text.getDocument().getDefaultRootElement();
		// For a plain document the root's child elements are lines. getElementIndex picks the
		// child that contains the offset.
		return root.getElement(root.getElementIndex(offset));
	}

	/**
	 * Provides the line number for the current caret position
	 */
	public static int getCurrentLineNumber(JTextComponent text) {
		return getLineNumber(text, text.getCaretPosition());
	}

	/**
	 * Provides the line number for the view position
	 */
	public static int getLineNumber(JTextComponent text, int position) {
		Element root = text.getDocument().getDefaultRootElement();
		// Element indexes start at 0, so an offset on the third line gives index 2 and returns 3.
		return root.getElementIndex(position) + 1;
	}

	public static void positionInView(JTextComponent pane, int offset) {
		try {
			// The cast throws ClassCastException unless the pane sits directly inside a JViewport,
			// as it does in a JScrollPane.
			JViewport viewPort = (JViewport) pane.getParent();

			Rectangle textRect = pane.modelToView(offset);
			Point requiredLocation = textRect.getLocation();
			Point currentLocation = viewPort.getViewPosition();
			Dimension viewPortSize = viewPort.getExtentSize();

			// Only the top-left corner of the character's rectangle is tested. Nothing moves while
			// that corner is already visible.
			if (!viewPort.getViewRect().contains(requiredLocation)) {
				if (isScrollDown(currentLocation, requiredLocation)) {
					int px = 0, py = 0;
					// The view stays at the left edge while the target plus 100 pixels fits the
					// width. Otherwise the target is placed 100 pixels from the left: with width
					// 500 and x 450, px becomes 350.
					if (requiredLocation.x + 100 < viewPortSize.width) {
						px = 0;
					} else if (requiredLocation.x - 100 > 0) {
						px = requiredLocation.x - 100;
					} else {
						px = 0;
					}
					// When scrolling down, the target ends up 100 pixels below the top edge: y 900
					// gives py 800.
					if (requiredLocation.y - 100 > 0) {
						py = requiredLocation.y - 100;
					} else {
						py = 0;
					}
					// The computed position is used only when the resulting view stays inside the
					// pane. Otherwise the code falls back to scrollRectToVisible with the
					// character's rectangle.
					if (px + viewPort.getViewRect().width < pane.getWidth()
							&& py + viewPort.getViewRect().height < pane.getHeight()) {
						viewPort.setViewPosition(new Point(px, py));
					} else {
						viewPort.scrollRectToVisible(textRect);
					}
				} else {
					int px = 0, py = 0;
					if (requiredLocation.x + 100 < viewPortSize.width) {
						px = 0;
					} else if (requiredLocation.x - 100 > 0) {
						px = requiredLocation.x - 100;
					} else {
						px = 0;
					}
					// When scrolling up, the target ends up 100 pixels above the bottom edge. With
					// y 200 and height 400 this gives -100, which is clamped to 0.
					py = requiredLocation.y - viewPortSize.height + 100;
					if (py < 0)
						py = 0;
					viewPort.setViewPosition(new Point(px, py));
				}
			}
		} catch (BadLocationException e) {
			Application.collectException(e);
		}
	}

	private static boolean isScrollDown(Point currentPosition, Point requiredPosition) {
		// A target on the same row as the current top counts as scrolling down.
		if (currentPosition.y <= requiredPosition.y) {
			return true;
		}
		return false;
	}

	/**
	 * Scrolls the view port to the position in the text component
	 * 
	 * @param component the text component that has the position
	 * @param offset    Offset position where the view port should be scrolled to
	 *                  display
	 * @throws BadLocationException
	 */
	public static void scrollRectToPosition(JTextComponent component, int offset) throws BadLocationException {
		// This runs the same steps as positionInView, except that BadLocationException reaches the
		// caller.
		JViewport viewPort = (JViewport) component.getParent();

		Rectangle textRect = component.modelToView(offset);
		Point requiredLocation = textRect.getLocation();
		Point currentLocation = viewPort.getViewPosition();
		Dimension viewPortSize = viewPort.getExtentSize();

		if (!viewPort.getViewRect().contains(requiredLocation)) {
			if (isScrollDown(currentLocation, requiredLocation)) {
				int px = 0, py = 0;
				if (requiredLocation.x + 100 < viewPortSize.width) {
					px = 0;
				} else if (requiredLocation.x - 100 > 0) {
					px = requiredLocation.x - 100;
				} else {
					px = 0;
				}
				if (requiredLocation.y - 100 > 0) {
					py = requiredLocation.y - 100;
				} else {
					py = 0;
				}
				if (px + viewPort.getViewRect().width < component.getWidth()
						&& py + viewPort.getViewRect().height < component.getHeight()) {
					viewPort.setViewPosition(new Point(px, py));
				} else {
					viewPort.scrollRectToVisible(textRect);
				}
			} else {
				int px = 0, py = 0;
				if (requiredLocation.x + 100 < viewPortSize.width) {
					px = 0;
				} else if (requiredLocation.x - 100 > 0) {
					px = requiredLocation.x - 100;
				} else {
					px = 0;
				}
				py = requiredLocation.y - viewPortSize.height + 100;
				if (py < 0)
					py = 0;
				viewPort.setViewPosition(new Point(px, py));
			}
		}
	}

	public static boolean isMultiLine(String text) {
		// A null argument throws NullPointerException here, unlike isEmpty.
		return text.indexOf('\n') != -1;
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static int[] getSelection(JTextComponent editor, MouseEvent e) {

		try {
			int position = editor.viewToModel(e.getPoint());
			Document document = editor.getDocument();

			// A click past the last character maps to the document length, where no character can
			// be read. An empty array means no token was found.
			if (position == editor.getDocument().getLength())
				return new int[] {};

			char textAtPos = document.getText(position, 1).charAt(0);
			int start = position;
			int end = position;
			// Token characters are letters, digits, underscore, dollar, hash, dot and double
			// quote. A click on such a character expands the token both ways.
			if (Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '$' || textAtPos == '#'
					|| textAtPos == '.' || textAtPos == '"') {
				StringBuffer backText = new StringBuffer();

				if (position != 0) {
					int curPosition = position - 1;
					StringBuffer code = new StringBuffer();
					while (curPosition >= 0) {
						textAtPos = document.getText(curPosition, 1).charAt(0);
						if (Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '$'
								|| textAtPos == '#' || textAtPos == '.' || textAtPos == '"')
							code.append(textAtPos);
						else
							break;
						curPosition--;
					}
					// The backward scan stops at the first non-token character, or at -1, so start
					// is the index just after that point.
					start = curPosition + 1;
					if (code.length() > 0)
						backText.append(code.reverse());
				}
				int curPosition = position;
				int length = editor.getDocument().getLength();
				while (curPosition < length) {
					textAtPos = document.getText(curPosition, 1).charAt(0);
					if (Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '$' || textAtPos == '#'
							|| textAtPos == '.' || textAtPos == '"')
						backText.append(textAtPos);
					else
						break;
					curPosition++;
				}
				// The returned end is exclusive. In "select a.b from", a click on 'a' at offset 7
				// scans back to the space at 6 and forward to the space at 10, giving {7, 10}.
				end = curPosition - 1;
				if (backText.length() > 0)
					return new int[] { start, end + 1 };
			} else {
				// A click on a non-token character selects the token that ends just before it. At
				// offset 0 nothing precedes it.
				if (position == 0)
					return new int[] {};
				int curPosition = position - 1;
				StringBuffer code = new StringBuffer();
				while (curPosition >= 0) {
					textAtPos = document.getText(curPosition, 1).charAt(0);
					if (Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '$' || textAtPos == '#'
							|| textAtPos == '.' || textAtPos == '"')
						code.append(textAtPos);
					else
						break;
					curPosition--;
				}
				start = curPosition + 1;
				if (code.length() > 0)
					return new int[] { start, end };
			}
		} catch (BadLocationException ex) {
			Application.collectException(ex);
		}
		return new int[] {};
	}

	public static JButton createPopupButton(final JPopupMenu menu, final Action action) {
		// The wrapper hides the popup before running the real action. It delegates getValue and
		// isEnabled, so the button takes its icon, tooltip and enabled state from the original
		// action.
		Action popupAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				menu.setVisible(false);
				action.actionPerformed(e);
			}

			@Override
			public Object getValue(String key) {
				return action.getValue(key);
			}

			@Override
			public boolean isEnabled() {
				return action.isEnabled();
			}
		};
		JButton btn = new JButton(popupAction);
		btn.setFocusable(false);
		btn.setBorderPainted(false);
		// Clearing the text leaves only the action's icon on the button.
		btn.setText(null);
		return btn;
	}

	public static JButton createToolbarButton(Action action) {
		JButton btn = new JButton(action);
		btn.setFocusable(false);
		btn.setBorderPainted(false);
		btn.setText(null);
		return btn;
	}

	public static JToggleButton createToolbarToggleButton(Action action) {
		JToggleButton btn = new JToggleButton(action);
		btn.setFocusable(false);
		btn.setBorderPainted(false);
		btn.setText(null);
		return btn;
	}

	public static DropDownButton createToolbarButton(Icon icon, String tooltipText, JPopupMenu menu) {
		// The tooltip is set directly here because no Action supplies one.
		DropDownButton btn = new DropDownButton(icon, menu);
		btn.setFocusable(false);
		btn.setBorderPainted(false);
		btn.setToolTipText(tooltipText);
		return btn;
	}

	public static void mapKeyToAction(JComponent component, KeyStroke stroke, String actionName, Action action) {
		// The action name links the two maps, so putting the same name again replaces the previous
		// action. The binding fires only while the component itself has focus.
		component.getActionMap().put(actionName, action);
		component.getInputMap(JComponent.WHEN_FOCUSED).put(stroke, actionName);
	}

}
