/*
 * Wraps license checks on a TurboActivate instance: genuineness with a server re-check interval
 * and an offline grace period, activation, trial days, feature values and product key reads.
 * checkForValidLicense combines these into one gate. It accepts an activated, genuine license or a
 * trial with days left; otherwise it shows an error and exits with status 1. A marker file records
 * whether the application has run before. main runs the same calls from the command line and
 * prints each result.
 */
package com.calvevik.apps.tools.charter;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.charter.exception.InternetException;
import com.calvevik.apps.tools.charter.exception.TrialExpiredException;
import com.calvevik.apps.tools.charter.exception.TurboActivateException;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.swing.JOptionPane;

public class CharterHelper {

	private static final int DAYS_BETWEEN_SERVER_VALIDATION = 15; // The time that must elapse after the last time we
																	// checked online, before we check again online
	private static final int GRACE_NUMBER_OF_DAYS = 7; // If we couldn't check online, the number of days that we should
														// continue as if we're genuine and activated
	private static final int trialFlags = 33;

	/**
	 * Returns null when the lookup throws. The exception is logged and collected but not rethrown,
	 * so callers must handle null.
	 */
	public static String getFeatureValue(String featureName, TurboActivate ta) {
		String featureValue = null;
		try {
			featureValue = ta.GetFeatureValue(featureName);
		} catch (TurboActivateException | UnsupportedEncodingException te) {
			Application.logger().debug("Error while getting feature value for [" + featureName + "]");
			Application.collectException(te);
		}
		return featureValue;
	}

	/**
	 * IsActivated is only called when isGenuine passes, because && short-circuits.
	 */
	public static boolean isGenuineAndActivatedLicense(TurboActivate ta) throws TurboActivateException {
		boolean isGenuine = CharterHelper.isGenuine(ta);
		return isGenuine && ta.IsActivated();
	}

	public static boolean isGenuine(TurboActivate ta) throws TurboActivateException {
		IsGenuineResult gr = ta.IsGenuine(DAYS_BETWEEN_SERVER_VALIDATION, GRACE_NUMBER_OF_DAYS, false, true);
		// InternetError is accepted along with the two genuine results, so a failed online check
		// does not by itself reject the license.
		boolean isGenuine = gr == IsGenuineResult.Genuine || gr == IsGenuineResult.GenuineFeaturesChanged
				|| gr == IsGenuineResult.InternetError;
		return isGenuine;
	}

	public static int getTrailRemainingDays(TurboActivate ta) throws TurboActivateException {
		int days = 0;
		try {
			// UseTrial runs before TrialDaysRemaining, and both get the same flags. An expired
			// trial returns 0. Internet and other TurboActivateException errors are reported and
			// also leave 0, since days starts at 0.
			ta.UseTrial(trialFlags);
			days = ta.TrialDaysRemaining(trialFlags);
		} catch (TrialExpiredException te) {
			return 0;
		} catch (InternetException ie) {
			Application.collectException(ie);
		} catch (TurboActivateException te) {
			te.printStackTrace();
		}

		return days;
	}

	public static boolean isGenuineAndActivatedLicense() throws TurboActivateException {
		return CharterHelper.isGenuineAndActivatedLicense(CharterHelper.getTurboActivate());
	}

	/**
	 * Trial days are read only when the license check fails. For example, an unactivated license
	 * with 5 trial days left gives true, and with 0 days gives false. Exceptions from the license
	 * check propagate to the caller.
	 */
	public static boolean isValidLicensedOrTrial(TurboActivate ta) throws TurboActivateException {
		boolean isValid = false;
		isValid = CharterHelper.isGenuineAndActivatedLicense(ta);
		if (!isValid) {
			int trailRemainingDays = CharterHelper.getTrailRemainingDays(ta);
			if (trailRemainingDays > 0)
				isValid = true;

		}
		return isValid;
	}

	public static void checkForValidLicense(TurboActivate ta) {
		try {
			boolean validLicense = isValidLicensedOrTrial(ta);
			// Throwing here sends the invalid case through the generic catch below, which shows an
			// error dialog and exits.
			if (!validLicense) {
				throw new Exception("License not valid");
			}
		} catch (TurboActivateException e) {
			JOptionPane.showMessageDialog(null, "Failed to check if activated: " + e.getMessage(),
					"Failed license activation check", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Failed to check if license is activated: " + e.getMessage(),
					"Failed license activation check", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}

	public static TurboActivate getTurboActivate() throws TurboActivateException {
		return new TurboActivate("YOUR-TURBOACTIVATE-VERSION-GUID");
	}

	/**
	 * The first call creates the marker file and returns true; later calls find the file and
	 * return false. If creating the file fails, the error is only collected, so the next call
	 * again reports a first run.
	 */
	public static boolean isFirstTimeRun() {
		File file = SQLFileUtils.getFile("mtratox.txt");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Application.collectException(e);
			}
			return true;
		}
		return false;
	}

	/**
	 * Deleting the marker makes the next isFirstTimeRun call return true. This returns false when
	 * no marker file was found.
	 */
	public static boolean resetFirstTimeRun() {
		File file = SQLFileUtils.getFile("mtratox.txt");
		if (file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}

	public static String getPKey(TurboActivate ta) throws TurboActivateException, UnsupportedEncodingException {

		return ta.GetPKey();

	}

	/**
	 * Activation runs only when a valid product key is present; otherwise nothing happens.
	 */
	public static void forceActivation(TurboActivate ta) throws TurboActivateException, UnsupportedEncodingException {
		if (ta.IsProductKeyValid()) {
			Application.logger().debug("Force reactivating...");
			ta.Activate();
			Application.logger().debug("Force reactivating COMPLETED...");
		}
	}

	/**
	 * Activates without any prior check, then prints the license status and the trial days. It
	 * prints the product key only when the key is valid. Last, it prints the SSO feature twice, as
	 * its raw string and as converted by SSOFeature.
	 */
	public static void main(String[] args) throws TurboActivateException, UnsupportedEncodingException {
		TurboActivate ta = CharterHelper.getTurboActivate();

		ta.Activate();
		boolean isGenuineAndActivatedLicenseFlag = CharterHelper.isGenuineAndActivatedLicense(ta);
		System.out.println("isGenuineAndActivatedLicenseFlag: " + isGenuineAndActivatedLicenseFlag);

		int trailRemainingDays = CharterHelper.getTrailRemainingDays(ta);
		System.out.println("trailRemainingDays: " + trailRemainingDays);

		if (ta.IsProductKeyValid()) {
			System.out.println(ta.GetPKey());
		}

		String featureName = "FEATURE-CONNECT-SSO-ENABLED";
		String featureValue = CharterHelper.getFeatureValue(featureName, ta);
		System.out.println("featureName: " + featureName + "   ==> [" + featureValue + "]");

		SSOFeature ssoFeature = new SSOFeature();
		Boolean ssoEnabled = (Boolean) ssoFeature.getFeatureValueFromChest(ta);
		System.out.println("SSO Enabled for the current laptop: " + ssoEnabled);

	}

}
