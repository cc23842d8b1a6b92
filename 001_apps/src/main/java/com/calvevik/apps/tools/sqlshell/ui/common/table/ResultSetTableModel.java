package com.calvevik.apps.tools.sqlshell.ui.common.table;

/**
 * Takes a row as well as a column, so cells in one column may report different metadata.
 */
public interface ResultSetTableModel {
	/**
	 * Gets the ResultSetColumn corresponding to row and column
	 */
    public ResultSetColumn getMetaData(int row, int column);
}
