package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.cnv.common.utils.plsql.printing.CaseSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;

import org.junit.Test;

/**
 * Tools > SQL Formatter: Save writes Formatter.settings in the user folder; Export and Import go
 * through a chosen file; closing without Save drops the change.
 */
public class FormatterDialogTest {

	@Test
	public void settingsAreSavedExportedAndImported() throws Exception {
		File dir = ShellTestSupport.userDir("formatter-dialog");
		// The main frame loads Formatter.settings at start, as the program does.
		CloudMiner frame = ShellTestSupport.mainFrame();
		File exported = new File(dir, "team");
		FormatterDialog dialog = ShellTestSupport.onEdt(() -> new FormatterDialog(frame));
		FormatterPanel panel = (FormatterPanel) dialog.getContentPane();
		// The file chooser of Export and Import gets the name "team" and is approved.
		Thread driver = ShellTestSupport.closeDialogs(window -> {
			for (JFileChooser chooser : ShellTestSupport.find(window, JFileChooser.class)) {
				chooser.setSelectedFile(exported);
				chooser.approveSelection();
			}
			return false;
		});
		try {
			ShellTestSupport.onEdt(() -> {
				panel.keywordCase.setSelectedItem(CaseSettings.SQL_LOWERCASE);
				panel.getActionMap().get(FormatterDialog.saveAction).actionPerformed(null);
				panel.getActionMap().get(FormatterDialog.exportAction).actionPerformed(null);
				panel.keywordCase.setSelectedItem(CaseSettings.KEYWORD_UPPERCASE);
				panel.getActionMap().get(FormatterDialog.importAction).actionPerformed(null);
				return null;
			});
			assertEquals(CaseSettings.SQL_LOWERCASE, panel.keywordCase.getSelectedItem());
			// A change left unsaved when the dialog closes is not kept.
			ShellTestSupport.onEdt(() -> {
				panel.keywordCase.setSelectedItem(CaseSettings.KEYWORD_UPPERCASE);
				dialog.setVisible(false);
				return null;
			});
		} finally {
			driver.interrupt();
		}
		String saved = new String(Files.readAllBytes(new File(dir, "Formatter.settings").toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.matches("(?s).*CASE_SETTING\\s*=\\s*SQL_LOWERCASE.*"));
		String team = new String(Files.readAllBytes(new File(dir, "team.settings").toPath()), StandardCharsets.UTF_8);
		assertTrue(team, team.matches("(?s).*CASE_SETTING\\s*=\\s*SQL_LOWERCASE.*"));
		try {
			assertEquals(CaseSettings.SQL_LOWERCASE, PLSQLFormat.getInstance().getSetting(Setting.CASE_SETTING).getValue());
		} finally {
			// The shared formatter goes back to the default case for the tests after this one.
			PLSQLFormat.getInstance().setSetting(Setting.CASE_SETTING, Setting.CASE_SETTING.getDefaultValue());
			ShellTestSupport.onEdt(() -> {
				frame.dispose();
				return null;
			});
		}
	}

	@Test
	public void listBraceBreakBoxTakesEffectAtOnce() throws Exception {
		ShellTestSupport.userDir("formatter-list-brace");
		CloudMiner frame = ShellTestSupport.mainFrame();
		FormatterDialog dialog = ShellTestSupport.onEdt(() -> new FormatterDialog(frame));
		FormatterPanel panel = (FormatterPanel) dialog.getContentPane();
		try {
			// Ticking "Before '('" of the list breaks goes into the shared formatter at once.
			boolean ticked = ShellTestSupport.onEdt(() -> {
				panel.breakListCommaBeforeOpen.doClick();
				return panel.breakListCommaBeforeOpen.isSelected();
			});
			assertEquals(ticked, PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_OPENBRACE).booleanValue());
		} finally {
			PLSQLFormat.getInstance().setSetting(Setting.BREAK_LIST_BEFORE_OPENBRACE, Setting.BREAK_LIST_BEFORE_OPENBRACE.getDefaultValue());
			ShellTestSupport.onEdt(() -> {
				dialog.dispose();
				frame.dispose();
				return null;
			});
		}
	}
}
