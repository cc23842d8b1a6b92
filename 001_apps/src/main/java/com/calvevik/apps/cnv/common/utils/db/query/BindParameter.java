package com.calvevik.apps.cnv.common.utils.db.query;

import java.sql.Date;

/**
 * Holds one bind parameter occurrence found in a query. It holds one typed value, and the type
 * says which value field is meaningful.
 */
public class BindParameter {
	private String name;
	private DataType type;
	private int iValue;
	private Date dValue;
	private String sValue;
	
	private boolean initialized;
	private int index;
	
	
	/**
	 * Construct a Bind Parameter from a name.
	 * 
	 * @param index Position of the parameter in the query
	 * @param name Name of the parameter
	 */
	 BindParameter(final int index, final String name) {
		this.name = name;
		this.initialized = false;
		this.index = index;
	}
	
	
	/**
	 * Set an integer value for being used as a bind parameter
	 * 
	 * @param value The value 
	 */
	public void setValue(final int value) {
		// Each setter switches the type but leaves the other value fields as they were. Readers
		// must pick the accessor from getType, not from which field is non-null.
		this.iValue = value;
		this.type = DataType.NUMBER;
		this.initialized = true;
	}
	
	
	/**
	 * Set an string value for being used as a bind parameter
	 * 
	 * @param value The value 
	 */
	public void setValue(final String value) {
		this.sValue = value;
		this.type = DataType.STRING;
		this.initialized = true;
	}
	
	
	/**
	 * Set a date value for being used as a bind parameter
	 * 
	 * @param value The value 
	 */
	public void setValue(final Date value) {
		this.dValue = value;
		this.type = DataType.DATE;
		this.initialized = true;
	}
	
	
	/**
	 * Returns the type of this bind parameter.
	 * 
	 * @return BindParameter.DataType enumeration value
	 */
	public DataType getType() {
		// Null until one of the setValue overloads runs. SQLCursor relies on isInitialized to
		// avoid switching on a null type.
		return this.type;
	}
	
	
	/**
	 * Returns the integer value contained in this parameter if its type is integer.
	 * 
	 * @return Column value stored as integer
	 */
	public int intValue() {
		// Returns 0 if no int value was ever set. The type is not checked.
		return this.iValue;
	}
	
	
	/**
	 * Returns the date value contained in this parameter if its type is Date
	 * 
	 * @return Column value being stored as SQL Date
	 */
	public Date dateValue() {
		return this.dValue;
	}
	
	
	/**
	 * Returns the string value contained in this parameter if its type is String.
	 * 
	 * @return Column value as string.
	 */
	public String stringValue() {
		return this.sValue;
	}
	
	
	/**
	 * Get this parameter's name.
	 * 
	 * @return The parameter's name
	 */
	public String getName() {
		return this.name;
	}
	
	
	/**
	 * Get if this parameter was initialised with a data value.
	 * @return <b>true</b> if has a value<br/><b>false</b> otherwise
	 */
	public boolean isInitialized() {
		return this.initialized;
	}
	
	
	/**
	 * Get the parameter index at which this parameter exists in a query
	 * 
	 * @return Index at which the bind parameter appears
	 */
	public int getIndex() {
		return this.index;
	}
	
	
	public enum DataType {
		STRING,
		NUMBER,
		DATE;
	}
}
