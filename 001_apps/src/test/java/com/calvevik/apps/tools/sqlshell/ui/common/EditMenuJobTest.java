package com.calvevik.apps.tools.sqlshell.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.awt.Component;
import java.awt.Window;
import java.util.List;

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

	private static JMenuItem item(JMenuBar bar, String text) {
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenuItem found = item(bar.getMenu(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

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

	private static void click(StandInSession session, String text) throws Exception {
		ShellTestSupport.onEdt(() -> {
			JMenuItem item = item(session.frame.getJMenuBar(), text);
			assertNotNull(text, item);
			assertTrue(text + " enabled", item.isEnabled());
			item.doClick(0);
			return null;
		});
	}

	private static String edit(StandInSession session, JTextArea editor, String text, String menu) throws Exception {
		ShellTestSupport.onEdt(() -> {
			editor.setText(text);
			editor.selectAll();
			return null;
		});
		click(session, menu);
		return ShellTestSupport.onEdt(() -> editor.getText());
	}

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
			assertEquals("SELECT ename FROM emp WHERE x IS NULL",
					edit(session, editor, "select ename from emp where x is null", "Keywords To Uppercase"));
			assertEquals("select a", edit(session, editor, "SeLeCt A", "Lowercase"));
			assertEquals("SELECT A", edit(session, editor, "SeLeCt A", "Uppercase"));
			assertEquals("--a\n--b", edit(session, editor, "a\nb", "Comment"));
			assertEquals("a\nb", edit(session, editor, "--a\n--b", "Uncomment"));
			String indented = edit(session, editor, "a\nb", "Indent");
			assertTrue(indented, indented.startsWith(" ") || indented.startsWith("\t"));
			assertEquals("a\nb", edit(session, editor, indented, "Unindent"));
			assertEquals("a,\nb,\nc", edit(session, editor, "a, b,c", "Commas To New Lines"));
			assertEquals("a\nb", edit(session, editor, "  a\n  b", "Remove Leading Spaces"));

			edit(session, editor, "c\na\nb", "Sort ...");
			press(dialog("Sort"), "Sort");
			assertEquals("a\nb\nc", ShellTestSupport.onEdt(() -> editor.getText()));
		}
	}
}
