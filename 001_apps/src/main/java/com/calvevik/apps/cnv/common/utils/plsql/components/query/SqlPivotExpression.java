/*
 * Holds one aggregate of a PIVOT clause with an optional alias and prints it as the aggregate text
 * followed by AS and the formatted alias. Both parts tolerate null: a missing expression prints
 * only the AS part, and visiting skips it.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * One aggregate of a PIVOT clause: "aggregate(expr) [AS alias]".
 */
public class SqlPivotExpression implements PLSQLText,Visitable{
	protected SqlExpression expression;
	protected String alias;

	public void setExpression(SqlExpression expression) {
		this.expression = expression;
	}

	public SqlExpression getExpression() {
		return expression;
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
		if(this.expression!=null){
			code.append(this.expression.getPLSQLText());
		}
		if(this.alias!=null){
			// The space is added only when expression text precedes it, so an alias alone prints
			// without a leading blank.
			if(code.length()>0){
				code.append(" ");
			}
			code.append(FormatUtil.formatKeyWord("AS"));
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(this.alias));
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(this.expression!=null){
			this.expression.visitor(context);
		}
	}

}
