/*
 * Prints a sub-expression followed by a DAY TO SECOND interval qualifier, with an optional
 * precision on each field, and visits the sub-expression.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlIntervalDS implements PLSQLText, Visitable
{
	protected SqlSubExpression intervalExpression;
	/**
	 * The value -1 means unset and drops the bracketed precision. Any other value, including 0, is
	 * printed as given.
	 */
	protected int leadingFieldPrecision = -1;
	protected int fractionalSecondPrecision = -1;

	public void setIntervalExpression(SqlSubExpression intervalExpression)
	{
		this.intervalExpression = intervalExpression;
	}

	public SqlSubExpression getIntervalExpression()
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

	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		
		code.append(intervalExpression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("DAY"));
		// For example, a leading precision of 2 and a fractional precision of -1 give "<expr>
		// DAY(2) TO SECOND".
		if (leadingFieldPrecision != -1)
		{
			code.append("(");
			code.append(leadingFieldPrecision);
			code.append(")");
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("TO"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("SECOND"));
		// For example, a fractional precision of 6 gives "SECOND(6)" at the end.
		if (fractionalSecondPrecision != -1)
		{
			code.append("(");
			code.append(fractionalSecondPrecision);
			code.append(")");
		}
		
		return code;
	}

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		// intervalExpression must be set before visiting or printing.
		intervalExpression.visitor(context);
	}
}
