package com.calvevik.apps.tools.sqlshell.ui.history;

import static org.junit.Assert.assertEquals;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Tools > SQL History lists what the worksheets wrote to this week's history file, and its search
 * box filters the listing by the text typed.
 */
public class SQLHistoryDialogTest {

	private static History entry(String query, ExecutionStatus status) {
		History history = new History();
		history.setTimestamp(HistoryHelper.getCurrentTimestamp());
		history.setUsername("scott");
		history.setConnectionIdentifier("stub");
		history.setQuery(query);
		history.setStatus(status);
		return history;
	}

	@Test
	public void listsTheRunsAndSearchesLiterally() throws Exception {
		ShellTestSupport.userDir("history-test");
		CloudMiner frame = ShellTestSupport.mainFrame();
		HistoryHelper.addHistory(entry("select count(*) from emp", ExecutionStatus.SUCCESS));
		HistoryHelper.addHistory(entry("select * from dept", ExecutionStatus.SUCCESS));
		HistoryHelper.addHistory(entry("select * from nothing", ExecutionStatus.ERROR));

		SQLHistoryDialog dialog = ShellTestSupport.onEdt(() -> new SQLHistoryDialog(frame));
		JTable table = ShellTestSupport.find(dialog.getContentPane(), JTable.class).get(0);
		assertEquals(3, (int) ShellTestSupport.onEdt(() -> table.getRowCount()));

		// A "(" is plain text to search for, not a broken pattern.
		JTextField search = ShellTestSupport.find(dialog.getContentPane(), JTextField.class).get(0);
		assertEquals(1, (int) ShellTestSupport.onEdt(() -> {
			search.setText("count(");
			return table.getRowCount();
		}));
		ShellTestSupport.onEdt(() -> {
			dialog.dispose();
			frame.dispose();
			return null;
		});
	}

	@Test
	public void periodChangeKeepsTheColumnWidths() throws Exception {
		ShellTestSupport.userDir("history-widths");
		CloudMiner frame = ShellTestSupport.mainFrame();
		SQLHistoryDialog dialog = ShellTestSupport.onEdt(() -> new SQLHistoryDialog(frame));
		JTable table = ShellTestSupport.find(dialog.getContentPane(), JTable.class).get(0);
		JComboBox<?> period = ShellTestSupport.find(dialog.getContentPane(), JComboBox.class).get(0);
		// Picking another period reloads the listing; the Time column keeps its fixed width.
		assertEquals(120, (int) ShellTestSupport.onEdt(() -> {
			period.setSelectedIndex(1);
			return table.getColumn("Time").getMaxWidth();
		}));
		ShellTestSupport.onEdt(() -> {
			dialog.dispose();
			frame.dispose();
			return null;
		});
	}
}
