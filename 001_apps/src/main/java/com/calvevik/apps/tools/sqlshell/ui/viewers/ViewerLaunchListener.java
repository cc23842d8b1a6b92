/*
 * Progress-list entry for one ViewerLauncher run. On creation it adds itself to the progress list
 * of the CloudMiner window holding the desktop pane and expands that pane. When the worker's
 * "state" property turns DONE, it removes itself and collapses the pane.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.common.ProgressListener;

import java.beans.PropertyChangeEvent;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class ViewerLaunchListener implements ProgressListener {

	private JDesktopPane pane;
	private ViewerLauncher launcher;
	private String name;

	public ViewerLaunchListener(JDesktopPane pane, ViewerLauncher launcher, String name) {
		this.launcher = launcher;
		this.pane = pane;
		this.name = name;
		// The pane must already sit inside a CloudMiner window, because the window is looked up
		// and cast here in the constructor.
		CloudMiner editor = (CloudMiner) SwingUtilities.getWindowAncestor(pane);
		editor.getProgressListModel().addValue(this);
		editor.expandProgressPane();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("state".equals(evt.getPropertyName()) && SwingWorker.StateValue.DONE == evt.getNewValue()) {
			CloudMiner editor = (CloudMiner) SwingUtilities.getWindowAncestor(pane);
			editor.getProgressListModel().removeValue(this);
			editor.collapseProgressPane();
		}
	}

	@Override
	public void cancel() {
		// Cancels only a launcher that is still running, and passes true so its background thread
		// is interrupted.
		if (launcher != null && !launcher.isDone() && !launcher.isCancelled()) {
			launcher.cancel(true);
		}
	}

	@Override
	public String describe() {
		return name;
	}

}
