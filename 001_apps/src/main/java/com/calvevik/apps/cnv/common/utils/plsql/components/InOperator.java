/*
 * Represents an IN or NOT IN test: an operand followed by a parenthesised list of expressions,
 * printed by getPLSQLText and walked by visitor in the same left-to-right order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class InOperator implements PLSQLText, Visitable
{
	/**
	 * Typed as Object, but getPLSQLText and visitor cast it, so it must implement PLSQLText and
	 * Visitable or a ClassCastException is thrown.
	 */
	protected Object operand;
	protected ArrayList<PlsqlExpression> value = new ArrayList<PlsqlExpression>();
	protected boolean inverted;

	public void setOperand(Object operand)
	{
		this.operand = operand;
	}

	public Object getOperand()
	{
		return operand;
	}

	public void setValue(ArrayList<PlsqlExpression> value)
	{
		this.value = value;
	}

	public void addValue(PlsqlExpression value)
	{
		this.value.add(value);
	}

	public ArrayList<PlsqlExpression> getValue()
	{
		return value;
	}

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
	}

	public boolean isInverted()
	{
		return inverted;
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		code.append(((PLSQLText)operand).getPLSQLText());

		if(inverted)
		{
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}

		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IN"));
		code.append(" ");
		code.append("(");
		// The offset is measured after the opening parenthesis is appended; with inverted set and
		// operand x the text is x NOT IN ( followed by the formatted list and ).
		code.append(FormatUtil.formatInList(value, FormatUtil.getLastLineLength(code)));
		code.append(")");

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		((Visitable)operand).visitor(context);
		for(PlsqlExpression expression : value)
		{
			expression.visitor(context);
		}
	}
}
