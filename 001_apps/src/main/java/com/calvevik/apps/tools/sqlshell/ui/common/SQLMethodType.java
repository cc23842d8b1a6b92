/*
 * Kind of method; only FUNCTION makes generateCallSQL print a return type.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public enum SQLMethodType {
	PROCEDURE, FUNCTION
}
