/*
 * Unchecked exception for reporting a requested feature as unavailable, optionally wrapping the
 * underlying cause.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

@SuppressWarnings("serial")
public class FeatureNotSupportedException extends RuntimeException {

    public FeatureNotSupportedException(String message) {

        super(message);
    }

    public FeatureNotSupportedException(String message, Throwable t) {
        super(message, t);
    }
}
