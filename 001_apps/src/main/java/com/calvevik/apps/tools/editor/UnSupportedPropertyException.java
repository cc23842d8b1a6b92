/*
 * Unchecked exception that carries only a message.
 */
package com.calvevik.apps.tools.editor;

public class UnSupportedPropertyException extends RuntimeException {

    public UnSupportedPropertyException(String message) {
        super(message);
    }

}
