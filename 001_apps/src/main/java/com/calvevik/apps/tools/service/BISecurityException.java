package com.calvevik.apps.tools.service;

/**
 * Login, logout and service-address error. The error code tells the kind, for example "Invalid URL"
 * or "Invalid BIPSessionToken".
 */
public class BISecurityException extends BIException {

	public BISecurityException() {
	}

	public BISecurityException(String message) {
		super(message);
	}

	public BISecurityException(String errorCode, String message) {
		super(errorCode, message);
	}

	public BISecurityException(String errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}

}
