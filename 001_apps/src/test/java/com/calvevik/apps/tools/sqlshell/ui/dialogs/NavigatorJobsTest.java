/*
 * Tests the object viewers, the code browser, saving and loading workspaces, and scheduled jobs
 * against the schema a StandInSession opens. Each test opens its own session in a
 * try-with-resources block so the session is closed afterwards. Tests read Swing state through
 * ShellTestSupport.onEdt. Dialogs opened by a menu action are handled by a callback passed to
 * ShellTestSupport.closeDialogs, and the thread it returns is interrupted in a finally block once
 * the action returns. Results that appear later, such as new frames or a job's status, are polled
 * every 200 or 500 ms against a deadline, so a hang fails the test instead of stalling it.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.BookmarkTree;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.SQLStoredProcedureHelper;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.sqlshell.settings.SessionManagement;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.common.StateUtils;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.state.CodeObjectType;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SqlCodeViewer;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ConstraintViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.SQLTableViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.IndexViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.SequenceViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.SynonymViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.TableViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.TriggerViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewViewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.Viewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerFactory;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerLauncher;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The object viewers and the code browser on the stand-in's seeded schema, Workspace > Save and
 * Load, and Tools > Jobs with a bulk export.
 */
public class NavigatorJobsTest {

	/**
	 * Owner of the seeded objects. It is used by every SQLObject that open builds and by the
	 * dropped-package entry. One lookup below uses HR instead, to show that a different owner
	 * yields no source.
	 */
	private static final String OWNER = "FUSION";

	/**
	 * Runs entirely on the event thread. It creates the viewer for the object, loads it, and fails
	 * with the object's name as the message if the viewer is not ready. It then adds the viewer to
	 * the desktop like a user-opened frame and returns the first component of class form found
	 * inside it, so tests can read the viewer form's fields directly.
	 */
	private static <T> T open(StandInSession session, SQLObjectType type, String name, Class<T> form) throws Exception {
		return ShellTestSupport.onEdt(() -> {
			Viewer viewer = ViewerFactory.createViewer(session.connection, new SQLObject(type, name, OWNER));
			viewer.load();
			assertTrue(name, viewer.isReady());
			session.frame.getDesktopPane().add(viewer);
			return ShellTestSupport.find(viewer.getContentPane(), form).get(0);
		});
	}

