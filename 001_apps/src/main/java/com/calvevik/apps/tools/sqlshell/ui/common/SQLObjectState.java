/*
 * Validity state of a database object.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public enum SQLObjectState {
	UNKNOWN, VALID, INVALID;

	/**
	 * Matches the exact constant name; any other text, null included, gives UNKNOWN.
	 */
	public static SQLObjectState fromString(final String value) {
		for (SQLObjectState state : values()) {
			if (state.name().equals(value)) {
				return state;
			}
		}
		return UNKNOWN;
	}
}
