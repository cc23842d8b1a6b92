/*
 * Drives an SQL worksheet only through its Swing actions and components, always on the event
 * thread. run places a statement in the editor, fires execute, and waits for the execute action to
 * be enabled again. export fires a grid export while a separate dialog thread answers each dialog
 * that appears, then reads the written file back. The first test chains two queries, six exports,
 * a failing query and the history dialog, so each check depends on the state the steps before it
 * left. The second test checks that quick find in the log keeps working after the log is cleared.
 */
package com.calvevik.apps.tools.sqlshell.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.common.table.ResultSetExportActions;
import com.calvevik.apps.tools.sqlshell.ui.common.table.ResultSetTable;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.DelimitedTextExportPanel;
import com.calvevik.apps.tools.sqlshell.ui.history.SQLHistoryDialog;
import com.calvevik.apps.tools.ui.common.CollapsibleQuickFindPanel;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Database > New SQL Worksheet on a connection to the reporting-server stand-in: two queries and
 * one that fails, the grid's exports, and Tools > SQL History.
 */
public class WorksheetJobTest {

	private static void run(SQLWorkSheet sheet, String sql) throws Exception {
		ShellTestSupport.onEdt(() -> {
			sheet.getEditorPane().setText(sql);
			// Selecting all the text makes execute run exactly the given SQL.
			sheet.getEditorPane().selectAll();
			sheet.getFrameActionMap().get(SQLWorkSheet.executeAction).actionPerformed(null);
			return null;
		});
		// The deadline is 60000 ms, polled every 100 ms, so about 600 checks happen before the
		// assertion fails.
		long end = System.currentTimeMillis() + 60000;
		// A disabled execute action is read as a query still running; the loop ends once it is
		// enabled again.
		while (!ShellTestSupport.onEdt(() -> sheet.getFrameActionMap().get(SQLWorkSheet.executeAction).isEnabled())) {
			assertTrue("query still running", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * Returns the file's text as UTF-8, with CRLF turned into LF, so the expected strings below
	 * use LF only.
	 */
	private static String export(ResultSetTable grid, String action, File target) throws Exception {
		AtomicReference<File> file = new AtomicReference<File>(target);
		// The chooser gets the target file; the export option dialogs are confirmed as they come;
		// the closing message is dismissed.
		Thread driver = ShellTestSupport.closeDialogs(dialog -> {
			for (JFileChooser chooser : ShellTestSupport.find(dialog, JFileChooser.class)) {
				chooser.setSelectedFile(file.get());
				chooser.approveSelection();
				return false;
			}
			// The delimiter is set before the Export button is clicked later in the same pass,
			// which is why the delimited export below expects semicolons.
			for (DelimitedTextExportPanel panel : ShellTestSupport.find(dialog, DelimitedTextExportPanel.class)) {
				panel.delimiterText.setText(";");
			}
			for (JButton button : ShellTestSupport.find(dialog, JButton.class)) {
				if ("Export".equals(button.getText())) {
					button.doClick();
					return false;
				}
			}
			// This is reached only for a dialog that has neither a chooser nor an Export button.
			return true;
		});
		try {
			ShellTestSupport.onEdt(() -> {
				grid.getActionMap().get(action).actionPerformed(null);
				return null;
			});
		} finally {
			// Interrupted in finally, so the dialog thread stops even if the export action throws.
			driver.interrupt();
		}
		return new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n");
	}

	@Test
	public void runsQueriesExportsAndListsTheHistory() throws Exception {
		try (StandInSession session = new StandInSession("worksheet-test")) {
			SQLWorkSheet sheet = session.newWorksheet();
			ResultSetTable grid = ShellTestSupport.find(sheet.getContentPane(), ResultSetTable.class).get(0);
			JTable table = ShellTestSupport.find(grid, JTable.class).get(0);
			JTextArea log = ShellTestSupport.find(ShellTestSupport.find(sheet.getContentPane(), SQLScriptOutputPanel.class).get(0),
					JTextArea.class).get(0);

			run(sheet, "select department_id, department_name from departments order by department_id");
			assertEquals(3, (int) ShellTestSupport.onEdt(() -> table.getRowCount()));
			// Row index 1 is the second department in department_id order.
			assertEquals("Research & Development", ShellTestSupport.onEdt(() -> table.getValueAt(1, 1)));

			// Rows are ordered by salary, so every export below lists Lie at 6800, then Dahl at
			// 7450.5, then Berg at 9100.
			run(sheet, "with s as (select last_name, salary from employees where salary > 6000) select * from s order by salary");
			assertEquals(3, (int) ShellTestSupport.onEdt(() -> table.getRowCount()));
			assertEquals("Lie", ShellTestSupport.onEdt(() -> table.getValueAt(0, 0)));
			// Kept so the end of the export checks can assert that no export replaced the grid's
			// result set.
			XMLTableResultSet rows = grid.getCurrentRS();

			// The right-click menu lists the exports in the order they are registered.
			JPopupMenu menu = ShellTestSupport.onEdt(() -> new JPopupMenu());
			ShellTestSupport.onEdt(() -> {
				ResultSetExportActions.loadMenu(grid, menu);
				return null;
			});
			// Index 2 is the third menu item.
			assertEquals(ResultSetExportActions.exportToXMLAction, ((JMenuItem) menu.getComponent(2)).getText());

			File dir = Files.createTempDirectory("exports").toFile();
			// The CSV export quotes the header and every value, numbers included.
			assertEquals("\"LAST_NAME\",\"SALARY\"\n\"Lie\",\"6800\"\n\"Dahl\",\"7450.5\"\n\"Berg\",\"9100\"\n",
					export(grid, ResultSetExportActions.exportToCSVAction, new File(dir, "rows.csv")));
			assertEquals("LAST_NAME\tSALARY\nLie\t6800\nDahl\t7450.5\nBerg\t9100\n",
					export(grid, ResultSetExportActions.exportToTextAction, new File(dir, "rows.txt")));
			assertEquals("LAST_NAME;SALARY\nLie;6800\nDahl;7450.5\nBerg;9100\n",
					export(grid, ResultSetExportActions.exportToDelimitedTextAction, new File(dir, "delimited.txt")));
			String html = export(grid, ResultSetExportActions.exportToHTMLAction, new File(dir, "rows.html"));
			assertTrue(html, html.contains("<TD class='TableCell'>Dahl</TD><TD class='TableCell'>7450.5</TD>"));
			String xml = export(grid, ResultSetExportActions.exportToXMLAction, new File(dir, "rows.xml"));
			assertTrue(xml, xml.contains("<LAST_NAME>Berg</LAST_NAME>"));
			export(grid, ResultSetExportActions.exportToExcelAction, new File(dir, "rows.xls"));
			try (FileInputStream in = new FileInputStream(new File(dir, "rows.xls"))) {
				// Row 0 holds the header, so row 3 is the third data row, Berg.
				assertEquals("Berg", new HSSFWorkbook(in).getSheetAt(0).getRow(3).getCell(0).getStringCellValue());
			}
			assertEquals(rows, grid.getCurrentRS());

			run(sheet, "select * from no_such_table");
			String message = ShellTestSupport.onEdt(() -> log.getText());
			assertTrue(message, message.contains("Error while executing the query"));
			// The failure is marked in the editor's margin at the line it started on.
			BasicTextArea editor = ShellTestSupport.find(sheet.getContentPane(), BasicTextArea.class).get(0);
			assertTrue(ShellTestSupport.onEdt(() -> editor.getMargin().getMarkerModel().hasSpecialMarker(1)));
			// After the failure, the grid's first column carries the error column name instead of
			// query results.
			assertEquals(XMLTableResultSet.ERROR_EXECUTING_COLUMN_NAME, ShellTestSupport.onEdt(() -> table.getColumnName(0)));

			SQLHistoryDialog history = ShellTestSupport.onEdt(() -> new SQLHistoryDialog(session.frame));
			JTable listing = ShellTestSupport.find(history.getContentPane(), JTable.class).get(0);
			// Three statements were run, the failing one included, and the history is expected to
			// list all three.
			assertEquals(3, (int) ShellTestSupport.onEdt(() -> listing.getRowCount()));
			ShellTestSupport.onEdt(() -> {
				// The dialog is disposed on the event thread, the same thread that created it.
				history.dispose();
				return null;
			});
		}
	}

	@Test
	public void findInTheLogGoesOnAfterTheLogIsCleared() throws Exception {
		try (StandInSession session = new StandInSession("quick-find-test")) {
			SQLWorkSheet sheet = session.newWorksheet();
			SQLScriptOutputPanel output = ShellTestSupport.find(sheet.getContentPane(), SQLScriptOutputPanel.class).get(0);
			CollapsibleQuickFindPanel quickFind = ShellTestSupport.find(output, CollapsibleQuickFindPanel.class).get(0);
			JTextArea log = ShellTestSupport.find(output, JTextArea.class).get(0);
			JButton next = null;
			// If more than one button is labelled Next, the last one found is used.
			for (JButton button : ShellTestSupport.find(quickFind, JButton.class)) {
				if ("Next".equals(button.getText())) {
					next = button;
				}
			}
			// Copied into an effectively final variable so the lambda below can use it.
			JButton nextButton = next;
			// Find ... on the log, Next, then Clear and Next again, then Next on new output.
			int highlights = ShellTestSupport.onEdt(() -> {
				// The frame is not shown, so the log gets the size it would have on screen.
				log.setSize(600, 200);
				output.appendLogLn("3 rows selected.");
				output.getFrameActionMap().get(SQLScriptOutputPanel.findLogAction).actionPerformed(null);
				ShellTestSupport.find(quickFind, JTextField.class).get(0).setText("rows");
				nextButton.doClick();
				// Clear runs between two Next clicks, so the search must cope with the text it
				// matched having gone.
				output.getFrameActionMap().get(SQLScriptOutputPanel.clearLogAction).actionPerformed(null);
				nextButton.doClick();
				output.appendLogLn("2 rows selected.");
				nextButton.doClick();
				return log.getHighlighter().getHighlights().length;
			});
			// "2 rows selected." holds "rows" once, so exactly one highlight is expected, and none
			// is left over from the cleared line.
			assertEquals(1, highlights);
		}
	}
}
