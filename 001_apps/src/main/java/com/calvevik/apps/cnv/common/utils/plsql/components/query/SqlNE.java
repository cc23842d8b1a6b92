/*
 * A SqlCompare built with CompareType.NE; its getOperator override chooses among the three
 * spellings of not-equal.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

public class SqlNE extends SqlCompare {
	
	protected NEType neType;
	
	public SqlNE(){
		super(CompareType.NE);
	}

	public void setNeType(NEType neType) {
		this.neType = neType;
	}

	public NEType getNeType() {
		return neType;
	}
	
	public enum NEType{
		LT_GT,EX_EQ,CT_EQ
	}

	/**
	 * neType must be set before this is called, since switching on a null enum throws. Each
	 * constant maps to its own spelling, for example EX_EQ gives "!=".
	 */
	@Override
	protected String getOperator() {
		switch(neType){
		 case LT_GT : return "<>";
		 case EX_EQ : return "!=";
		 case CT_EQ : return "^=";
		default :return "!=";
		}
	}
	
}
