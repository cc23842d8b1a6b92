/*
 * Renders a WHERE clause whose body is either a SQL condition or CURRENT OF a cursor, chosen by
 * conditionType. The type must be set together with its matching field: SQL_CONDITION reads
 * condition and CURRENT_OF_CURSOR reads cursor, both when printing and when visiting. Whether the
 * body breaks onto a new line after WHERE follows the global BREAK_AFTER_KEYWORD setting from
 * PLSQLFormat.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.Cursor;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlWhereClause implements PLSQLText,Visitable{
	protected SqlCondition condition;
	protected Cursor cursor;
	protected ConditonType conditionType;
	
	/**
	 * Picks which of condition or cursor is printed and visited; the field not picked may stay
	 * null.
	 */
	public static enum ConditonType{SQL_CONDITION,CURRENT_OF_CURSOR};


	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	public Cursor getCursor() {
		return cursor;
	}

	public void setConditionType(ConditonType conditionType) {
		this.conditionType = conditionType;
	}

	public ConditonType getConditionType() {
		return conditionType;
	}


	public void setCondition(SqlCondition condition) {
		this.condition = condition;
	}


	public SqlCondition getCondition() {
		return condition;
	}


	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		code.append(FormatUtil.formatAndAlignKeyWord("WHERE"));
		code.append(" ");
		UserSetting setting =PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
		
		// When the setting is on, a newline follows "WHERE " and the first line of the body is
		// indented with indentFirst. Otherwise the body continues on the same line.
		if(setting.booleanValue()){
			code.append(FormatUtil.newLine());
		}
		
		// There is no default for conditionType, so it must be set before printing; a null value
		// makes this switch throw NullPointerException.
		switch(this.conditionType) 
	       { 
	       case SQL_CONDITION: 
	    	   code.append(setting.booleanValue()?FormatUtil.indentFirst(this.condition.getPLSQLText()):this.condition.getPLSQLText());
	        break; 
	       case CURRENT_OF_CURSOR:
	    	   // Only the CURRENT OF keyword goes through indentFirst; the cursor text is appended
	    	   // after it unchanged.
	    	   code.append(setting.booleanValue()?FormatUtil.indentFirst(FormatUtil.formatKeyWord("CURRENT OF ")):FormatUtil.formatKeyWord("CURRENT OF ")); 
	    	   code.append(this.cursor.getPLSQLText());
	        break; 
	       default: 
	    	//TODO Throw invalid exception 
	       }
		return code;
	}


	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// Uses the same choice as getPLSQLText: only the field that matches conditionType is
		// visited.
		switch(this.conditionType) 
	       { 
	       case SQL_CONDITION: 
	    	   this.condition.visitor(context);;
	        break; 
	       case CURRENT_OF_CURSOR:
	    	   this.cursor.visitor(context);
	        break; 
	       default: 
	    	//TODO Throw invalid exception 
	       }		
	}
	
}
