/*
 * Wraps a single operand in parentheses when printed, and when visited notifies the context of
 * itself before passing the visit on to that operand.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A compound expression.
 *
 */
public class CompoundExpression implements PLSQLText, Visitable {
	/**
	 * Typed Object, but printing casts it to PLSQLText and visiting casts it to Visitable, so
	 * whatever is set must implement both and be set before either call.
	 */
	protected Object loperand = null;

	/**
	 * @param loperand
	 *            The loperand to set.
	 */
	public void setLoperand(Object loperand) {
		this.loperand = loperand;
	}

	/**
	 * @return Returns the loperand.
	 */
	public Object getLoperand() {
		return loperand;
	}

	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// (
		code.append("(");

		// enclosed expression
		code.append(((PLSQLText) loperand).getPLSQLText());

		// )
		code.append(")");

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		((Visitable) loperand).visitor(context);
	}
}
