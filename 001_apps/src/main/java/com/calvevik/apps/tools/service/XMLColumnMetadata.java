/*
 * Holds the description of one result column: its name, JDBC type code, type name, Java class
 * name, scale and precision. Both constructors call init first, so a column starts as Types.CHAR /
 * "CHAR" / java.lang.String with scale and precision 0 until setters change it. setColumnType also
 * rewrites the type name, so a name set through setColumnTypeName must come after it to last.
 */
package com.calvevik.apps.tools.service;

import java.sql.Types;

public class XMLColumnMetadata {
	private String columnName;
	private int columnType;
	private String columnTypeName;
	private String columnClassName;
	private int scale;
	private int precision;
	
	public XMLColumnMetadata() {
		this.init();
	}
	
	public XMLColumnMetadata(String columnName) {
		this.init();
		this.columnName = columnName;
	}
	
	private void init() {
		this.columnType = Types.CHAR;
		this.columnTypeName = "CHAR";
		this.columnClassName = "java.lang.String";
		this.scale = 0;
		this.precision = 0;
	}
	
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return this.columnName;
	}

	/**
	 * Maps the code to a type name: VARCHAR gives "VARCHAR2", FLOAT "NUMBER", DATE "DATE", CLOB
	 * "CLOB", and any other code, such as Types.INTEGER, gives "UNKNOWN". The class name is left
	 * as it was.
	 */
	public void setColumnType(int columnType) {
		this.columnType = columnType;
		if(columnType == Types.VARCHAR) {
			this.columnTypeName = "VARCHAR2";
		}
		else if(columnType == Types.FLOAT) {
			this.columnTypeName = "NUMBER";
		}
		else if(columnType == Types.DATE) {
			this.columnTypeName = "DATE";
		}
		else if(columnType == Types.CLOB) {
			this.columnTypeName = "CLOB";
		}
		else {
			this.columnTypeName = "UNKNOWN";
		}
	}

	public int getColumnType() {
		return columnType;
	}

	public void setColumnTypeName(String columnTypeName) {
		this.columnTypeName = columnTypeName;
	}
	
	public boolean isNCHAR() {
		// Not implemented..
		return false;
	}

	public String getColumnTypeName() {
		return this.columnTypeName;
	}

	public void setColumnClassName(String columnClassName) {
		this.columnClassName = columnClassName;
	}

	public String getColumnClassName() {
		return this.columnClassName;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getScale() {
		return scale;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getPrecision() {
		return precision;
	}
}
