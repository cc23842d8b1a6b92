/*
 * Checked exception with a fixed message reporting that the trial extension was already used.
 */
package com.calvevik.apps.tools.charter.exception;

public class TrialExtUsedException extends TurboActivateException {
    
    public TrialExtUsedException() {
        super("The trial extension has already been used.");
    }
}
