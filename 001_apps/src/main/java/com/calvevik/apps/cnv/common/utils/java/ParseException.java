package com.calvevik.apps.cnv.common.utils.java;

/**
 * Thrown by JavaSourceFactory when a source cannot be read or parsed. Unchecked, so the
 * createNew methods declare no throws; the cause holds the original reader or grammar error.
 */
public class ParseException extends RuntimeException {

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
