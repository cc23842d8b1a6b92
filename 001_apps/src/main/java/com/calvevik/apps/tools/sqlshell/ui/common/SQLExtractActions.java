package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Collection of "static" class providing installation and uninstallation methods<br>
 * of actions related to identifying SQL commands from context when invoked
 */
public class SQLExtractActions {
	
	/**
	 * These constants are the action map keys; the names passed to DatabaseAction ("Insert",
	 * "Update" and so on) are separate.
	 */
	public static final String insertSQLAction = "Insert SQL";
	public static final String updateSQLAction = "Update SQL";
	public static final String deleteSQLAction = "Delete SQL";
	public static final String selectSQLAction = "Select SQL";

	/**
	 * Install all actions related to extracting SQL commands from table like object
	 * @param map The actionMap with which the actions is to be installed
	 * @param connection DBConnection instance
	 * @param editorPane JTextComponent instance of current editor
	 */
	public static void install(ActionMap map, DBConnection connection, JTextComponent editorPane) {
		//Insert Action
		SQLExtractAction action = new InsertSQLAction(connection, editorPane);
		// Each action gets its own instance, but all four share the same connection and editor.
		map.put(insertSQLAction, action);

		//Update Action
		action = new UpdateSQLAction(connection, editorPane);
		map.put(updateSQLAction, action);
		
		//Delete Action
		action = new DeleteSQLAction(connection, editorPane);
		map.put(deleteSQLAction, action);

		//Select Action
		action = new SelectSQLAction(connection, editorPane);
		map.put(selectSQLAction, action);
	}

	/**
	 * Uninstall all actions related to extracting from SQL Commands
	 * @param map The action map from which the instances needs to be removed
	 * @param dbConnection DBConnection whose connect action the instances listen to
	 */
	public static void uninstall(ActionMap map, DBConnection dbConnection) {
		// Detaches the four actions as property-change listeners from the connection's "Connect"
		// action, which must exist in its map. The actions themselves stay in map.
		Action action = dbConnection.getActionMap().get("Connect");
		action.removePropertyChangeListener((SQLExtractAction) map.get(insertSQLAction));
		action.removePropertyChangeListener((SQLExtractAction) map.get(updateSQLAction));
		action.removePropertyChangeListener((SQLExtractAction) map.get(deleteSQLAction));
		action.removePropertyChangeListener((SQLExtractAction) map.get(selectSQLAction));
	}

	/**
	 * Load Menu with all actions relevant to the Table like object under current context
	 * @param map ActionMap with default action instances
	 * @param menu Target menu to which the actions needs to be associated with
	 */
	public static void loadMenu(ActionMap map, JMenu menu) {
		// A new "Generate SQL" submenu is created on every call, so repeated calls add repeated
		// submenus. The submenu is added even when the select action is missing.
		JMenu sqlMenu = new JMenu("Generate SQL");
		sqlMenu.setMnemonic(KeyEvent.VK_G);
		
		//Only the select action is offered in the menu
		Action action = map.get(selectSQLAction);
		if (action != null) sqlMenu.add(action);
		
		//Add sqlmenu to menu
		menu.add(sqlMenu);
	}

	/**
	 * Load PopupMenu with all actions relevant to the Table like object under current context
	 * @param map ActionMap with default action instances
	 * @param menu Target menu to which the actions needs to be associated with
	 */
	public static void loadMenu(ActionMap map, JPopupMenu menu) {
		// Same as the JMenu overload: a fresh submenu each call, added even when empty.
		JMenu sqlMenu = new JMenu("Generate SQL");
		sqlMenu.setMnemonic(KeyEvent.VK_G);
		
		//Only the select action is offered in the menu
		Action action = map.get(selectSQLAction);
		if (action != null) sqlMenu.add(action);
		
		//Add sqlmenu to menu
		menu.add(sqlMenu);
	}

	/**
	 * Action which handles extracting Insert SQLs from table like objects
	 */
	private static class InsertSQLAction extends SQLExtractAction {
		/**
		 * Default constructor with required instances to act upon
		 * @param dbConnection DBConnection instance
		 * @param editorPane source edit pane
		 */
		public InsertSQLAction(DBConnection dbConnection, JTextComponent editorPane) {
			// "Insert" is the name given to DatabaseAction; the map key is insertSQLAction.
			super(dbConnection, "Insert", editorPane);
		}
		
