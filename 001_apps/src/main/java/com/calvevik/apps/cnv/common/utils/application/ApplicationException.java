package com.calvevik.apps.cnv.common.utils.application;

/**
 * Unchecked; thrown where the application cannot go on with a request.
 */
public class ApplicationException extends RuntimeException {

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }

}
