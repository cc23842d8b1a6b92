/*
 * Checked exception with a fixed message saying the product still needs activation.
 */
package com.calvevik.apps.tools.charter.exception;

public class NotActivatedException extends TurboActivateException {

    public NotActivatedException() {
        super("The product needs to be activated.");
    }
}
