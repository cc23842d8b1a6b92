/*
 * Models the IN part of a PIVOT clause, holding either a subquery or a list of IN entries, and
 * prints it as IN followed by a bracketed body. When both are set, printing uses only the
 * subquery, but visiting still walks the subquery and then every list entry, so a visitor can
 * reach entries that are never printed.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Prints the IN part of a PIVOT clause: "IN (subquery)" or "IN (expr [AS alias], ...)", where an
 * entry may be ANY.
 */
public class SqlPivotInClause implements PLSQLText,Visitable{
	protected SqlSubQuery subquery;
	protected ArrayList<SqlPivotInExpression> pivotInExpressions=new ArrayList<SqlPivotInExpression>();

	public void setSubquery(SqlSubQuery subquery) {
		this.subquery = subquery;
	}

	public SqlSubQuery getSubquery() {
		return subquery;
	}

	public void setPivotInExpressions(ArrayList<SqlPivotInExpression> pivotInExpressions) {
		this.pivotInExpressions = pivotInExpressions;
	}

	public ArrayList<SqlPivotInExpression> getPivotInExpressions() {
		return pivotInExpressions;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		code.append(FormatUtil.formatKeyWord("IN"));
		code.append(" ");
		code.append("(");
		// The subquery takes the place of the list when it is set.
		if(this.subquery!=null){
			// Both branches shift their body by the width of the last line so far; with the
			// keyword unchanged, IN ( is 4 characters.
			code.append(FormatUtil.indentTextIFL(this.subquery.getPLSQLText(),FormatUtil.getLastLineLength(code)));
		}
		else{
			code.append(FormatUtil.indentTextIFL(FormatUtil.formatList(this.pivotInExpressions, 0),FormatUtil.getLastLineLength(code)));
		}
		code.append(")");
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(this.subquery!=null){
			this.subquery.visitor(context);
		}
		// The list is visited even when a subquery is present, and a null list throws
		// NullPointerException here.
		for(SqlPivotInExpression expr:this.pivotInExpressions){
			expr.visitor(context);
		}
	}

}
