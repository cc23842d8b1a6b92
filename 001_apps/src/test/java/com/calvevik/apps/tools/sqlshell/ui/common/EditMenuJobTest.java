/*
 * Runs the main frame's Edit and Search menu items on a worksheet editor through a StandInSession,
 * firing each as a click does. It checks the resulting text, selection and caret positions,
 * markers and font size. Some helpers find a menu item by its text anywhere in the menu bar,
 * assert it is enabled and click it on the event thread. Others find a showing dialog by title and
 * press a named button in it. Each edit case sets the editor text, selects all of it, clicks one
 * item and reads the text back, so every case starts from its own input.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.ReplacePanel;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The main frame's Edit and Search menus, clicked as a user clicks them, on a worksheet editor.
 */
@SuppressWarnings("deprecation")
public class EditMenuJobTest {

	/**
	 * Searches the menus left to right and returns the first item with that text, or null.
	 */
	private static JMenuItem item(JMenuBar bar, String text) {
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenuItem found = item(bar.getMenu(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Searches depth first through submenus. A JMenu is itself a JMenuItem, so a submenu whose
	 * title matches is returned before its children are searched.
	 */
	private static JMenuItem item(JMenu menu, String text) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
			if (c instanceof JMenu) {
				JMenuItem found = item((JMenu) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Asserts the item exists and is enabled before clicking, so a disabled action fails here
	 * instead of silently doing nothing; doClick(0) fires with no pressed-look delay.
	 */
	private static void click(StandInSession session, String text) throws Exception {
		ShellTestSupport.onEdt(() -> {
			JMenuItem item = item(session.frame.getJMenuBar(), text);
			assertNotNull(text, item);
			assertTrue(text + " enabled", item.isEnabled());
			item.doClick(0);
			return null;
		});
	}

	/**
	 * Selecting all first makes the menu item act on the whole text.
	 */
	private static String edit(StandInSession session, JTextArea editor, String text, String menu) throws Exception {
		ShellTestSupport.onEdt(() -> {
			editor.setText(text);
			editor.selectAll();
			return null;
		});
		click(session, menu);
		return ShellTestSupport.onEdt(() -> editor.getText());
	}

	/**
	 * Returns null when no showing dialog has that title. press then finds no buttons under null
	 * and throws an AssertionError naming the button.
	 */
	private static JDialog dialog(String title) throws Exception {
		return ShellTestSupport.onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	/**
	 * Clicks the first button whose text matches; when none matches it throws an AssertionError
	 * carrying the button's text.
	 */
	private static void press(JDialog dialog, String button) throws Exception {
		ShellTestSupport.onEdt(() -> {
			for (JButton b : ShellTestSupport.find(dialog, JButton.class)) {
				if (button.equals(b.getText())) {
					b.doClick(0);
					return null;
				}
			}
			throw new AssertionError(button);
		});
	}

	@Test
	public void editAndSearchMenusActOnTheWorksheetEditor() throws Exception {
		try (StandInSession session = new StandInSession("edit-menu-test")) {
			// Window.show skips CloudMiner.setVisible and so its licence check; an internal frame
			// is selected, and the menus follow it, only in a showing window.
			ShellTestSupport.onEdt(() -> {
				session.frame.show();
				return null;
			});
			SQLWorkSheet sheet = session.newWorksheet();
			JTextArea editor = sheet.getEditorPane();
			// Only keywords change case; the names ename, emp and x stay lower case.
			assertEquals("SELECT ename FROM emp WHERE x IS NULL",
					edit(session, editor, "select ename from emp where x is null", "Keywords To Uppercase"));
			assertEquals("select a", edit(session, editor, "SeLeCt A", "Lowercase"));
			assertEquals("SELECT A", edit(session, editor, "SeLeCt A", "Uppercase"));
			// Comment puts -- at the start of each selected line with no space after it, and
			// Uncomment removes exactly that.
			assertEquals("--a\n--b", edit(session, editor, "a\nb", "Comment"));
			assertEquals("a\nb", edit(session, editor, "--a\n--b", "Uncomment"));
			// The indent character is not fixed, so only a leading space or tab is checked, but
			// Unindent must restore the input exactly.
			String indented = edit(session, editor, "a\nb", "Indent");
			assertTrue(indented, indented.startsWith(" ") || indented.startsWith("\t"));
			assertEquals("a\nb", edit(session, editor, indented, "Unindent"));
			// Each comma is kept and followed by a newline, and the space after the first comma is
			// dropped.
			assertEquals("a,\nb,\nc", edit(session, editor, "a, b,c", "Commas To New Lines"));
			assertEquals("a\nb", edit(session, editor, "  a\n  b", "Remove Leading Spaces"));

			// Opens the Sort dialog on the text that edit selected; pressing its Sort button
			// performs the sort.
			edit(session, editor, "c\na\nb", "Sort ...");
			press(dialog("Sort"), "Sort");
			assertEquals("a\nb\nc", ShellTestSupport.onEdt(() -> editor.getText()));
			// Undo restores the text from before the sort in a single step.
			click(session, "Undo");
			assertEquals("c\na\nb", ShellTestSupport.onEdt(() -> editor.getText()));
		}
	}

	private static void type(JComboBox<?> box, String text) throws Exception {
		ShellTestSupport.onEdt(() -> {
			// As typed text is committed when the focus moves on to a button.
			box.getEditor().setItem(text);
			box.setSelectedItem(text);
			return null;
		});
	}

	@Test
	public void searchMenuFindsReplacesGoesToLinesMarksAndZooms() throws Exception {
		try (StandInSession session = new StandInSession("search-menu-test")) {
			ShellTestSupport.onEdt(() -> {
				session.frame.show();
				return null;
			});
			SQLWorkSheet sheet = session.newWorksheet();
			JTextArea editor = sheet.getEditorPane();
			// The BasicTextArea around the editor gives access to its current line number and its
			// marker margin.
			BasicTextArea pane = ShellTestSupport.find(sheet.getContentPane(), BasicTextArea.class).get(0);
			ShellTestSupport.onEdt(() -> {
				editor.setText("select a from emp;\nselect b from emp;\nselect c from dept;");
				// The caret starts at 0 so Find searches from the top.
				editor.setCaretPosition(0);
				return null;
			});
			click(session, "Find ...");
			JDialog find = dialog("Find");
			type(ShellTestSupport.find(find, JComboBox.class).get(0), "emp");
			press(find, "Find");
			// The first emp starts at offset 14, because "select a from " is 14 characters.
			assertEquals(14, (int) ShellTestSupport.onEdt(() -> editor.getSelectionStart()));
			click(session, "Find Next");
			// The second emp: the first line "select a from emp;" is 18 characters plus a newline,
			// giving 19, and 14 more gives 33.
			assertEquals(33, (int) ShellTestSupport.onEdt(() -> editor.getSelectionStart()));

			click(session, "Replace");
			JDialog replace = dialog("Replace");
			ReplacePanel fields = ShellTestSupport.find(replace, ReplacePanel.class).get(0);
			// ReplacePanel's two combo fields are used directly, each filled through type.
			type(fields.findText, "select");
			type(fields.replaceWithText, "SELECT");
			press(replace, "Replace All");
			// Replace All changes all three lines, including the first one, which lies before the
			// current selection at 33.
			assertEquals("SELECT a from emp;\nSELECT b from emp;\nSELECT c from dept;", ShellTestSupport.onEdt(() -> editor.getText()));

			click(session, "Go To Line ...");
			JDialog go = dialog("Go To Line Number");
			ShellTestSupport.onEdt(() -> {
				// The dialog's first text field holds the line number.
				ShellTestSupport.find(go, JTextField.class).get(0).setText("3");
				return null;
			});
			press(go, "Ok");
			assertEquals(3, (int) ShellTestSupport.onEdt(() -> pane.getEditor().getCurrentLineNumber()));

			click(session, "Toggle Marker");
			// Toggle Marker marks the caret's line, 3.
			assertTrue(ShellTestSupport.onEdt(() -> pane.getMargin().getMarkerModel().hasMarker(3)));
			ShellTestSupport.onEdt(() -> {
				editor.setCaretPosition(0);
				return null;
			});
			click(session, "Next Marker");
			assertEquals(3, (int) ShellTestSupport.onEdt(() -> pane.getEditor().getCurrentLineNumber()));
			click(session, "Clear All Markers");
			assertEquals(0, (int) ShellTestSupport.onEdt(() -> pane.getMargin().getMarkerModel().getMarkerCount()));

			// Font size before zooming: Zoom In must add one point and Zoom to Default must return
			// to this size.
			int size = ShellTestSupport.onEdt(() -> editor.getFont().getSize());
			click(session, "Zoom In");
			assertEquals(size + 1, (int) ShellTestSupport.onEdt(() -> editor.getFont().getSize()));
			click(session, "Zoom to Default");
			assertEquals(size, (int) ShellTestSupport.onEdt(() -> editor.getFont().getSize()));

			// Extended Paste lists what was copied; Enter pastes the newest entry.
			ShellTestSupport.onEdt(() -> {
				// Selects offsets 0 to 6, which hold the word SELECT after Replace All.
				editor.select(0, 6);
				return null;
			});
			click(session, "Copy");
			ShellTestSupport.onEdt(() -> {
				// The caret goes to the end so the paste lands after dept;.
				editor.setCaretPosition(editor.getDocument().getLength());
				return null;
			});
			// The Paste dialog is modal, so the click blocks inside the event thread until the
			// dialog closes. The background thread fires the dialog's Enter action instead and
			// returns false, so closeDialogs does not also dispose the dialog.
			Thread paster = ShellTestSupport.closeDialogs(d -> {
				if ("Paste".equals(d.getTitle())) {
					d.getRootPane().getActionForKeyStroke(javax.swing.KeyStroke.getKeyStroke("ENTER")).actionPerformed(null);
				}
				return false;
			});
			try {
				click(session, "Extended Paste ...");
			} finally {
				// Interrupted in finally so the polling thread stops even if the click throws.
				paster.interrupt();
			}
			// The copied SELECT appears right after dept;, showing that Enter pasted the newest
			// copy at the caret.
			assertTrue(ShellTestSupport.onEdt(() -> editor.getText()).endsWith("dept;SELECT"));
		}
	}
}
