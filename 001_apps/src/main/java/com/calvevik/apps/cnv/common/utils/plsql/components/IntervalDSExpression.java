/*
 * Renders a day-to-second interval expression: the wrapped compound expression followed by DAY, an
 * optional leading precision, TO SECOND and an optional fractional precision, and visits that
 * expression after notifying the context.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class IntervalDSExpression implements PLSQLText, Visitable
{
	protected CompoundExpression intervalExpression;
	/**
	 * -1 marks a precision as absent; any other value, 0 included, is printed in parentheses.
	 */
	protected int leadingFieldPrecision = -1;
	protected int fractionalSecondPrecision = -1;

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

	public void setFractionalSecondPrecision(int fractionalSecondPrecision)
	{
		this.fractionalSecondPrecision = fractionalSecondPrecision;
	}

	public int getFractionalSecondPrecision()
	{
		return fractionalSecondPrecision;
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		code.append(intervalExpression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("DAY"));
		// With leading 2 and fractional 6 the expression text is followed by DAY(2) TO SECOND(6);
		// with both at -1 it is followed by DAY TO SECOND.
		if(leadingFieldPrecision != -1)
		{
			code.append("(");
			code.append(leadingFieldPrecision);
			code.append(")");
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("TO"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("SECOND"));
		if(fractionalSecondPrecision != -1)
		{
			code.append("(");
			code.append(fractionalSecondPrecision);
			code.append(")");
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		// The expression must be set, since both methods dereference it directly.
		intervalExpression.visitor(context);
	}
}
