/*
 * Shows a popup menu next to the pointer when the mouse moves over an editor holding a new,
 * non-empty selection, and hides it on mouse presses and releases, key events, text insertions or
 * removals, or when the pointer moves far from the menu. start and end remember the last selection
 * seen so an unchanged selection does not reopen the menu, and showing records whether the menu is
 * up. Each handler runs only where this object is registered as the matching mouse, mouse motion,
 * key or document listener.
 */
package com.calvevik.apps.tools.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

public class QuickSelectionMenuManager extends MouseAdapter implements
		DocumentListener, KeyListener {

	private JTextComponent editor;
	private boolean showing;
	
	/**
	 * -1 never equals a selection offset, so the first selection seen always counts as new.
	 */
	private int start = -1, end = -1;

	private JPopupMenu popupMenu;

	public QuickSelectionMenuManager(JTextComponent component) {
		this(component, null);
	}

	public QuickSelectionMenuManager(JTextComponent component,
			JPopupMenu popupMenu) {
		this.showing = false;
		this.editor = component;
		this.popupMenu = popupMenu;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (popupMenu == null) {
			return;
		}

		if (!showing) {
			if (editor.getSelectionStart() != editor.getSelectionEnd()) {
				
				// A region has been selected by some action, either now or
				// previously.
				
				if(editor.getSelectionStart() == start && editor.getSelectionEnd() == end){
					/*
					 * Selection is the same as before, so don't bother showing
					 * the popup. If the user adjusts it, the start or end or
					 * both will change.
					 */
					
					return;
				}
				
				// Subtracting the menu's preferred height places it above the pointer.
				popupMenu.show(editor, e.getX(), e.getY()
						- popupMenu.getPreferredSize().height);
				editor.requestFocus();
				showing = true;

				// A fresh listener is added on each show and removes itself once the menu becomes
				// invisible, so listeners do not pile up across shows.
				popupMenu.addPopupMenuListener(new PopupMenuListener() {

					@Override
					public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
						// Do nothing here
					}

					@Override
					public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
						showing = false;
						((JPopupMenu) e.getSource()).removePopupMenuListener(this);
					}

					@Override
					public void popupMenuCanceled(PopupMenuEvent e) {
						showing = false;
					}

				});
			}
			
			// Recorded even for an empty selection, so selecting the same range again after
			// clearing it reopens the menu.
			start = editor.getSelectionStart();
			end = editor.getSelectionEnd();
			
		} else if (showing) {
			int x1 = popupMenu.getX(), y1 = popupMenu.getY();
			int x2 = x1 + popupMenu.getPreferredSize().width, y2 = y1
					+ popupMenu.getPreferredSize().height;

			// Each axis distance stays -1 while the pointer is within the menu's span on that
			// axis. For a 100 by 60 menu the limit is 200, so a pointer 250 pixels right of its
			// edge hides it.
			int xdiff = -1;

			if (e.getPoint().x < x1) {
				xdiff = x1 - e.getPoint().x;
			}

			if (e.getPoint().x > x2) {
				xdiff = e.getPoint().x - x2;
			}

			int ydiff = -1;

			if (e.getPoint().y < y1) {
				ydiff = y1 - e.getPoint().y;
			}

			if (e.getPoint().y > y2) {
				ydiff = e.getPoint().y - y2;
			}

			if (Math.max(xdiff, ydiff) > 2 * Math.max(
					popupMenu.getPreferredSize().width,
					popupMenu.getPreferredSize().height)) {
				// We are now at a safe distance from the popup menu
				popupMenu.setVisible(false);
			}
		}
	}

	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		start = editor.getSelectionStart();
		end = editor.getSelectionEnd();
		if (showing) {
			popupMenu.setVisible(false);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (showing) {
			popupMenu.setVisible(false);
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		if (showing) {
			popupMenu.setVisible(false);
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		if (showing) {
			popupMenu.setVisible(false);
		}
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		// Do nothing
	}

	/**
	 * Any key event closes an open menu.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		if (showing) {
			popupMenu.setVisible(false);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (showing) {
			popupMenu.setVisible(false);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (showing) {
			popupMenu.setVisible(false);
		}
	}

}
