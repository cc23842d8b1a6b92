package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Prints the predicate "expr IS [NOT] NAN".
 */
public class SqlNaN implements PLSQLText, Visitable
{
	protected SqlExpression expression;
	protected boolean inverted;

	public void setExpression(SqlExpression expression)
	{
		this.expression = expression;
	}

	public SqlExpression getExpression()
	{
		return expression;
	}

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
	}

	public boolean isInverted()
	{
		return inverted;
	}

	/**
	 * Prints "expr IS [NOT] NAN", with NOT between IS and NAN. The expression must be
	 * set before printing or visiting.
	 */
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		
		code.append(expression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		code.append(" ");
		if (inverted) {
			code.append(FormatUtil.formatKeyWord("NOT"));
			code.append(" ");
		}
		code.append(FormatUtil.formatKeyWord("NAN"));
		
		return code;
	}

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		expression.visitor(context);
	}

}
