package com.calvevik.apps.tools.sqlshell.ui.common.table;

/**
 * Column definition.
 */
public class ResultSetColumn
{
	String name;
	int sqlDataType;
	String dataTypeName;
	String className;
	ColumnDataType columnDataType;
	boolean nchar;
	int scale;
	int precision;
	String dataTypeNameValue;
	boolean hasData;

	/**
	 * Constructor.
	 * 
	 * @param name
	 *          Name of the column
	 * @param dataType
	 *          SQL Data Type
	 * @param dataTypeName
	 *          Data Type Name
	 * @param className
	 *          Class Name
	 * @param nchar
	 *          If NVARCHAR or NCHAR
	 */
	public ResultSetColumn( String name, int dataType, String dataTypeName,
			String className, boolean nchar, int scale, int precision )
	{
		this.name = name;
		this.sqlDataType = dataType;
		this.dataTypeName = dataTypeName;
		this.className = className;
		// Derived from the type code, type name and nchar flag together.
		this.columnDataType = ColumnDataType.fromSQLDataTypeName( dataType,
				dataTypeName, nchar );
		this.nchar = nchar;
		this.scale = scale;
		this.precision = precision;
		// Appends precision, then scale if set. NUMBER,10,2 gives "NUMBER(10,2)", and scale 0
		// gives "NUMBER(10)". Precision 0 gives "NUMBER" and ignores scale.
		dataTypeNameValue = dataTypeName
				+ ( ( precision == 0 ) ? ""
						: "(" + precision + ( ( scale == 0 ) ? "" : "," + scale ) + ")" );

		// Stays false until setHasData reports a non-null value.
		hasData = false;
	}

	@Override
	public String toString()
	{
		return name;
	}

	/**
	 * Returns the data type name of the column, with precision and scale if set.
	 * @return Data type name of the column
	 */
	public String getDataTypeName()
	{
		return dataTypeNameValue;
	}

	/**
	 * Describes the column.
	 * 
	 * @return Column description
	 */
	public String describe()
	{
		// Colon-separated; scale and precision are left out and nchar is shown as Y or N.
		return name + ":" + sqlDataType + ":" + dataTypeName + ":" + className
				+ ":" + columnDataType + ":" + ( nchar ? "Y" : "N" );
	}

	/**
	 * Sets if the column has at least one non null-valued data in the result set.
	 * 
	 * @param hasNonNullColValue
	 *          TRUE if the column has non null value. FALSE otherwise.
	 */
	public void setHasData( boolean hasNonNullColValue )
	{
		hasData = hasNonNullColValue;
	}

	/**
	 * Returns if the column has at least one non null-valued data in the result
	 * set.
	 * 
	 * @return TRUE if the column has non null value. FALSE otherwise.
	 */
	public boolean hasData()
	{
		return hasData;
	}
}
