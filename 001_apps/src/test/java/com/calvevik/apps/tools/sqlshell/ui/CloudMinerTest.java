/*
 * Builds the main frame through ShellTestSupport with the user folder pointed at a path that does
 * not exist yet, then reads its menu bar on the event thread. It checks the top menu titles in
 * order and that the menu items include the frame's named actions. It also checks that the
 * connection pool has a New Connection action and that a formatter settings file was written into
 * the new folder.
 */
package com.calvevik.apps.tools.sqlshell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

/**
 * The main frame as Launcher builds it (ShellTestSupport), without setVisible, so the licence check
 * never runs.
 */
public class CloudMinerTest {

	@Test
	public void mainFrameBuildsItsMenusAndActions() throws Exception {
		// userDir sets the user folder property and registers the services; the next statement
		// then overrides the property with a child path.
		File userDir = ShellTestSupport.userDir("cloudminer");
		// A user folder that does not exist yet: the start creates it.
		System.setProperty(SQLFileUtils.USER_DIR_PROPERTY, new File(userDir, "user").getPath());
		final List<String> menus = new ArrayList<String>();
		final List<String> items = new ArrayList<String>();
		// A one-element array lets the anonymous Runnables reach the frame.
		final CloudMiner[] frame = { ShellTestSupport.mainFrame() };
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JMenuBar bar = frame[0].getJMenuBar();
				for (int i = 0; i < bar.getMenuCount(); i++) {
					JMenu menu = bar.getMenu(i);
					menus.add(menu.getText());
					// Only direct items of each top menu are collected, so an action placed in a
					// submenu would not be found.
					for (Component c : menu.getMenuComponents()) {
						if (c instanceof JMenuItem) {
							items.add(((JMenuItem) c).getText());
						}
					}
				}
			}
		});
		assertEquals(Arrays.asList("Connections", "Database", "Edit", "Search", "Program", "Tools", "Window", "Help"), menus);
		assertTrue(items.toString(), items.containsAll(Arrays.asList("Workspace", CloudMiner.exitAction,
				CloudMiner.optionsAction, CloudMiner.formatterAction, CloudMiner.autoExpandEditorAction,
				CloudMiner.manageConnectionsAction, CloudMiner.sqlHistoryAction, CloudMiner.revisionHistoryAction,
				CloudMiner.licenseManagerAction, CloudMiner.aboutAction)));
		assertNotNull(frame[0].getConnectionPool().getActionMap().get("New Connection ..."));
		// The file shows that the start both created the missing user folder and wrote a settings
		// file into it.
		assertTrue(new File(userDir, "user/Formatter.settings").exists());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0].dispose();
			}
		});
	}
}
