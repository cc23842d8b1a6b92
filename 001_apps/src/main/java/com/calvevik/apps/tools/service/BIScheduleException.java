package com.calvevik.apps.tools.service;

/**
 * Error of a scheduled report job: creating, submitting or tracking it.
 */
public class BIScheduleException extends BIException {

	public BIScheduleException() {
	}

	public BIScheduleException(String message) {
		super(message);
	}

	public BIScheduleException(String errorCode, String message) {
		super(errorCode, message);
	}

	public BIScheduleException(String errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}

}
