/*
 * Holds one parsed argument. Its setters are package-private, so only this package fills it, and
 * booleanValue is true only when the text equals true, ignoring case.
 */
package com.calvevik.apps.tools.shell.utils;

public class CommandArgument {
	
	private String name;
	private String alias;
	private String value;
	
	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public String getValue() {
		return value;
	}
	
	void setName(String name) {
		this.name = name;
	}
	
	void setAlias(String alias) {
		this.alias = alias;
	}
	
	void setValue(String value) {
		this.value = value;
	}
	
	public boolean booleanValue() {
		return Boolean.parseBoolean(value);
	}
	
	@Override
	public String toString() {
		// Shows "?" in place of an unset name.
		return (name != null ? name : "?") + " = " + value;
	}
}
