/*
 * Renders a year-to-month interval expression as the wrapped compound expression followed by YEAR,
 * an optional precision and TO MONTH, and visits that expression after notifying the context.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class IntervalYMExpression implements PLSQLText, Visitable
{
	protected CompoundExpression intervalExpression;
	/**
	 * -1 leaves out the parenthesised precision; with 3 the text ends YEAR(3) TO MONTH. There is
	 * no fractional part here, unlike the day-to-second form.
	 */
	protected int leadingFieldPrecision = -1;

	public void setIntervalExpression(CompoundExpression intervalExpression)
	{
		this.intervalExpression = intervalExpression;
	}

	public CompoundExpression getIntervalExpression()
	{
		return intervalExpression;
	}

	public void setLeadingFieldPrecision(int leadingFieldPrecision)
	{
		this.leadingFieldPrecision = leadingFieldPrecision;
	}

	public int getLeadingFieldPrecision()
	{
		return leadingFieldPrecision;
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		// intervalExpression must be set before printing or visiting, as both use it without a
		// null check.
		code.append(intervalExpression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("YEAR"));
		if(leadingFieldPrecision != -1)
		{
			code.append("(");
			code.append(leadingFieldPrecision);
			code.append(")");
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("TO"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MONTH"));

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		intervalExpression.visitor(context);
	}
}
