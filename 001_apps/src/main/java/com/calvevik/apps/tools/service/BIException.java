/*
 * Checked base exception for BI service errors, carrying an optional error code next to the
 * message. The constants are codes for the constructors' errorCode argument.
 */
package com.calvevik.apps.tools.service;

public class BIException extends Exception {
	private String errorCode;

	public static final String BI_UNHANDLED_EXCEPTION = "BI Unhandled Exception";
	public static final String BI_ACCESS_DENIED_EXCEPTION = "BI Access Denied Exception";
	public static final String BI_OPERATION_FAILED_EXCEPTION = "BI Operation Failed Exception";
	public static final String BI_INVALID_PARAMETERS_EXCEPTION = "BI Invalid Parameters Exception";
	public static final String INVALID_URL = "Invalid URL";
	
	public BIException(String errorCode, String message, Throwable throwable) {
		super(message, throwable);
		this.errorCode = errorCode;
	}

	public BIException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public BIException(String message) {
		super(message);
	}
	
	public BIException() {
		super();
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		// Null when the exception was built with the message-only or no-argument constructor.
		return errorCode;
	}
	
	
}
