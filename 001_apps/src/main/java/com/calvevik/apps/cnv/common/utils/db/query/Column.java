/*
 * Holds one named cell of a result row as an int, String or SQL Date, with a type tag telling
 * which accessor carries the meaningful value.
 */
package com.calvevik.apps.cnv.common.utils.db.query;

import java.sql.Date;

/**
 * <h1>COLUMN CLASS</h1>
 * <p>Class designed to represent a column in a SQL Row</p>
 * 
 * @see Row
 */

public class Column {

	private String name;
	
	private int iValue;
	private String sValue;
	private Date dValue;
	
	/**
	 * Null after the name-only constructor until a setValue call; every other constructor and
	 * setter sets it together with its matching value field.
	 */
	private DataType dataType;
	
	public Column(final String name) {
		this.name = name;
	}
	
	public Column(final String name, final int iValue) {
		this.name = name;
		this.dataType = DataType.NUMBER;
		this.iValue = iValue;
	}
	
	/**
	 * Package-private, so only code in this package, such as the cursor building rows, can change
	 * a cell. Switching type leaves the earlier value field as it was.
	 */
	void setValue(final int iValue) {
		this.dataType = DataType.NUMBER;
		this.iValue = iValue;
	}
	
	public Column(final String name, final String sValue) {
		this.name = name;
		this.dataType = DataType.STRING;
		this.sValue = sValue;
	}
	
	void setValue(final String sValue) {
		this.dataType = DataType.STRING;
		this.sValue = sValue;
	}
	
	public Column(final String name, final Date dValue) {
		this.name = name;
		this.dataType = DataType.DATE;
		this.dValue = dValue;
	}
	
	void setValue(final Date dValue) {
		this.dataType = DataType.DATE;
		this.dValue = dValue;
	}
	
	public String getName() {
		return name;
	}
	
	public DataType getDataType() {
		return this.dataType;
	}
	
	/**
	 * Returns the stored int whatever the type tag says, so check getDataType first.
	 */
	public int intValue() {
		return this.iValue;
	}
	
	public Date dateValue() {
		return this.dValue;
	}
	
	public String stringValue() {
		return this.sValue;
	}
	
	/**
	 * An enumeration type to identify the data types of the cells.
	 */
	public enum DataType {
		STRING,
		NUMBER,
		DATE;
	}
}
