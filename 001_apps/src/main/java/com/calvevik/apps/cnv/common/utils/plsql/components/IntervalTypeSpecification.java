/*
 * Renders an INTERVAL datatype specification in either YEAR TO MONTH or DAY TO SECOND form, chosen
 * by intervalType. It holds no child nodes, so visitor only notifies the context.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class IntervalTypeSpecification extends TypeSpecification
{
	/**
	 * Leading field precision, used by both forms for YEAR or DAY; -1 means it is left out.
	 */
	protected int precision = -1;
	/**
	 * Read only in the DAY_TO_SECOND form; -1 means it is left out.
	 */
	protected int secondPrecision = -1;
	protected IntervalType intervalType;

	public IntervalTypeSpecification()
	{
		super(SpecificationType.INTERVAL);
	}

	public void setPrecision(int precision)
	{
		this.precision = precision;
	}

	public int getPrecision()
	{
		return precision;
	}

	public void setIntervalType(IntervalType intervalType)
	{
		this.intervalType = intervalType;
	}

	public IntervalType getIntervalType()
	{
		return intervalType;
	}

	public void setSecondPrecision(int secondPrecision)
	{
		this.secondPrecision = secondPrecision;
	}

	public int getSecondPrecision()
	{
		return secondPrecision;
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("INTERVAL"));
		code.append(" ");
		// intervalType must be set before printing, since switching on a null enum throws
		// NullPointerException. YEAR_TO_MONTH with precision 4 gives INTERVAL YEAR(4) TO MONTH;
		// DAY_TO_SECOND with 3 and 2 gives INTERVAL DAY(3) TO SECOND(2).
		switch(intervalType)
		{
			case YEAR_TO_MONTH:
				code.append(FormatUtil.formatKeyWord("YEAR"));
				if(precision != -1)
				{
					code.append("(");
					code.append(precision);
					code.append(")");
				}
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("TO"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("MONTH"));
				break;
			case DAY_TO_SECOND:
				code.append(FormatUtil.formatKeyWord("DAY"));
				if(precision != -1)
				{
					code.append("(");
					code.append(precision);
					code.append(")");
				}
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("TO"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("SECOND"));
				if(secondPrecision != -1)
				{
					code.append("(");
					code.append(secondPrecision);
					code.append(")");
				}
				break;
			default:
				break;
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
	}

	public enum IntervalType
	{
		YEAR_TO_MONTH,
		DAY_TO_SECOND
	}
}
