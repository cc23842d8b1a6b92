/*
 * Unchecked error for a key that is registered but whose recorded state is STOPPED.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

public class ServiceNotStartedException extends RuntimeException{

    public ServiceNotStartedException(String message) {
        super(message);
    }
    
}
