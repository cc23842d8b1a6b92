/*
 * Keeps one shared registry of named license features, each read through the TurboActivate
 * instance given to create. The first create call registers the SSO and secured-proxy features and
 * loads their values. Later create calls ignore their argument and return the same object.
 * isFeatureAllowed answers from the cached values until refreshFeatureValues reads them again.
 */
package com.calvevik.apps.tools.charter;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class AppFeatures {
	HashMap<String, Feature> controlledFeatures;
	private static AppFeatures singular;
	TurboActivate ta;

	private AppFeatures(TurboActivate ta) {
		this.ta = ta;
		controlledFeatures = new HashMap<String, Feature>();
		registerFeatures();
		fetchFeatureValues();
	}

	/**
	 * instance() returns null until create has run once.
	 */
	public static AppFeatures create(TurboActivate ta) {
		if (singular == null)
			singular = new AppFeatures(ta);
		return instance();
	}

	public static AppFeatures instance() {
		return singular;
	}

	private void registerFeatures() {
		SSOFeature ssoFeature = new SSOFeature();
		controlledFeatures.put("FEATURE-CONNECT-SSO-ENABLED", ssoFeature);

		SecuredProxyFeature securedProxyFeature = new SecuredProxyFeature();
		controlledFeatures.put("FEATURE-CONNECT-SEC-PROXY-ENABLED", securedProxyFeature);
	}

	private void fetchFeatureValues() {
		Set<String> featureCodeSet = controlledFeatures.keySet();
		String featureCode = null;
		Feature feature = null;
		for (Iterator<String> iterator = featureCodeSet.iterator(); iterator.hasNext();) {
			featureCode = iterator.next();
			feature = controlledFeatures.get(featureCode);
			feature.getFeatureValueFromChest(ta);
			Application.logger().debug("featureCode: " + featureCode + " Value: " + feature.getValue());
		}
	}

	public void refreshFeatureValues() {
		fetchFeatureValues();
	}

	private Feature findByCode(String featureCode) {
		return controlledFeatures.get(featureCode);
	}

	/**
	 * An unregistered code gives false. A registered feature gives true only when its cached value
	 * is Boolean.TRUE.
	 */
	public boolean isFeatureAllowed(String featureCode) {
		Feature feature = findByCode(featureCode);
		if (feature == null)
			return false;
		return feature.getValue() == Boolean.TRUE ? true : false;
	}
}
