/*
 * Receives each parsed row; header rows go to processHeaderRow instead.
 */
package com.calvevik.apps.tools.sqlshell.ui.fileimport;

public interface RowCallback {
    void processRow(RowData row);
    void processHeaderRow(RowData row);
}
