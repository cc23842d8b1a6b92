/*
 * String keys for values stored in the CommandContext session; CONST_CONNECTION holds a
 * BIConnection and CONST_CONNECTION_HOSTNAME a JDBC Connection.
 */
package com.calvevik.apps.tools.sqlshell.commands;

public interface SQLSessionConstants {
	public static final String CONST_USERNAME = "Database Username";
	public static final String CONST_CONNECTION_HOSTNAME = "Database Connection";
	public static final String CONST_BIP_SESSION = "BIP Session";
	public static final String CONST_CONNECTION = "BI Connection Object";
	public static final String CONST_BIND_MAP = "Binding Map";
}
