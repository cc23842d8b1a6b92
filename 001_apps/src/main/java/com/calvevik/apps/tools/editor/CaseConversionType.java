package com.calvevik.apps.tools.editor;

/**
 * An enum to represent various available case conversion types
 */
public enum CaseConversionType {
	/**
	 * Chooses how convertCase rewrites the letters in a block selection.
	 */
	LOWER,
	UPPER,
	INVERT,
	CAPITALIZE,
}
