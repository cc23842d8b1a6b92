/*
 * Checked exception with a fixed message reporting that the connection to the servers failed.
 */
package com.calvevik.apps.tools.charter.exception;

public class InternetException extends TurboActivateException {
    
    public InternetException() {
        super("Connection to the servers failed.");
    }
}
