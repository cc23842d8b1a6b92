/*
 * Direction of a method parameter.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public enum SQLMethodParamMode {
	IN, OUT, IN_OUT;
	
	/**
	 * Matches only the exact texts IN, OUT and IN/OUT; any other text, null included, gives null.
	 */
	public static SQLMethodParamMode fromText(String mode) {
		if("IN".equals(mode)) {
			return SQLMethodParamMode.IN;
		} else if("OUT".equals(mode)) {
			return SQLMethodParamMode.OUT;
		} else if("IN/OUT".equals(mode)) {
			return SQLMethodParamMode.IN_OUT;
		} else {
			return null;
		}
	}
	
}
