package com.calvevik.apps.tools.sqlshell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.base64.Base64Service;
import com.calvevik.apps.cnv.common.utils.file.FileSystemService;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.theme.AppearanceServiceProvider;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIDarkTheme;
import com.formdev.flatlaf.FlatDarculaLaf;

/**
 * The main frame as Launcher builds it, without setVisible, so the licence check never runs.
 */
public class CloudMinerTest {

	@Test
	public void mainFrameBuildsItsMenusAndActions() throws Exception {
		File userDir = Files.createTempDirectory("cloudminer").toFile();
		System.setProperty(SQLFileUtils.USER_DIR_PROPERTY, new File(userDir, "user").getPath());
		final List<String> menus = new ArrayList<String>();
		final List<String> items = new ArrayList<String>();
		final CloudMiner[] frame = new CloudMiner[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					Application.registerServiceProvider(new FileSystemService());
					Application.registerServiceProvider(new Base64Service());
					Application.registerServiceProvider(new AppearanceServiceProvider());
					UIManager.setLookAndFeel(new FlatDarculaLaf());
					Application.uiThemeManager().setUITheme(new UIDarkTheme());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				frame[0] = new CloudMiner();
				JMenuBar bar = frame[0].getJMenuBar();
				for (int i = 0; i < bar.getMenuCount(); i++) {
					JMenu menu = bar.getMenu(i);
					menus.add(menu.getText());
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
		assertTrue(new File(userDir, "user/Formatter.settings").exists());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0].dispose();
			}
		});
	}
}
