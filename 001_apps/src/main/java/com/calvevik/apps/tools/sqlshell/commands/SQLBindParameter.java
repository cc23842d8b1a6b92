/*
 * Holds one named bind value with its SQL data type. A null value stands for SQL NULL, and isNull
 * and getIsNull both report it from the value alone.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import java.math.BigDecimal;
import java.sql.Date;

public class SQLBindParameter
{
	public enum DataType {VARCHAR, NUMBER, DATE};
	
	public enum IsNull { YES, NO };
	
	private String name;
	private Object value;
	/**
	 * The VARCHAR default is overwritten by every constructor call, including when a null type is
	 * passed.
	 */
	private DataType dataType=DataType.VARCHAR;
	
	public SQLBindParameter(String name,DataType type,Object value)
	{
		this.name=name;
		this.dataType=type;
		this.value=value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setValue(Object value) {
		this.value=value;
	}
	
	public boolean isNull() {
		return value==null;
	}
	
	public IsNull getIsNull() {
		if(value==null)
			return IsNull.YES;
		return IsNull.NO;
	}

	public void setDataType(DataType dataType) {
		this.dataType=dataType;
	}

	/**
	 * Only YES has an effect, clearing the value. NO leaves the current value, even a null one,
	 * unchanged.
	 */
	public void setIsNull(IsNull yes) {
		if(yes==IsNull.YES)
			value=null;
	}
	
	public static SQLBindParameter createNumber(String name, BigDecimal value)
	{
		return new SQLBindParameter(name,DataType.NUMBER,value);
	}

	public static SQLBindParameter createDate(String name, Date value)
	{
		return new SQLBindParameter(name,DataType.DATE,value);
	}

	public static SQLBindParameter createVarchar(String name, String value)
	{
		return new SQLBindParameter(name,DataType.VARCHAR,value);
	}

	/**
	 * Builds a new parameter with the same name, type and value reference.
	 */
	public SQLBindParameter duplicate() {
		return new SQLBindParameter(name,dataType,value);
	}
}
