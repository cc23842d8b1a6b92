/*
 * Checked exception that wraps the underlying cryptographic or encoding failure as its cause.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

public class EncryptionFailedException extends Exception {

    public EncryptionFailedException(String message, Throwable t) {
        super(message, t);
    }
    
}
