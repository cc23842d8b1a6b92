/*
 * Wraps a command's error message so it can be stored in a CommandResult under NAME.
 */
package com.calvevik.apps.tools.sqlshell.commands;

public class ErrorInfo {
    public final static String NAME="ErrorInfo";
    private String errorMessage;

    public ErrorInfo(String errorMessage) {
        this.errorMessage=errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
