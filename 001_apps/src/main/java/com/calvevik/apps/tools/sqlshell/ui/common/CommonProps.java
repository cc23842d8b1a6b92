package com.calvevik.apps.tools.sqlshell.ui.common;

/**
 * Utility component that encapsulates all common properties.
 */
public class CommonProps {
	/** The Java version key. */
	public static final String JAVA_VERSION = "JAVA_VERSION";
	
	/** The UI Scaling factor key. */
	public static final String UI_SCALING_FACTOR = "UI_SCALING_FACTOR";
}
