/*
 * Prints a sub-expression followed by a YEAR TO MONTH interval qualifier and visits that
 * sub-expression. Only the YEAR field takes an optional precision.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlIntervalYM implements PLSQLText, Visitable
{
	protected SqlSubExpression intervalExpression;
	/**
	 * The value -1 means unset and leaves out the bracketed precision after YEAR.
	 */
	protected int leadingFieldPrecision = -1;
	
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

	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		
		code.append(intervalExpression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("YEAR"));
		// For example, 3 gives "<expr> YEAR(3) TO MONTH", while -1 gives "<expr> YEAR TO MONTH".
		if (leadingFieldPrecision != -1)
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

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		// Only intervalExpression is visited, so it must be set.
		intervalExpression.visitor(context);
	}
}
