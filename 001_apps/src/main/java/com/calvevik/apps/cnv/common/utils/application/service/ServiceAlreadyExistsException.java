/*
 * Unchecked error raised when the same service-type key is registered twice with one manager.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

public class ServiceAlreadyExistsException extends RuntimeException{

    public ServiceAlreadyExistsException(String message) {
        super(message);
    }
    
}
