package com.calvevik.apps.tools.charter.exception;

/**
 * Thrown when the trial period has run out.
 */
public class TrialExpiredException extends TurboActivateException {

    public TrialExpiredException() {
        super("The trial has expired.");
    }
}
