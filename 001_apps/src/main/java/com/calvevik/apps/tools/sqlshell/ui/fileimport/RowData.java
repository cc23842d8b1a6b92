/*
 * Ordered cell values for one imported row; the importer adds null for an empty cell, and
 * getColumns returns the live list.
 */
package com.calvevik.apps.tools.sqlshell.ui.fileimport;

import java.util.ArrayList;

public class RowData {
    private ArrayList<String> columns = new ArrayList<>();

    public void addColumn(String value) {
        columns.add(value);
    }

    public ArrayList<String> getColumns() {
        return columns;
    }

    public int getLength() {
        return columns.size();
    }
}
