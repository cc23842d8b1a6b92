/*
 * Unchecked error for a service-type key that a manager holds no record of.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

public class ServiceNotFoundException extends RuntimeException {

    public ServiceNotFoundException(String message) {
        super(message);
    }
    
}