		@Override
		public String getExtractSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
			return TableActor.prepareInsertSQL(identifier, dbConnection);
		}
	}

	/**
	 * Action which handles extracting Update SQLs from table like objects
	 */
	private static class UpdateSQLAction extends SQLExtractAction {
		/**
		 * Default constructor with required instances to act upon
		 * @param dbConnection DBConnection instance
		 * @param editorPane source edit pane
		 */
		public UpdateSQLAction(DBConnection dbConnection, JTextComponent editorPane) {
			super(dbConnection, "Update", editorPane);
		}
		
		@Override
		public String getExtractSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
			return TableActor.prepareUpdateSQL(identifier, dbConnection);
		}
	}

	/**
	 * Action which handles extracting Delete SQLs from table like objects
	 */
	private static class DeleteSQLAction extends SQLExtractAction {
		/**
		 * Default constructor with required instances to act upon
		 * @param dbConnection DBConnection instance
		 * @param editorPane source edit pane
		 */
		public DeleteSQLAction(DBConnection dbConnection, JTextComponent editorPane) {
			super(dbConnection, "Delete", editorPane);
		}
		
		@Override
		public String getExtractSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
			return TableActor.prepareDeleteSQL(identifier, dbConnection);
		}
	}

	/**
	 * Action which handles extracting Select SQLs from table like objects
	 */
	private static class SelectSQLAction extends SQLExtractAction {
		/**
		 * Default constructor with required instances to act upon
		 * @param dbConnection DBConnection instance
		 * @param editorPane source edit pane
		 */
		public SelectSQLAction(DBConnection dbConnection, JTextComponent editorPane) {
			super(dbConnection, "Select", editorPane);
		}
		
		@Override
		public String getExtractSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
			return TableActor.prepareSelectSQL(identifier, dbConnection);
		}
	}

	/**
	 * Abstract Action which handles extracting SQLs from table like objects
	 * <br><strong>Note:</strong> Only internal use to this {@linkplain SQLExtractActions} class
	 */
	private abstract static class SQLExtractAction extends DatabaseAction {
		/** Source Editor */
		private JTextComponent editorPane;
		
		/**
		 * Default constructor with required instances to act upon
		 * @param dbConnection DBConnection instance
		 * @param name name of the action with which it is to be known/used/referenced
		 * @param editorPane source edit pane
		 */
		public SQLExtractAction(DBConnection dbConnection, String name, JTextComponent editorPane) {
			super(dbConnection, name);
			this.editorPane = editorPane;
		}

		/**
		 * Builds the SQL for the object identified at the caret
		 * @return the generated SQL text
		 */
		public abstract String getExtractSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException;
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// The connection test runs first, and the busy check runs only if it passes, so the
			// busy dialog never appears for a connection that failed the test.
			if (SQLViewUtils.testConnection(dbConnection, SQLViewUtils.getDBConnectionFrame(editorPane))
					&& SQLDBHelper.ensureFreeConnection(dbConnection, editorPane)) {
				final Identifier identifier = SQLViewUtils.getIdentifierAtCaret(editorPane);

				// With no identifier at the caret, the action does nothing.
				if (identifier != null) {
					try {
						String sql = getExtractSQL(identifier, dbConnection);
						// Null or empty generated SQL opens no worksheet.
						if (sql != null && sql.length() > 0) {
							// The SQL goes into a new worksheet on the same connection, added to
							// the desktop pane that holds the editor; the source editor's text is
							// left untouched.
							SQLWorkSheet shell = new SQLWorkSheet(dbConnection);
							SQLViewUtils.getDesktopPane(editorPane).add(shell);
							shell.getEditorPane().setText(sql);
						}
					} 
					catch (SQLException ex) {
						// Both failure types are only reported through collectException; no dialog
						// is shown and no worksheet is opened.
						Application.collectException(ex);
					} 
					catch (BISQLException ex) {
						Application.collectException(ex);
					}
				}
			}
		}
	}
}
