/*
 * Kinds of source file the import code distinguishes between.
 */
package com.calvevik.apps.tools.sqlshell.ui.fileimport;

public enum ImportType {

    SPREADSHEET,
    DELIMITED_TEXT_FILE,
    FIXED_LENGTH_TEXT_FILE

}
