package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.sqlshell.ui.dialogs.FormatterDialog;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Collection of "static" class providing installation and uninstallation methods<br>
 * for actions for SQL related features of the WorkSheet
 */
public class SQLActions {
	/** Format SQL command */
	public static final String formatAction = "Format SQL";
	/** Open SQL in a formatter window */
	public static final String formatterAction = "SQL Formatter ...";

	/**
	 * Default constructor intentionally private 
	 */
	private SQLActions() {
		
	}
	
	/**
	 * Install actions related with SQL features
	 * @param map ActionMap of associated source
	 * @param source the actual source for edit related operations
	 * @param editSupport EditSupport instance of the source
	 */
	public static void install(ActionMap map, JTextComponent source, EditSupport editSupport) {
		// Both actions are stored under their display-name constants, and uninstall and loadMenu
		// look them up by the same keys, so changing a constant changes the key everywhere at
		// once.
		map.put(formatAction, new FormatAction(source, editSupport));
		map.put(formatterAction, new FormatterAction(source, editSupport));
	}

	/**
	 * Remove installed actions from an existing source
	 * @param map ActionMap of associated source
	 */
	public static void uninstall(ActionMap map) {
		// Only these two keys are removed; any other actions installed in the same map are left in
		// place.
		map.remove(formatAction);
		map.remove(formatterAction);
	}

	/**
	 * Load common SQL actions to the passed {@link JMenu}<br>
	 * <strong>Note</strong>: Actions are added without checking what's already added. If already added, actions can be added multiple times.
	 * @param map ActionMap of associated source
	 * @param menu The actual menu component to which the actions needs to be added
	 */
	public static void loadMenu(ActionMap map, JMenu menu) {
		//only one action as of now
		Action action = map.get(formatAction);
		// Only the format action is offered in menus; when install has not run on this map the
		// lookup gives null and the menu is left unchanged.
		if (action != null) {
			menu.add(action);
		}
	}

	/**
	 * Load common SQL actions to the passed {@link JPopupMenu}<br>
	 * <strong>Note</strong>: Actions are added without checking what's already added. If already added, actions can be added multiple times.
	 * @param map ActionMap of associated source
	 * @param menu The actual menu component to which the actions needs to be added
	 */
	public static void loadMenu(ActionMap map, JPopupMenu menu) {
		//only one action as of now
		Action action = map.get(formatAction);
		// Same rule as the JMenu overload: only the format action is added, and nothing is added
		// when it is missing from the map.
		if (action != null) {
			menu.add(action);
		}
	}

	/**
	 * Handling the command to format the selected SQL in the source
	 */
	private static class FormatAction extends AbstractAction {
		/** Pointer to actual source */
		private JTextComponent textSource;
		/** EditSupport instance */
		private EditSupport editSupport;

		/**
		 * Default constructor with edit source and edit support instance
		 * @param source
		 * @param support
		 */
		public FormatAction(JTextComponent source, EditSupport support) {
			textSource = source;
			editSupport = support;
			// The accelerator and mnemonic set here appear on every menu item built from this
			// action.
			this.putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.CTRL_T());
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_F);
			this.putValue(Action.SHORT_DESCRIPTION, formatAction);
			this.putValue(Action.LONG_DESCRIPTION, formatAction);
			this.putValue(Action.NAME, formatAction);
			this.putValue(Action.SMALL_ICON, AppIcon.format());
		}

		/**
		 * Formats the current selection. Refer {@linkplain AbstractAction#actionPerformed(ActionEvent)}
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// With no selection, start and end are both the caret position, so an empty range is
			// passed to the formatter.
			Formatter.format(textSource, textSource.getSelectionStart(), textSource.getSelectionEnd(), editSupport, true);
		}

	}

	/**
	 * Handling the command to open a SQL Formatter window
	 */
	private static class FormatterAction extends AbstractAction {
		/** Pointer to actual source */
		private JTextComponent textSource;
		/** EditSupport instance */
		private EditSupport editSupport;

		/**
		 * Default constructor with edit source and edit support instance
		 * @param source
		 * @param support
		 */
		public FormatterAction(JTextComponent source, EditSupport support) {
			textSource = source;
			editSupport = support;
			this.putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_F());
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
			this.putValue(Action.SHORT_DESCRIPTION, "Open in SQL Formatter ...");
			this.putValue(Action.LONG_DESCRIPTION, "Open in SQL Formatter ...");
			this.putValue(Action.NAME, formatterAction);
			this.putValue(Action.SMALL_ICON, AppIcon.formatter());
		}

		/**
		 * Open from menu. Refer {@linkplain AbstractAction#actionPerformed(ActionEvent)}
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// The editor must sit inside a JFrame, because the enclosing window is cast to JFrame
			// to act as the dialog owner.
			FormatterDialog dialog = new FormatterDialog((JFrame) SwingUtilities.getWindowAncestor(textSource));
			// The initial SQL comes from editSupport's selection, not from textSource directly.
			dialog.setSQL(editSupport.getSelectedText());
			dialog.setVisible(true);
		}

	}

}
