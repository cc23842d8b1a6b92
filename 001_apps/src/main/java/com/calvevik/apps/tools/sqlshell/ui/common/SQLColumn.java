package com.calvevik.apps.tools.sqlshell.ui.common;

/**
 * Representation of column details in a SQL query
 */
public class SQLColumn {
	/**
	 * Name of parent table / view
	 */
	protected String tableName;
	/**
	 * Name of the column
	 */
	protected String columnName;
	/**
	 * Datatype of the column
	 */
	protected String datatype;

	/**
	 * Default constructor for creating representation of column in SQL Query<br>
	 * Name of the parent table and column name are mandatory to identify this column
	 * @param tableName Name of parent table
	 * @param columnName Name of column
	 * @param datatype Datatype of column
	 */
	public SQLColumn(String tableName, String columnName, String datatype) {
		// After construction, the table name and datatype are never null because null becomes an
		// empty string; the column name is kept exactly as given.
		this.tableName = tableName == null ? "" : tableName;
		this.columnName = columnName;
		this.datatype = datatype == null ? "" : datatype;
	}

	/**
	 * Update attributes of this SQLColumn instance when loading details
	 * @param tableName Name of parent table
	 * @param columnName Name of column
	 * @param datatype Datatype of column
	 */
	void setDetails(String tableName, String columnName, String datatype) {
		// Uses the same null handling as the constructor, so the getters keep the same guarantees
		// after the details are reloaded.
		this.tableName = tableName == null ? "" : tableName;
		this.columnName = columnName;
		this.datatype = datatype == null ? "" : datatype;
	}

	/**
	 * Getter method to fetch name of parent table
	 * @return name of parent table
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Getter method to fetch name of column
	 * @return name of column
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * Getter method to fetch datatype of column
	 * @return datatype of column
	 */
	public String getDatatype() {
		return datatype;
	}

}
