/*
 * Renders and visits an IS INFINITE or IS NOT INFINITE test on a single operand, giving for
 * example x IS NOT INFINITE when inverted.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class InfiniteOperator implements PLSQLText, Visitable
{
	/**
	 * Cast to PLSQLText when printing and to Visitable when visiting, so it must implement both.
	 */
	protected Object operand;
	protected boolean inverted;

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
	}

	public boolean isInverted()
	{
		return inverted;
	}

	public void setOperand(Object operand)
	{
		this.operand = operand;
	}

	public Object getOperand()
	{
		return operand;
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		code.append(((PLSQLText)operand).getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		// NOT goes after IS here, unlike the IN operator where it precedes the keyword.
		if(inverted)
		{
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("INFINITE"));

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		((Visitable)operand).visitor(context);
	}
}
