/*
 * BIException for external report service failures, with error codes for invalid credentials and a
 * missing report object; unlike its siblings it has no message-only constructor.
 */
package com.calvevik.apps.tools.service;

public class BIExternalReportException extends BIException {

	public BIExternalReportException(String errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}

	public BIExternalReportException(String errorCode, String message) {
		super(errorCode, message);
	}

	public BIExternalReportException() {
		super();
	}
	
	public static final String INVALID_CREDENTIALS = "Invalid Credentials";
	public static final String REPORT_OBJECT_NOT_EXISTS = "Report object not exists";

}
