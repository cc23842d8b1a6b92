/*
 * Application-level error raised when import input cannot be parsed, for example malformed rows,
 * optionally carrying the underlying cause.
 */
package com.calvevik.apps.tools.sqlshell.ui.fileimport;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;

public class ImportException extends ApplicationException {
    public ImportException(String message) {
        super(message);
    }

    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
