package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A PL/SQL expression: a wrapper around one expression object (literal, variable, operator,
 * function call...), which prints and visits it.
 */
public class PlsqlExpression implements PLSQLText, Visitable {

	/**
	 * The expression object. It must implement both PLSQLText and Visitable.
	 */
	protected Object value;

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public StringBuffer getPLSQLText() {
		return ((PLSQLText)value).getPLSQLText();
	}

	public void visitor(VisitorContext context) {
		// The wrapper is notified before the expression it holds.
		context.notifyVisit(this);
		((Visitable)value).visitor(context);
	}
}
