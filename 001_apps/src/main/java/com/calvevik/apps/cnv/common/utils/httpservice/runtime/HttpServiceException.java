package com.calvevik.apps.cnv.common.utils.httpservice.runtime;

/**
 * If any error occurs in service execution, the
 * exception will be wrapped in this object as the cause
 */
public class HttpServiceException extends Exception {
    /**
     * Kept public here. A fixed value keeps serialized forms compatible across recompiles.
     */
    public static final long serialVersionUID = 0L;

    /**
     * Creates an HttpServiceException with the specified
     * detail message
     *
     * @param message the detail message
     */
    public HttpServiceException(String message) {
        super(message);
    }

    /**
     * Creates an HttpServiceException with the specified
     * detail message and root cause exception
     *
     * @param message the detail message
     * @param exception the root cause exception
     */
    public HttpServiceException(String message, Throwable exception) {
        // The root cause stays available through getCause().
        super(message, exception);
    }
}
