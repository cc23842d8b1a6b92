/*
 * A comparison node built by passing CompareType.LE to SqlCompare.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

public class SqlLE extends SqlCompare{

	public SqlLE(){
		super(CompareType.LE);
	}
	
}
