/*
 * Abstract base for internal frames that show one database object over a connection; subclasses
 * supply load() to fetch content and isReady() to say whether it can be shown. The constructor
 * titles the frame from the object and stores a Reload action under the "Reload" key of the
 * frame's action map. The program menu and the node popup menu both fetch that action by the same
 * key. close() unhooks it from the connection's Connect action and then empties the map.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionFrame;
import com.calvevik.apps.tools.sqlshell.ui.common.DatabaseAction;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public abstract class Viewer extends DBConnectionFrame {

	protected SQLObject object;

	public static final String reloadAction = "Reload";
	public static final String extractDDLAction = "Extract DDL";

	private Action extractDDL;

	public Viewer(SQLObject object, DBConnection connection) {
		super(prepareTitle(object), connection);
		this.object = object;
		getFrameActionMap().put(reloadAction, new ReloadAction());
	}

	/**
	 * Builds "owner.name - type", e.g. owner HR and name EMP give "HR.EMP - " plus the type's
	 * string form; it is static because it runs inside the super(...) call, before any instance
	 * state exists.
	 */
	protected static String prepareTitle(SQLObject object) {
		return object.getOwner() + "." + object.getName() + " - "
				+ object.getType().toString();
	}

	@Override
	public void prepareProgramMenu(JMenu programMenu) {
		programMenu.add(getFrameActionMap().get(reloadAction));
	}

	@Override
	public void close() {
		// The reload action is read from the map before clear() below, since after clearing it
		// could no longer be found to detach.
		Action action = dbConnection.getActionMap().get("Connect");
		action.removePropertyChangeListener((PropertyChangeListener) getFrameActionMap().get(reloadAction));
		extractDDL = null;
		getFrameActionMap().clear();
	}

	public void connectionChanged() {
	}

	public abstract void load() throws SQLException, BISQLException;

	public abstract boolean isReady();

	@Override
	public JPopupMenu getNodePopupMenu() {
		// Rebuilds the inherited menu so Reload comes first, then a separator, then the inherited
		// items in their original order.
		JPopupMenu menu = super.getNodePopupMenu();
		Component[]comps = menu.getComponents();
		menu.removeAll();
		
		menu.add(getFrameActionMap().get(reloadAction));
		menu.addSeparator();
		for(Component comp : comps) {
			menu.add(comp);
		}
		return menu;
	}

	/**
	 * Create Reload Action
	 */
	protected Action createReloadAction() {
		return new ReloadAction();
	}

	public SQLObject getObject() {
		return object;
	}

	@Override
	public boolean canRename() {
		return false;
	}

	private class ReloadAction extends DatabaseAction {

		public ReloadAction() {
			super(Viewer.this.dbConnection, "Reload", AppIcon.reload());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_R());
			putValue(MNEMONIC_KEY, KeyEvent.VK_R);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				// Both exception types get the same dialog and go to Application.collectException;
				// nothing is rethrown, so a failed reload leaves the frame in place.
				load();
			} catch (SQLException ex) {
				JOptionPane.showMessageDialog(Viewer.this, "Failed to reload object : " + ex.getMessage(),
						"Load Error", JOptionPane.ERROR_MESSAGE);
				Application.collectException(ex);
			} catch (BISQLException ex) {
				JOptionPane.showMessageDialog(Viewer.this, "Failed to reload object : " + ex.getMessage(),
						"Load Error", JOptionPane.ERROR_MESSAGE);
				Application.collectException(ex);
			}
		}

	}

}
