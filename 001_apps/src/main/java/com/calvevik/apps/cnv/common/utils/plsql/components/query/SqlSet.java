/*
 * Prints the set test: the expression, then IS, an optional NOT, then A SET. NOT is added when
 * inverted is true. expression must be set before printing or visiting. visitor reports this node,
 * then the expression.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlSet implements PLSQLText, Visitable {

	protected SqlExpression expression;
	/**
	 * False by default, which prints the expression followed by IS A SET. True inserts NOT after
	 * IS.
	 */
	protected boolean inverted;

	public void setExpression(SqlExpression expression) {
		this.expression = expression;
	}

	public SqlExpression getExpression() {
		return expression;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public boolean isInverted() {
		return inverted;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// Dereferenced without a check, so a null expression throws here.
		code.append(expression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		code.append(" ");
		if (inverted) {
			code.append(FormatUtil.formatKeyWord("NOT"));
			code.append(" ");
		}
		code.append(FormatUtil.formatKeyWord("A"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("SET"));

		return code;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.
	 * calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		expression.visitor(context);
	}

}
