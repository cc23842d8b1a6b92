/*
 * A comparison node built by passing CompareType.LT to SqlCompare.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

public class SqlLT extends SqlCompare {

	public SqlLT(){
		super(CompareType.LT);
	}
	
}
