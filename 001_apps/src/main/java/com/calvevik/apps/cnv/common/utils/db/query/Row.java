package com.calvevik.apps.cnv.common.utils.db.query;

/**
 * <h1>ROW CLASS</h1>
 * <p>Class designed to represent a row of a SQL result, one Column per position</p>
 * 
 * @see Column
 */

public class Row {

	private Column[] columns;
	
	/**
	 * Positions run from 0 to columnCount - 1 and start out empty.
	 */
	public Row(final int columnCount) {
		this.columns = new Column[columnCount];
	}
	
	void setColumn(final int index, final Column column) {
		this.columns[index] = column;
	}
	
	public Column getColumn(final int index) {
		return this.columns[index];
	}
	
	public int getColumnCount() {
		return this.columns.length;
	}
}
