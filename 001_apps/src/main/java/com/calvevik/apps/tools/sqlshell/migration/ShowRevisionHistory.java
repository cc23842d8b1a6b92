/*
 * Migration task that opens the revision history by firing the window's "Revision History" action
 * with a null event. The call is queued with invokeLater because RunOnce runs tasks on a
 * background thread. The starting version is the current application version.
 */
package com.calvevik.apps.tools.sqlshell.migration;

import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;

import javax.swing.SwingUtilities;

public class ShowRevisionHistory implements RunOnceTask {

	@Override
	public void doOnce(final CloudMiner delver) {
	    SwingUtilities.invokeLater(new Runnable() {
	    	@Override
			public void run() {
	    		delver.getActionMap().get("Revision History").actionPerformed(null);
	    	};
	    });
	}

	@Override
    public String getName() {
	    return "Show Revision History";
    }

	@Override
    public String getFromVersion() {
	    return UserSettings.getCurrentAppVersion();
    }

}
