/*
 * Holds one assignable value: either the DEFAULT keyword or an expression, printed as text and
 * walked by visitors.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlValue implements PLSQLText, Visitable {

	protected SqlExpression expression;
	/**
	 * Defaults to false, so a new instance prints its expression unless DEFAULT is requested.
	 */
	protected boolean defaultValue = false;

	public void setExpression(SqlExpression expression) {
		this.expression = expression;
	}

	public SqlExpression getExpression() {
		return expression;
	}

	public void setDefaultValue(boolean defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isDefaultValue() {
		return defaultValue;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// defaultValue takes precedence over any expression. When neither is set, the text is
		// empty rather than an error. visitor still walks a non-null expression even when DEFAULT
		// is printed.
		if (defaultValue) {
			code.append(FormatUtil.formatKeyWord("DEFAULT"));
		} else if (expression != null) {
			code.append(expression.getPLSQLText());
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		if(expression != null){
			expression.visitor(context);
		}
	}
}
