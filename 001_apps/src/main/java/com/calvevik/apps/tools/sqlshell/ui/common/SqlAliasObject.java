/*
 * An SQLObject of type ALIAS holding a name and the caller's list of table names, kept without
 * copying.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import java.util.ArrayList;

public class SqlAliasObject extends SQLObject {

	ArrayList<String> tableNameList;
	
	public SqlAliasObject(String name, ArrayList<String> tableNameList) {
		super(SQLObjectType.ALIAS, name);
		this.tableNameList = tableNameList;
	}

	public ArrayList<String> getTableNameList() {
		return tableNameList;
	}
	
}
