/*
 * Drives the SQL shell's navigator and worksheet actions on the Event Dispatch Thread through
 * ShellTestSupport.onEdt, with each test in its own StandInSession that try-with-resources closes
 * even when an assertion fails. Actions are fired straight from their action maps with a null
 * event. The tests then find the resulting dialogs through Window.getWindows, or poll the
 * session's internal frames with waitForFrame from the test thread for the table viewer and the
 * generated worksheet. layOut gives a worksheet real component bounds before caret-based actions
 * run. Several expected values come from the session's seeded schema, such as eight columns for
 * EMPLOYEES.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.BrowseObjectsDialog;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.BrowseObjectsPanel;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.QuickDescribeDialog;
import com.calvevik.apps.tools.sqlshell.ui.viewers.SQLTableViewer;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyVetoException;
import java.util.function.Predicate;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

/**
 * The navigator and the worksheet's database actions on the stand-in's seeded schema: Find
 * Database Objects, Quick Describe, Go To Declaration, Generate SQL > Select, and renaming a
 * worksheet in the navigator tree.
 */
public class NavigatorActionsTest {

	/**
	 * Polls session.openFrames() every 200 ms for up to 30 seconds and returns the first frame the
	 * predicate accepts. On timeout it throws AssertionError, so the test fails instead of
	 * hanging. It is called from the test thread, outside onEdt, so its sleeps do not hold up the
	 * EDT.
	 */
	private static JInternalFrame waitForFrame(StandInSession session, Predicate<JInternalFrame> which) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			for (JInternalFrame frame : session.openFrames()) {
				if (which.test(frame)) {
					return frame;
				}
			}
			// The sleep keeps the loop from spinning; a 30 s deadline in 200 ms steps gives about
			// 150 checks.
			Thread.sleep(200);
		}
		throw new AssertionError("no such frame");
	}

	/**
	 * Lays out each Container before recursing into its children, because a child's bounds are set
	 * by its parent's layout. This gives sizes to a frame that is never shown in a window. Leaf
	 * components that are not containers are skipped.
	 */
	private static void layOut(Component component) {
		if (component instanceof Container) {
			((Container) component).doLayout();
			for (Component child : ((Container) component).getComponents()) {
				layOut(child);
			}
		}
	}

	@Test
	public void findDatabaseObjectsOpensTheFoundTable() throws Exception {
		try (StandInSession session = new StandInSession("find-test")) {
			// Database > Find Database Objects ... opens the modeless search window.
			int found = ShellTestSupport.onEdt(() -> {
				session.connection.getActionMap().get(DBConnection.browseObjectAction).actionPerformed(null);
				BrowseObjectsDialog dialog = null;
				// Scans every window for a showing BrowseObjectsDialog; if more than one is
				// showing, the last one found is kept.
				for (Window window : Window.getWindows()) {
					if (window instanceof BrowseObjectsDialog && window.isShowing()) {
						dialog = (BrowseObjectsDialog) window;
					}
				}
				BrowseObjectsPanel panel = ShellTestSupport.find(dialog, BrowseObjectsPanel.class).get(0);
				// The name fragment is expected to match at least three objects, as the assertion
				// below checks, with the EMPLOYEES table among them.
				panel.objectNameLikeText.setText("employ");
				dialog.find();
				JTable list = panel.objectList;
				// Both the name in column 0 and the type in column 2 must match, so a same-named
				// object of another type is not picked; if several rows match, the last one stays
				// selected.
				for (int row = 0; row < list.getRowCount(); row++) {
					if ("EMPLOYEES".equals(list.getValueAt(row, 0)) && "TABLE".equals(list.getValueAt(row, 2))) {
						list.setRowSelectionInterval(row, row);
					}
				}
				// open acts on the selected row, and the dialog is disposed at once so it does not
				// linger into later tests; the row count is read afterwards through the table
				// reference that is still held.
				dialog.open();
				dialog.dispose();
				return list.getRowCount();
			});
			assertTrue(found >= 3);
			// The viewer is looked for after the EDT task has returned, by polling rather than by
			// reading the frame list once.
			JInternalFrame viewer = waitForFrame(session, frame -> frame instanceof SQLTableViewer);
			assertEquals("EMPLOYEES", ((SQLTableViewer) viewer).getObject().getName());
		}
	}

	@Test
	public void worksheetDescribesNavigatesAndGeneratesSelect() throws Exception {
		try (StandInSession session = new StandInSession("declaration-test")) {
			SQLWorkSheet sheet = session.newWorksheet();
			ShellTestSupport.onEdt(() -> {
				sheet.getEditorPane().setText("select * from employees");
				// Offset 17 falls inside "employees", which starts at offset 14, so the
				// caret-based actions take that word as the object name.
				sheet.getEditorPane().setCaretPosition(17);
				// Laid out as on the shown main frame, so the caret has a place on screen.
				sheet.setBounds(0, 0, 800, 600);
				// Without this layout the editor has no size, so the caret has no place on screen
				// for the actions to use.
				layOut(sheet);
				return null;
			});

			// Quick Describe (Ctrl+D) shows the table's columns in a modeless dialog.
			int described = ShellTestSupport.onEdt(() -> {
				// The first showing QuickDescribeDialog is disposed and its first JTable's row
				// count is returned; -1 means no such dialog was found. The expected 8 is the
				// seeded EMPLOYEES column count.
				sheet.getFrameActionMap().get(DBActions.quickDescribeAction).actionPerformed(null);
				for (Window window : Window.getWindows()) {
					if (window instanceof QuickDescribeDialog && window.isShowing()) {
						window.dispose();
						return ShellTestSupport.find(window, JTable.class).get(0).getRowCount();
					}
				}
				return -1;
			});
			assertEquals(8, described);

			// Go To Declaration (F4) opens the table viewer.
			ShellTestSupport.onEdt(() -> {
				// Fired with the caret still at offset 17, inside the table name.
				sheet.getFrameActionMap().get(DBActions.goToDeclarationAction).actionPerformed(null);
				return null;
			});
			JInternalFrame viewer = waitForFrame(session, frame -> frame instanceof SQLTableViewer);
			assertEquals("EMPLOYEES", ((SQLTableViewer) viewer).getObject().getName());

			// Generate SQL > Select opens a new worksheet with a select of every column.
			ShellTestSupport.onEdt(() -> {
				sheet.getFrameActionMap().get(SQLExtractActions.selectSQLAction).actionPerformed(null);
				return null;
			});
			// The predicate excludes the original sheet, because the generated select must land in
			// a new worksheet frame.
			JInternalFrame generated = waitForFrame(session, frame -> frame instanceof SQLWorkSheet && frame != sheet);
			// The text is upper-cased so the checks do not depend on the case the generator
			// writes.
			String sql = ShellTestSupport.onEdt(() -> ((SQLWorkSheet) generated).getEditorPane().getText()).toUpperCase();
			assertTrue(sql, sql.contains("SELECT") && sql.contains("EMPLOYEE_ID") && sql.contains("EMPLOYEES"));

			// Closing the new worksheet selects the frame before it, under its connection node.
			Object[] selected = ShellTestSupport.onEdt(() -> {
				((SQLWorkSheet) generated).getFrameActionMap().get("Close").actionPerformed(null);
				// Read in the same EDT task as the close; the path is expected to have three
				// elements, with the session's connection as the middle one.
				return session.frame.getConnectionPool().getTreeSelectionModel().getSelectionPath().getPath();
			});
			assertEquals(3, selected.length);
			assertEquals(session.connection, selected[1]);
		}
	}

	/**
	 * The timeout stops the test if remove-all loops or blocks when a close is vetoed.
	 */
	@Test(timeout = 60000)
	public void removeAllStopsAtAFrameThatVetoesItsClose() throws Exception {
		try (StandInSession session = new StandInSession("veto-test")) {
			SQLWorkSheet sheet = session.newWorksheet();
			boolean kept = ShellTestSupport.onEdt(() -> {
				// As a dirty code editor does when its save prompt is cancelled.
				sheet.addVetoableChangeListener(evt -> {
					if (JInternalFrame.IS_CLOSED_PROPERTY.equals(evt.getPropertyName())) {
						throw new PropertyVetoException("kept", evt);
					}
				});
				// With the veto in place, remove-all must leave the connection in the pool and the
				// sheet in the connection's frame list, which are checked in the same EDT task.
				session.frame.getConnectionPool().getActionMap().get(DBConnectionPool.removeAllConnectionsAction).actionPerformed(null);
				return session.frame.getConnectionPool().getConnections().contains(session.connection)
						&& session.connection.getFrames().contains(sheet);
			});
			assertTrue(kept);
		}
	}

	@Test
	public void worksheetIsRenamedInTheNavigator() throws Exception {
		try (StandInSession session = new StandInSession("rename-test")) {
			SQLWorkSheet sheet = session.newWorksheet();
			String name = ShellTestSupport.onEdt(() -> {
				// Rename from the frame node's popup edits the node in the tree.
				sheet.getFrameActionMap().get("Rename").actionPerformed(null);
				JTree tree = null;
				// The navigator tree is told apart from any other JTree in the main frame by its
				// model, the connection pool's tree model.
				for (JTree candidate : ShellTestSupport.find(session.frame, JTree.class)) {
					if (candidate.getModel() == session.frame.getConnectionPool().getTreeModel()) {
						tree = candidate;
					}
				}
				assertTrue(tree.isEditing());
				// The name is typed with leading and trailing spaces, and stopEditing commits it;
				// the expected frame name "Payroll" shows that the spaces are trimmed.
				ShellTestSupport.find(tree, JTextField.class).get(0).setText("  Payroll  ");
				tree.stopEditing();
				return sheet.getFrameName();
			});
			assertEquals("Payroll", name);
		}
	}

	@Test
	public void completionOnALoneSelectKeywordDoesNotFail() throws Exception {
		try (StandInSession session = new StandInSession("lone-select-test")) {
			SQLWorkSheet sheet = session.newWorksheet();
			ShellTestSupport.onEdt(() -> {
				sheet.getEditorPane().setText("select");
				// The caret at offset 6 sits right at the end of the keyword. The test passes only
				// if the completion action throws nothing, because there is no assertion.
				sheet.getEditorPane().setCaretPosition(6);
				// Ctrl+Space right after the keyword, with no space typed yet.
				sheet.getEditorPane().getActionMap().get("db-option").actionPerformed(null);
				return null;
			});
		}
	}
}
