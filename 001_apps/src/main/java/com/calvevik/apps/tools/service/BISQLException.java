/*
 * BIException for SQL failures, with error codes for an invalid session, bad SQL syntax and
 * runtime errors; each constructor passes straight to BIException.
 */
package com.calvevik.apps.tools.service;

public class BISQLException extends BIException {

	public BISQLException(String errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}

	public BISQLException(String errorCode, String message) {
		super(errorCode, message);
	}

	public BISQLException() {
		super();
	}

	public BISQLException(String message) {
		super(message);
	}
	
	public static final String INVALID_SESSION = "Invalid Session";
	public static final String INVALID_SQL_SYNTAX = "Invalid SQL Syntax";
	public static final String SQL_RUNTIME_ERROR = "SQL Runtime Error";

}
