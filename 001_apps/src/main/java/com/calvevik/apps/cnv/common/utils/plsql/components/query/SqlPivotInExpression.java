/*
 * Models one entry of a PIVOT IN list and prints it as ANY, as a single expression, or as a
 * bracketed expression group, followed by an optional AS alias. Visiting reports the entry and
 * then each of its expressions.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * One entry of a PIVOT IN list: ANY, or an expression or expression group with an optional alias.
 */
public class SqlPivotInExpression implements PLSQLText,Visitable{
	protected boolean any;
	protected ArrayList<SqlExpression> expressions=new ArrayList<SqlExpression>();
	protected String alias;

	public void setAny(boolean any) {
		this.any = any;
	}

	public boolean isAny() {
		return any;
	}

	public void setExpressions(ArrayList<SqlExpression> expressions) {
		this.expressions = expressions;
	}

	public ArrayList<SqlExpression> getExpressions() {
		return expressions;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		// ANY returns at once, so expressions and alias are ignored in printing, although visitor
		// still walks the expressions.
		if(this.any){
			code.append(FormatUtil.formatKeyWord("ANY"));
			return code;
		}
		// A single expression is printed bare; any other count is wrapped in brackets.
		if(this.expressions.size()==1){
			code.append(this.expressions.get(0).getPLSQLText());
		}
		else{
			code.append("(");
			// Here formatList gets no start position and no indentTextIFL shift, unlike the lists
			// in the enclosing IN clause.
			code.append(FormatUtil.formatList(this.expressions));
			code.append(")");
		}
		// The alias follows either form, so a group prints as (a, b) AS x and a single expression
		// as a AS x.
		if(this.alias!=null){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AS"));
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(this.alias));
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(SqlExpression expr:this.expressions){
			expr.visitor(context);
		}
	}

}
