/*
 * Fixed description of one argument or return value of an SQLMethod; its mode and default flag
 * decide whether generateCallSQL marks it mandatory.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public class SQLMethodParam {

	private String name;
	private String dataType;
	private int position;
	private boolean defaulted;
	private SQLMethodParamMode mode;

	public SQLMethodParam(String name, String dataType, int position, boolean defaulted, SQLMethodParamMode mode) {
		super();
		this.name = name;
		this.dataType = dataType;
		this.position = position;
		this.defaulted = defaulted;
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public String getDataType() {
		return dataType;
	}

	public int getPosition() {
		return position;
	}

	public boolean isDefaulted() {
		return defaulted;
	}

	public SQLMethodParamMode getMode() {
		return mode;
	}
}
