package com.calvevik.apps.cnv.common.utils.application.service;

/**
 * Checked; thrown when a service fails to do its work.
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

}
