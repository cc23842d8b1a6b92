package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.SessionLevel;
import com.calvevik.apps.tools.sqlshell.settings.SessionManagement;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Remove with per-connection workspaces saves the connection's frames; Workspace > Load Workspace
 * opens them again from the Saved Connections tab.
 */
public class LoadWorkspaceDialogTest {

	// MouseEvent's class is set up before any window shows: set up on the event thread while the X
	// toolkit thread delivers a window's first mouse event, the two threads deadlock.
	static {
		new MouseEvent(new java.awt.Canvas(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
	}

	@Test
	public void removedConnectionOpensAgainFromSavedConnections() throws Exception {
		try (StandInSession session = new StandInSession("remove-load-test")) {
			SessionManagement options = UserSettings.getInstance().getSessionManagement();
			options.setSaveSessionOnExit(true);
			options.setSessionLevel(SessionLevel.CONNECTION);
			SQLWorkSheet sheet = session.newWorksheet();
			ShellTestSupport.onEdt(() -> {
				sheet.getEditorPane().setText("select * from employees");
				session.connection.getActionMap().get("Remove").actionPerformed(null);
				return null;
			});
			assertEquals(0, session.openFrames().length);
			// Removing the saved connection in Manage Connections finds this workspace.
			assertEquals(1, new SessionLoader().findSessionsByConnection(StandInSession.NAME).size());

			// Workspace > Load Workspace ...: a double click on the saved connection opens it.
			Thread driver = ShellTestSupport.closeDialogs(dialog -> {
				if (dialog instanceof LoadWorkspaceDialog) {
					JTable connections = ShellTestSupport.find(dialog, JTable.class).get(1);
					connections.setRowSelectionInterval(0, 0);
					connections.dispatchEvent(new MouseEvent(connections, MouseEvent.MOUSE_CLICKED,
							System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
				}
				return false;
			});
			try {
				ShellTestSupport.onEdt(() -> {
					session.frame.getActionMap().get(CloudMiner.loadWorkspaceAction).actionPerformed(null);
					return null;
				});
			} finally {
				driver.interrupt();
			}
			long end = System.currentTimeMillis() + 30000;
			SQLWorkSheet restored = null;
			while (restored == null) {
				assertTrue("workspace not restored", System.currentTimeMillis() < end);
				Thread.sleep(200);
				for (JInternalFrame frame : session.openFrames()) {
					if (frame instanceof SQLWorkSheet) {
						restored = (SQLWorkSheet) frame;
					}
				}
			}
			SQLWorkSheet loaded = restored;
			assertEquals("select * from employees", ShellTestSupport.onEdt(() -> loaded.getEditorPane().getText()));
			DBConnection connection = ShellTestSupport.onEdt(() -> loaded.getDbConnection());
			// Connect looks the saved connection up by this name; a later Remove saves to the same file.
			assertEquals(StandInSession.NAME, connection.getUserConnectIdentifier());
			assertEquals(StandInSession.USER, connection.getUserName());
		}
	}
}
