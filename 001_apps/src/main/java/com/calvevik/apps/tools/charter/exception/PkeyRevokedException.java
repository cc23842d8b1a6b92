/*
 * Checked exception with a fixed message reporting that the product key was revoked.
 */
package com.calvevik.apps.tools.charter.exception;

public class PkeyRevokedException extends TurboActivateException {
    
    public PkeyRevokedException() {
        super("The product key has been revoked.");
    }
}
