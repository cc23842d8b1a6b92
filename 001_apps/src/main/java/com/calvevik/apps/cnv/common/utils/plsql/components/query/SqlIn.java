/*
 * Represents an IN or NOT IN predicate. The left side is one or more expressions, and the right
 * side is either a subquery or lists of expressions. getPLSQLText prints the left side, bracketed
 * when it has more than one operand, then the optional NOT and IN, then the subquery or the
 * bracketed right lists, with spacing taken from SPACE_AROUND_BRACKETS. visitor visits the left
 * operands, then the subquery, then every right-hand expression, in that order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlIn implements PLSQLText, Visitable
{
	/**
	 * More than one element makes this a row comparison, which is printed in brackets.
	 */
	protected ArrayList<SqlExpression> loperands = new ArrayList<SqlExpression>();
	protected SqlSubSelect rquery;
	/**
	 * Holds one inner list per right-hand row, and it is printed only when rquery is null.
	 */
	protected ArrayList<ArrayList<SqlExpression>> roperands = new ArrayList<ArrayList<SqlExpression>>();
	protected boolean inverted = false;

	public StringBuffer getPLSQLText()
	{
		
		StringBuffer code = new StringBuffer();
		
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();

		
		// Any size other than 1, including 0, takes the bracketed branch, so an empty list prints
		// just the brackets.
		if (loperands.size() == 1)
		{
			code.append(loperands.get(0).getPLSQLText());
		}
		else
		{
			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			
			// The column passed is the length of the whole buffer so far, which is 1 or 2 at this
			// point.
			code.append(FormatUtil.formatInList(loperands, code.length()));
			
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			code.append(")");
		}
			
		if (inverted) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IN"));
		if (rquery != null) {
			StringBuffer text = rquery.getPLSQLText();
			// The space is skipped when the subquery text already begins with a line break, so no
			// space is left before the newline.
			if (!FormatUtil.hasStartBreak(text))
				code.append(" ");
			code.append(text);
		}
		else if (loperands.size() > 1) {
			// Only AROUND and OUTSIDE put a space before the outer bracket. Inside the outer
			// bracket, OUTSIDE also adds padding, as in the grouping-sets printer.
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
				code.append(" ");
			
			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE
					|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
				code.append(" ");

			ArrayList<String> listText = new ArrayList<String>();
			for (ArrayList<SqlExpression> lists : roperands)
			{
				StringBuffer listCode = new StringBuffer();
				listCode.append("(");
				
				if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
					listCode.append(" ");

				// Unlike the grouping-sets printer, the column passed here is the last line of
				// code, not the length of listCode.
				listCode.append(FormatUtil.formatInList(lists, FormatUtil.getLastLineLength(code)));
				
				if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
					listCode.append(" ");
				listCode.append(")");
				
				listText.add(listCode.toString());
			}
			
			code.append(FormatUtil.formatListOfLists(listText, FormatUtil.getLastLineLength(code)));
			
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE
					|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
				code.append(" ");
			code.append(")");
		}
		else {
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
				code.append(" ");
			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			
			code.append(FormatUtil.formatInList(roperands.get(0), FormatUtil.getLastLineLength(code)));
			
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			code.append(")");
		}
		
		return code;
	}

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);

		for (SqlExpression operand : loperands)
		{
			operand.visitor(context);
		}
		if (rquery != null)
			rquery.visitor(context);
		for (ArrayList<SqlExpression> lists : roperands)
		{
			for (SqlExpression expression : lists)
			{
				expression.visitor(context);
			}
		}
	}

	public void setLoperands(ArrayList<SqlExpression> loperands)
	{
		this.loperands = loperands;
	}

	public ArrayList<SqlExpression> getLoperands()
	{
		return loperands;
	}

	public void setRquery(SqlSubSelect rquery)
	{
		this.rquery = rquery;
	}

	public SqlSubSelect getRquery()
	{
		return rquery;
	}

	public void setRoperands(ArrayList<ArrayList<SqlExpression>> roperands)
	{
		this.roperands = roperands;
	}

	public ArrayList<ArrayList<SqlExpression>> getRoperands()
	{
		return roperands;
	}

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
	}

	public boolean isInverted()
	{
		return inverted;
	}

}
