package com.calvevik.apps.tools.editor;

/**
 * Common settings used across the application
 * 
 * 
 */
public interface AppConstants {
	public static final String NEWLINE = "\n";
	public static final String TAB = "\t";
	public static final String CARRIAGE_RETURN = "\r";
	/**
	 * A zero-length array has no elements to change, so this one instance is shared for every
	 * empty result.
	 */
	public static final int[] EMPTY_INT_ARRAY = new int[0];
}
