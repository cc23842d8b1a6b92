/*
 * Stores the current application version in the user settings and saves them, only when the stored
 * version differs.
 */
package com.calvevik.apps.tools.sqlshell.migration;

import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;

/**
 * Class that updates the tool version in the UserSettings object.
 */
public class UpdateSettingsVersion implements RunOnceTask {

	@Override
	public void doOnce(CloudMiner theCloudMiner) {
		// equals is called on the current version, so a null stored version compares unequal and
		// is overwritten rather than throwing.
		if (!UserSettings.getCurrentAppVersion().equals(UserSettings.getInstance().getVersion())) {
			UserSettings.getInstance().setVersion(UserSettings.getCurrentAppVersion());
			UserSettings.save();
		}
	}

	@Override
	public String getName() {
		return "Update " + UserSettings.getToolName() + " version to " + UserSettings.getCurrentAppVersion();
	}

	@Override
	public String getFromVersion() {
		return UserSettings.getCurrentAppVersion();
	}

}
