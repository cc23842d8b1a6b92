/*
 * Maps each report parameter constant to the name sent with a report request, and both getName and
 * toString return that name instead of the constant's own name.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

/**
 * Various parameters for various Reports which can be passed using ReportService API.
 */
public enum BIReportParameterNames {
	ENTITY_TYPE ("P_ENTITY_TYPE"),
	OBJECT_TYPE ("P_OBJECT_TYPE"),
	OBJECT_NAME ("P_OBJECT_NAME"),
	/**
	 * The constant is OWNER, but the name sent is P_OBJECT_OWNER.
	 */
	OWNER ("P_OBJECT_OWNER"),
	OBJECT_ID ("P_OBJECT_ID"),
	COLUMN_NAME ("P_COLUMN_NAME"),
	USER_NAME("P_USER_NAME"),
	FETCH_SIZE("P_FETCH_SIZE"),
	QRY_STMT("P_QRY_STMT"),
	TABLE_NAME("P_TABLE_NAME"),
	TABLE_NAME_LIST("P_TABLE_NAME_LIST");
	
	
	private final String paramName;
	
	private BIReportParameterNames (String name){
		this.paramName = name;
	}
	public String getName(){
		return paramName;
	}
	public String toString(){
		return this.paramName;
	}
}
