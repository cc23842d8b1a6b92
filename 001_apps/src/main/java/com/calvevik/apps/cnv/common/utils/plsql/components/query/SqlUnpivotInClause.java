/*
 * Renders the IN part of an unpivot clause as the keyword IN followed by its expressions inside
 * brackets, and passes visitors down to each expression. The setter stores the caller's list
 * itself, so later changes to that list appear in the output.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlUnpivotInClause implements PLSQLText,Visitable{
	protected ArrayList<SqlUnpivotInExpression> expressions=new ArrayList<SqlUnpivotInExpression>();

	public void setExpressions(ArrayList<SqlUnpivotInExpression> expressions) {
		this.expressions = expressions;
	}

	public ArrayList<SqlUnpivotInExpression> getExpressions() {
		return expressions;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		code.append(FormatUtil.formatKeyWord("IN"));
		code.append(" ");
		//TODO BRACKET SETTING
		code.append("(");
		// The indent passed in is the length of the text already on the last line, taken after "IN
		// (" is appended. That is 4 if the keyword prints as two characters, which lets wrapped
		// list lines line up after the opening bracket.
		code.append(FormatUtil.indentTextIFL(FormatUtil.formatList(this.expressions, 0),FormatUtil.getLastLineLength(code)));
		code.append(")");
		
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// The clause is notified before its children, so a visitor sees it first and then each
		// expression in list order.
		for(SqlUnpivotInExpression expr:this.expressions){
			expr.visitor(context);
		}		
	}
	
}
