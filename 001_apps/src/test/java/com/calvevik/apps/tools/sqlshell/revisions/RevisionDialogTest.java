/*
 * Builds RevisionDialog with no owner under a dark theme. It checks that, of all the dialog's task
 * panes, exactly one is expanded, and that its title carries the current application version
 * marked as current.
 */
package com.calvevik.apps.tools.sqlshell.revisions;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTaskPane;
import org.junit.Test;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceAlreadyExistsException;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.theme.AppearanceServiceProvider;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIDarkTheme;

public class RevisionDialogTest {

	/** Help > Revision History: the bundled history loads and the current revision is this build's. */
	@Test
	public void bundledHistoryShowsTheCurrentBuildExpanded() throws Exception {
		final List<JXTaskPane> panes = new ArrayList<JXTaskPane>();
		// The dialog is built, searched and disposed on the event thread, and its panes are read
		// afterwards from the list.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					Application.registerServiceProvider(new AppearanceServiceProvider());
				} catch (ServiceAlreadyExistsException e) {
					// Registered by an earlier test in this JVM.
				}
				Application.uiThemeManager().setUITheme(new UIDarkTheme());
				RevisionDialog dialog = new RevisionDialog((JFrame) null);
				collect(dialog.getContentPane(), panes);
				dialog.dispose();
			}
		});
		List<String> expanded = new ArrayList<String>();
		for (JXTaskPane pane : panes) {
			if (!pane.isCollapsed()) {
				expanded.add(pane.getTitle());
			}
		}
		// Exactly one pane may be expanded, so any older revision left open fails the count.
		assertEquals(1, expanded.size());
		assertEquals("Cloud Miner Revision: " + UserSettings.getCurrentAppVersion() + " (Current)", expanded.get(0));
	}

	/**
	 * Collects task panes depth first but does not look inside a task pane, so panes nested in
	 * another pane are not counted.
	 */
	private static void collect(Container container, List<JXTaskPane> panes) {
		for (Component c : container.getComponents()) {
			if (c instanceof JXTaskPane) {
				panes.add((JXTaskPane) c);
			} else if (c instanceof Container) {
				collect((Container) c, panes);
			}
		}
	}
}
