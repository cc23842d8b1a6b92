package com.calvevik.apps.tools.sqlshell.migration;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;

/**
 * A task that is invoked once as a migration between versions.
 */
public interface RunOnceTask {

	/**
	 * Run a task that should be invoked once when an older version is
	 * upgraded.
	 * 
	 * @param theCloudMiner
	 *            the main application window
	 */
	void doOnce(CloudMiner theCloudMiner);

	/**
	 * Get the name of the task for better identification.
	 */
	String getName();

	/**
	 * Get the version from which this task should be run.
	 */
	String getFromVersion();
}
