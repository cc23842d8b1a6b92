/*
 * Attaches a right-click edit menu with Copy, Cut, Paste and Select All to a text component, or to
 * the editor component of a combo box. installPopup registers a PopupMouseListener. The listener
 * checks for the popup trigger on both press and release, because platforms differ in which event
 * carries it. On each trigger it builds a new menu from the component's current selection, text,
 * editability and enabled state, and shows the menu at the mouse point.
 */
package com.calvevik.apps.tools.ui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class TextPopupProvider {

	public static void installPopup(JTextComponent component) {
		component.addMouseListener(new PopupMouseListener(component));
	}

	public static void installPopup(JComboBox component) {
		// The cast requires the combo box editor's component to be a JTextComponent; any other
		// editor throws ClassCastException here.
		JTextComponent text = (JTextComponent) component.getEditor().getEditorComponent();
		installPopup(text);
	}

	public static class PopupMouseListener extends MouseAdapter {

		/**
		 * The component is fixed at construction, and every menu action operates on it.
		 */
		private JTextComponent component;

		public PopupMouseListener(JTextComponent component) {
			this.component = component;
		}

		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				doPopup(e);
			}
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				doPopup(e);
			}
		}

		public void doPopup(MouseEvent e) {
			// A new menu is built on every trigger, so the enabled states always match the
			// component at the moment of the click.
			JPopupMenu menu = new JPopupMenu();

			JMenuItem copyMenuItem = new JMenuItem("Copy");
			copyMenuItem.setMnemonic(KeyEvent.VK_C);
			copyMenuItem.setIcon(AppIcon.copy());
			copyMenuItem.setAccelerator(AcceleratorKeys.CTRL_C());
			copyMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					component.copy();
				}
			});
			// Copy stays visible but is disabled when nothing is selected.
			if (component.getSelectedText() == null || component.getSelectedText().length() == 0) {
				copyMenuItem.setEnabled(false);
			}
			menu.add(copyMenuItem);
			// Cut and Paste are added only when the component is both editable and enabled.
			// Read-only or disabled fields therefore show just Copy and Select All.
			if (component.isEditable() && component.isEnabled()) {
				JMenuItem cutMenuItem = new JMenuItem("Cut");
				cutMenuItem.setMnemonic(KeyEvent.VK_U);
				cutMenuItem.setIcon(AppIcon.cut());
				cutMenuItem.setAccelerator(AcceleratorKeys.CTRL_X());
				cutMenuItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						component.cut();
					}
				});
				// Cut is disabled without a selection, under the same test as Copy.
				if (component.getSelectedText() == null || component.getSelectedText().length() == 0) {
					cutMenuItem.setEnabled(false);
				}
				menu.add(cutMenuItem);
			}
			if (component.isEditable() && component.isEnabled()) {
				JMenuItem pasteMenuItem = new JMenuItem("Paste");
				pasteMenuItem.setMnemonic(KeyEvent.VK_P);
				pasteMenuItem.setIcon(AppIcon.paste());
				pasteMenuItem.setAccelerator(AcceleratorKeys.CTRL_V());
				pasteMenuItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						component.paste();
					}
				});
				// Paste has no enabled check, so it is offered even when the clipboard holds no
				// text.
				menu.add(pasteMenuItem);
			}

			JMenuItem selectAllMenuItem = new JMenuItem("Select All");
			selectAllMenuItem.setMnemonic(KeyEvent.VK_A);
			selectAllMenuItem.setIcon(AppIcon.select());
			selectAllMenuItem.setAccelerator(AcceleratorKeys.CTRL_A());
			selectAllMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					component.selectAll();
				}
			});
			// Select All is disabled when the component has no text.
			if (component.getText() == null || component.getText().length() == 0) {
				selectAllMenuItem.setEnabled(false);
			}
			menu.addSeparator();
			menu.add(selectAllMenuItem);

			// The coordinates come from the mouse event, which is relative to this component.
			menu.show(component, e.getX(), e.getY());
		}
	}

}