	/**
	 * Joins every row's value in one column, each followed by a newline, so a contains check can
	 * find a name anywhere in it. For rows A and B the result is "A\nB\n". A null cell appears as
	 * "null" through StringBuilder.append(Object).
	 */
	private static String columnText(JTable table, int column) {
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < table.getRowCount(); row++) {
			text.append(table.getValueAt(row, column)).append('\n');
		}
		return text.toString();
	}

	/**
	 * Looks for an exact match in every cell. SQLObject cells are compared by getName, so a table
	 * holding objects matches on the bare name. Other cells are compared through String.valueOf,
	 * so a null cell compares as "null".
	 */
	private static boolean contains(javax.swing.JTable table, String value) {
		for (int row = 0; row < table.getRowCount(); row++) {
			for (int column = 0; column < table.getColumnCount(); column++) {
				Object cell = table.getValueAt(row, column);
				if (value.equals(cell instanceof SQLObject ? ((SQLObject) cell).getName() : String.valueOf(cell))) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void viewersAndCodeBrowserShowTheSeededObjects() throws Exception {
		try (StandInSession session = new StandInSession("viewers-test")) {
			// Each read of a table goes through onEdt so it sees the model as load left it on the
			// event thread. The column count must be exactly 8, while the constraints need only be
			// at least 4.
			TableViewer table = open(session, SQLObjectType.TABLE, "EMPLOYEES", TableViewer.class);
			assertEquals(8, (int) ShellTestSupport.onEdt(() -> table.columns.getRowCount()));
			assertTrue(ShellTestSupport.onEdt(() -> table.constraints.getRowCount()) >= 4);
			assertTrue(ShellTestSupport.onEdt(() -> columnText(table.indexes, 0)).contains("EMPLOYEES_DEPT_IX"));

			ViewViewer view = open(session, SQLObjectType.VIEW, "EMP_DEPT_V", ViewViewer.class);
			assertEquals(5, (int) ShellTestSupport.onEdt(() -> view.columns.getRowCount()));
			// Upper-casing the view source first makes the DEPARTMENT_NAME check independent of
			// how the stored text is cased.
			assertTrue(ShellTestSupport.onEdt(() -> view.viewSourceScroll.getEditor().getText()).toUpperCase().contains("DEPARTMENT_NAME"));

			IndexViewer index = open(session, SQLObjectType.INDEX, "EMPLOYEES_DEPT_IX", IndexViewer.class);
			assertEquals("EMPLOYEES", ShellTestSupport.onEdt(() -> index.tableName.getText()));
			assertTrue(ShellTestSupport.onEdt(() -> contains(index.columns, "DEPARTMENT_ID") && contains(index.columns, "LAST_NAME")));

			TriggerViewer trigger = open(session, SQLObjectType.TRIGGER, "DEPARTMENTS_BI", TriggerViewer.class);
			assertEquals("DEPARTMENTS", ShellTestSupport.onEdt(() -> trigger.tableName.getText()));
			assertTrue(ShellTestSupport.onEdt(() -> trigger.before.isSelected() && trigger.eachRow.isSelected() && trigger.insert.isSelected()));

			SequenceViewer sequence = open(session, SQLObjectType.SEQUENCE, "EMPLOYEES_SEQ", SequenceViewer.class);
			assertEquals("1", ShellTestSupport.onEdt(() -> sequence.incrementBy.getText()));

			SynonymViewer synonym = open(session, SQLObjectType.SYNONYM, "DEPT", SynonymViewer.class);
			assertEquals("DEPARTMENTS", ShellTestSupport.onEdt(() -> synonym.objectName.getText()));

			ConstraintViewer constraint = open(session, SQLObjectType.CONSTRAINT, "EMPLOYEES_DEPT_FK", ConstraintViewer.class);
			assertEquals("EMPLOYEES", ShellTestSupport.onEdt(() -> constraint.tableName.getText()));
			assertEquals("DEPARTMENTS_PK", ShellTestSupport.onEdt(() -> constraint.referenceConstraintName.getText()));

			// A package opens as a source editor, so the component looked up is BasicTextArea
			// rather than a viewer form.
			BasicTextArea source = open(session, SQLObjectType.PACKAGE, "EMP_API", BasicTextArea.class);
			assertTrue(ShellTestSupport.onEdt(() -> source.getEditor().getText()).toUpperCase().contains("PACKAGE EMP_API"));
			// The same package name under owner HR gives an empty string, which shows the source
			// lookup depends on the owner and not only on the name.
			assertEquals("", SQLStoredProcedureHelper.getSource(session.connection, new SQLObject(SQLObjectType.PACKAGE, "EMP_API", "HR")));
			// BookmarkTree is searched across the whole desktop pane rather than inside the
			// package viewer. It must show more than one row once the package source has been
			// opened.
			BookmarkTree bookmarks = ShellTestSupport.find(session.frame.getDesktopPane(), BookmarkTree.class).get(0);
			assertTrue(ShellTestSupport.onEdt(() -> bookmarks.getRowCount()) > 1);
		}
	}

	@Test
	public void openingAPackageAlsoOpensItsBody() throws Exception {
		try (StandInSession session = new StandInSession("package-body-test")) {
			ShellTestSupport.onEdt(() -> {
				// The test does not expect the frames to exist when execute returns; it polls the
				// desktop for them below.
				new ViewerLauncher(session.frame.getDesktopPane(), new SQLObject(SQLObjectType.PACKAGE, "EMP_API", OWNER),
						session.connection).execute();
				return null;
			});
			long end = System.currentTimeMillis() + 60000;
			boolean spec = false;
			boolean body = false;
			// The loop stops on the first pass that finds the spec. Because body is only OR-ed in
			// while scanning, the body frame must be open no later than that pass.
			while (!spec) {
				assertTrue("package not opened", System.currentTimeMillis() < end);
				Thread.sleep(200);
				for (JInternalFrame frame : session.openFrames()) {
					if (frame instanceof Viewer) {
						SQLObjectType type = ((Viewer) frame).getObject().getType();
						spec |= type == SQLObjectType.PACKAGE;
						body |= type == SQLObjectType.PACKAGE_BODY;
					}
				}
			}
			assertTrue("package body not opened", body);
		}
	}

	@Test
	public void savedWorkspaceLoadsBack() throws Exception {
		try (StandInSession session = new StandInSession("workspace-test")) {
			SQLWorkSheet sheet = session.newWorksheet();
			ShellTestSupport.onEdt(() -> {
				sheet.getEditorPane().setText("select * from departments");
				return null;
			});
			// Opening EMP_API before the save gives the workspace one worksheet and one code
			// viewer to store.
			open(session, SQLObjectType.PACKAGE, "EMP_API", BasicTextArea.class);
			// Workspace > Save Workspace: every frame is ticked; the name is typed and saved.
			Thread driver = ShellTestSupport.closeDialogs(dialog -> {
				// Only SaveWorkspaceDialog is acted on. The callback returns false for every
				// dialog.
				if (dialog instanceof SaveWorkspaceDialog) {
					ShellTestSupport.find(dialog, JTextField.class).get(0).setText("ws1");
					for (JButton button : ShellTestSupport.find(dialog, JButton.class)) {
						// The Save button is chosen by its label, so the test does not depend on
						// the order of the buttons.
						if ("Save".equals(button.getText())) {
							button.doClick();
						}
					}
				}
				return false;
			});
			try {
				ShellTestSupport.onEdt(() -> {
					session.frame.getActionMap().get(CloudMiner.saveWorkspaceAction).actionPerformed(null);
					return null;
				});
			} finally {
				driver.interrupt();
			}
			// The saved workspace is read back by name through SessionLoader, apart from the UI.
			// Each check reads element 0 of its list, so the connection, worksheet and code viewer
			// must each come first.
			Session saved = new SessionLoader().getSession("ws1");
			assertEquals(StandInSession.NAME, saved.getConnection().get(0).getConnectIdentifier());
			assertEquals("select * from departments", saved.getConnection().get(0).getSqlWorksheet().get(0).getText());
			assertEquals("EMP_API", saved.getConnection().get(0).getSqlCodeViewer().get(0).getObjectName());

			// Reconnecting a user-level workspace goes through the licence check, so the
			// connection-level workspace of the live connection (what Remove saves) is loaded back.
			// A code object dropped since the save is skipped; the rest still opens.
			Session workspace = ShellTestSupport.onEdt(() -> new StateUtils().saveSession(session.frame, "conn1",
					com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel.CONNECTION, session.connection));
			SqlCodeViewer dropped = new SqlCodeViewer();
			dropped.setObjectName("NO_SUCH_PACKAGE");
			dropped.setObjectOwner(OWNER);
			dropped.setObjectType(CodeObjectType.PACKAGE);
			// Inserting at index 0 puts the missing package ahead of EMP_API, so loading meets the
			// failing object before the one that must still open.
			workspace.getConnection().get(0).getSqlCodeViewer().add(0, dropped);
			UserSettings.getInstance().getSessionManagement().setLoadCodeBrowserOnActivation(true);
			// Counting the frames open before loading means the wait below needs two new ones: the
			// restored worksheet and the restored EMP_API viewer.
			int before = session.openFrames().length;
			ShellTestSupport.onEdt(() -> {
				new StateUtils().loadSession(session.frame, session.connection, workspace);
				return null;
			});
			long end = System.currentTimeMillis() + 60000;
			// Polls every 200 ms for up to 60 s until at least two frames beyond the earlier count
			// are open.
			while (session.openFrames().length < before + 2) {
				assertTrue("workspace not restored", System.currentTimeMillis() < end);
				Thread.sleep(200);
			}
			JInternalFrame[] frames = session.openFrames();
			int sheets = 0;
			int viewers = 0;
			for (JInternalFrame frame : frames) {
				// Frames are matched by content, so the originals and the restored copies both
				// count. Two sheets and two EMP_API viewers mean one of each was restored, and the
				// dropped package added nothing.
				if (frame instanceof SQLWorkSheet && "select * from departments".equals(((SQLWorkSheet) frame).getEditorPane().getText())) {
					sheets++;
				} else if (frame instanceof Viewer && "EMP_API".equals(((Viewer) frame).getObject().getName())) {
					viewers++;
				}
			}
			assertEquals(2, sheets);
			assertEquals(2, viewers);
		}
	}

	@Test
	public void bulkExportJobEndsWithItsCsv() throws Exception {
		try (StandInSession session = new StandInSession("jobs-test")) {
			// opened makes sure Submit Job is clicked only once. submitted records that the job
			// form has been filled.
			AtomicBoolean opened = new AtomicBoolean();
			AtomicBoolean submitted = new AtomicBoolean();
			// Tools > Jobs ...: Submit Job, fill in the job, submit, then close the jobs window.
			Thread driver = ShellTestSupport.closeDialogs(dialog -> {
				// A dialog holding a ScheduledJobDetailsPanel is the job form, which is filled in
				// and submitted. submitted is set before the click, so any callback that runs
				// after the click already sees it.
				for (ScheduledJobDetailsPanel panel : ShellTestSupport.find(dialog, ScheduledJobDetailsPanel.class)) {
					panel.jobTypeCmBx.setSelectedItem("BULK_EXPORT");
					panel.jobNameTxt.setText("departments");
					panel.reportQueryScrollPane.getEditor().setText("select department_id, department_name from departments order by 1");
					panel.reportExportFormatCmBx.setSelectedItem("CSV");
					panel.connectionNameCmbx.setSelectedItem(StandInSession.HOST);
					panel.connectionUsernameTxt.setText(StandInSession.USER);
					panel.connectionPasswordTxt.setText(StandInSession.PASSWORD);
					submitted.set(true);
					panel.submitBtn.doClick();
					return false;
				}
				// The jobs window is only acted on until the job goes in. After that it falls
				// through to the last return.
				if (dialog instanceof SchJobViewerDialog && !submitted.get()) {
					for (JButton button : ShellTestSupport.find(dialog, JButton.class)) {
						if ("Submit Job".equals(button.getToolTipText()) && !opened.getAndSet(true)) {
							button.doClick();
						}
					}
					return false;
				}
				// Returns false before submission and true after it, for any dialog not handled
				// above.
				return submitted.get();
			});
			try {
				ShellTestSupport.onEdt(() -> {
					session.frame.getActionMap().get(CloudMiner.scheduledJobsAction).actionPerformed(null);
					return null;
				});
			} finally {
				driver.interrupt();
			}
			// The job is read from the pool's list at index 0, so the test relies on the submitted
			// job being the first one in a fresh session.
			ScheduledJob job = session.frame.getConnectionPool().getScheduledJobs().getScheduledJob().get(0);
			long end = System.currentTimeMillis() + 90000;
			// Polls every 500 ms for up to 90 s. The assertion fails at once if the status becomes
			// ERROR, with the status and error message in its text, and it also fails when the
			// time runs out.
			while (job.getSchStatus() != SchStatus.SUCCESS) {
				assertTrue("job " + job.getSchStatus() + " " + job.getSchErrorMessage(),
						job.getSchStatus() != SchStatus.ERROR && System.currentTimeMillis() < end);
				Thread.sleep(500);
			}
			File csv = new File(job.getReportOutputFilePath());
			// The CSV must be written to an exports folder under the clouddelver.user.dir property
			// and must contain a department name the query selects.
			assertEquals(new File(System.getProperty("clouddelver.user.dir"), "exports"), csv.getParentFile());
			String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
			assertTrue(text, text.contains("Research & Development"));
		}
	}
}
