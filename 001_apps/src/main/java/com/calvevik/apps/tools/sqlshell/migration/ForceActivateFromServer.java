/*
 * Migration task that forces license activation with the window's getTa() object and then reloads
 * the feature values, so later feature checks see the activated state. Failures go to
 * Application.collectException instead of propagating, so RunOnce carries on with its remaining
 * tasks.
 */
package com.calvevik.apps.tools.sqlshell.migration;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.charter.AppFeatures;
import com.calvevik.apps.tools.charter.CharterHelper;
import com.calvevik.apps.tools.charter.exception.TurboActivateException;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;

import java.io.UnsupportedEncodingException;

public class ForceActivateFromServer implements RunOnceTask {

	
	@Override
    public void doOnce(CloudMiner theCloudMiner) {
		try {
			CharterHelper.forceActivation(theCloudMiner.getTa());
			// Runs only when activation returned normally; a thrown exception jumps past it.
			AppFeatures.instance().refreshFeatureValues();
		} catch (TurboActivateException | UnsupportedEncodingException e) {
			Application.collectException(e);
		}
	}

	@Override
    public String getName() {
	    return "Force Activate license from server";
    }

	@Override
    public String getFromVersion() {
	    // RunOnce skips this task when comparing the stored settings version with this value
	    // yields 1.
	    return "4.1.0";
    }

}
