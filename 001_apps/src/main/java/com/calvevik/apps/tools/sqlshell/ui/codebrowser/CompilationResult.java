/*
 * Value object that a compile step returns: an outcome status, whether the caller should reload,
 * and the object produced. The one-argument constructor leaves reload false and resultingObject
 * null.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;

public class CompilationResult {

    private Status status;
    private boolean reload = false;
    private SQLObject resultingObject;

    public CompilationResult(Status status) {
	this.status = status;
    }

    public CompilationResult(Status status, boolean reload, SQLObject resultingObject) {
	this.status = status;
	this.reload = reload;
	this.resultingObject = resultingObject;
    }

    public Status getStatus() {
	return status;
    }

    public boolean isReload() {
	return reload;
    }

    public SQLObject getResultingObject() {
	return resultingObject;
    }

    /**
     * Compile outcomes: no connection, fatal error, success, success with errors, or not compiled.
     */
    public static enum Status {
	NO_CONNECTION, FATAL_ERROR, SUCCESS, SUCCESS_WITH_ERRORS, NO_COMPILE
    };
}
