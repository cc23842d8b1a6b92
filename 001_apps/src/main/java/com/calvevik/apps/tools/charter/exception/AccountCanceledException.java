/*
 * Checked exception with a fixed message saying activation is refused because the account is
 * cancelled.
 */
package com.calvevik.apps.tools.charter.exception;

public class AccountCanceledException extends TurboActivateException {
    
    public AccountCanceledException() {
        super("Can't activate because the LimeLM account is cancelled.");
    }
}
