/*
 * Tasks are registered with addTask and run by doIt on a SwingWorker thread, in registration
 * order. Creating the worker swaps the window's glass pane for a progress pane before any task
 * starts. doInBackground runs each task unless its version check yields 1, catching every
 * exception so one failing task does not stop the rest, and publishes a percentage after each
 * task. process shows the latest percentage, and done puts the original glass pane back.
 */
package com.calvevik.apps.tools.sqlshell.migration;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.VersionHelper;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.ui.common.ProgressGlassPane;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Runs the registered one-time migration tasks in the background while
 * showing a progress glass pane.
 */
public class RunOnce {

	private final ArrayList<RunOnceTask> tasks = new ArrayList<>();
	private final CloudMiner delver;

	public RunOnce(CloudMiner theCloudMiner) {
		delver = theCloudMiner;
	}

	public void addTask(RunOnceTask task) {
		tasks.add(task);
	}

	/**
	 * Every call builds a fresh worker over the same task list, because a SwingWorker can be
	 * executed only once.
	 */
	public void doIt() {
		Migrator migrator = new Migrator(this.delver, this.tasks);
		migrator.execute();
	}

	private class Migrator extends SwingWorker<Object, Integer> {

		private CloudMiner delver;
		private ArrayList<RunOnceTask> tasks;
		private Component originalGlassPane;
		private ProgressGlassPane progressPane;

		public Migrator(CloudMiner theDelver, ArrayList<RunOnceTask> theTasks) {
			delver = theDelver;
			tasks = theTasks;
			// Kept so that done can put back whatever glass pane was there before.
			originalGlassPane = theDelver.getGlassPane();
			progressPane = new ProgressGlassPane("Migrating settings to " + UserSettings.getCurrentAppVersion() + " ...");
			theDelver.setGlassPane(progressPane);
			progressPane.setVisible(true);
		}

		@Override
		protected Object doInBackground() {
			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger().debug("Current Application Settings version : " + UserSettings.getInstance().getVersion());
			}
			int totalTasks = this.tasks.size();
			int currentTask = 0;
			for (RunOnceTask task : this.tasks) {
				currentTask = currentTask + 1;
				if (Application.logger().isLoggingEnabled(6)) {
					Application.logger().debug("---------------------------------------------------------");
					Application.logger().debug("Upgrade Task: " + task.getName());
					Application.logger().debug("Task From version : " + task.getFromVersion());
				}

				// The stored settings version is compared with the task's starting version; a
				// result of 1 skips the task, any other value runs it.
				int result = VersionHelper.compareVersion(UserSettings.getInstance().getVersion(), task.getFromVersion());
				// The task is skipped when the version comparison yields 1.
				if (result != 1) {
					if (Application.logger().isLoggingEnabled(6)) {
						Application.logger().debug("Executing Task ...");
					}
					try {
						task.doOnce(delver);
						if (Application.logger().isLoggingEnabled(6)) {
							Application.logger().debug("Task Run Successful.");
						}
					} catch (Exception e) {
						if (Application.logger().isLoggingEnabled(6)) {
							Application.logger().debug("Task Run Failed.");
						}
						Application.collectException(e);
					}
				} else {
					if (Application.logger().isLoggingEnabled(6)) {
						Application.logger().debug("Skipping Task.");
					}
				}
				// Published as a percentage: with 3 tasks, (1 * 100) / 3.0f = 33.33 truncates to
				// 33, then 66, then 100. The loop body runs only when the list is non-empty, so
				// totalTasks is never zero here.
				this.publish((int) ((currentTask * 100) / (float) totalTasks));
			}

			return null;
		}

		@Override
		protected void done() {
			progressPane.setVisible(false);
			delver.setGlassPane(originalGlassPane);
			// The window reference is released once the pane is restored.
			delver = null;
		}

		@Override
		protected void process(List<Integer> chunks) {
			// Several published values may arrive in one batch; only the last, which is the
			// highest, is shown.
			int progress = chunks.get(chunks.size() - 1);
			progressPane.setProgress(progress);
			progressPane.repaint();
		}

	}
}
