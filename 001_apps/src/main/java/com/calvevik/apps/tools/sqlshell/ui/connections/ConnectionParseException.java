/*
 * Checked exception that carries a message and, optionally, the cause of a failed parse.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

public class ConnectionParseException extends Exception {

    public ConnectionParseException(String message, Throwable t) {
        super(message, t);
    }
    
    public ConnectionParseException(String message) {
        super(message);
    }
    
}
