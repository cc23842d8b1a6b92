/*
 * Checked exception with a fixed message reporting that the trial extension has expired.
 */
package com.calvevik.apps.tools.charter.exception;

public class TrialExtExpiredException extends TurboActivateException {
    
    public TrialExtExpiredException() {
        super("The trial extension has expired.");
    }
}
