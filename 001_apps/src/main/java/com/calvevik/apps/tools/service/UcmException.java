/*
 * Checked exception for content-server file operations, pairing a message with an error code taken
 * from the constants here, such as INVALID_URL for a bad service address. The one- and
 * zero-argument constructors leave the code null.
 */
package com.calvevik.apps.tools.service;

public class UcmException extends Exception {
    /**
     * Codes callers pass as errorCode; the download helper uses the unhandled and invalid-URL
     * ones.
     */
    public static final String UCM_UNHANDLED_EXCEPTION = "UCM Unhandled Exception";
    public static final String UCM_ACCESS_DENIED_EXCEPTION = "UCM Access Denied Exception";
    public static final String UCM_OPERATION_FAILED_EXCEPTION = "UCM Operation Failed Exception";
    public static final String UCM_INVALID_PARAMETERS_EXCEPTION = "UCM Invalid Parameters Exception";

    public static final String INVALID_URL = "Invalid URL";

    private String errorCode;

    public UcmException(String errorCode, String message, Throwable throwable) {
        super(message, throwable);
        this.errorCode = errorCode;
    }

    public UcmException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public UcmException(String message) {
        super(message);
    }

    public UcmException() {
      super();
    }

    public String getErrorCode() {
        return errorCode;
    }
}
