/*
 * Base checked exception for the activation errors, carrying only a message from the caller.
 */
package com.calvevik.apps.tools.charter.exception;

public class TurboActivateException extends Exception {
    
    public TurboActivateException(String message) {
        super(message);
    }
}
