/*
 * Catalog-specific BIException whose four constructors pass straight to BIException; the two
 * constants are error codes for the errorCode argument.
 */
package com.calvevik.apps.tools.service;

public class BICatalogException extends BIException {

	public BICatalogException() {
	}

	public BICatalogException(String message) {
		super(message);
	}

	public BICatalogException(String errorCode, String message) {
		super(errorCode, message);
	}
	
	public BICatalogException(String errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}

	public static final String INSTALL_FAILED = "INSTALLED FAILED";
	public static final String FOLDER_ALREADY_EXISTS = "FOLDER_ALREADY_EXISTS";
	
}
