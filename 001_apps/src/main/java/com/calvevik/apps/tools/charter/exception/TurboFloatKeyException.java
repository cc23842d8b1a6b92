/*
 * Checked exception with a fixed message saying the product key is the wrong kind for this
 * activation.
 */
package com.calvevik.apps.tools.charter.exception;

public class TurboFloatKeyException extends TurboActivateException {
    
    public TurboFloatKeyException() {
        super("The product key used is for TurboFloat, not TurboActivate.");
    }
}
