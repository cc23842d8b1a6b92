/*
 * Models an SQL GROUPING SETS clause and prints it. The content is either a single rollup/cube
 * clause or a list of grouping sets, where each set is a list of expressions. getPLSQLText writes
 * the keywords and then picks one layout: the rollup/cube clause in brackets, several bracketed
 * sets inside an outer bracket, one bracketed set, or a single bare expression. visitor walks the
 * same children that get printed, and bracket spacing comes from the global SPACE_AROUND_BRACKETS
 * setting in PLSQLFormat.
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

public class SqlGroupingSetsClause implements Visitable, PLSQLText
{
	protected SqlRollupCubeClause rollupCubeClause;
	/**
	 * Holds one inner list per grouping set and starts empty. When no rollup/cube clause is set,
	 * getPLSQLText reads element 0 and that list's element 0, so it then needs at least one set
	 * with at least one expression.
	 */
	protected ArrayList<ArrayList<SqlExpression>> groupingExpressions = new ArrayList<ArrayList<SqlExpression>>();
	
	public void setRollupCubeClause(SqlRollupCubeClause rollupCubeClause)
	{
		this.rollupCubeClause = rollupCubeClause;
	}

	public SqlRollupCubeClause getRollupCubeClause()
	{
		return rollupCubeClause;
	}

	public void setGroupingExpressions(ArrayList<ArrayList<SqlExpression>> groupingExpressions)
	{
		this.groupingExpressions = groupingExpressions;
	}

	public ArrayList<ArrayList<SqlExpression>> getGroupingExpressions()
	{
		return groupingExpressions;
	}

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		
		// A rollup/cube clause takes precedence, so any expression lists are neither visited nor
		// printed while it is set.
		if (rollupCubeClause != null) {
			rollupCubeClause.visitor(context);
		}
		else {
			for (ArrayList<SqlExpression> exprList : groupingExpressions)
			{
				for (SqlExpression expr : exprList)
				{
					expr.visitor(context);
				}
			}
		}
	}

	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		
		// The setting is read on every call, so a change to the global format affects the next
		// print.
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();
		
		code.append(FormatUtil.formatKeyWord("GROUPING"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("SETS"));
		code.append(" ");

		if (rollupCubeClause != null) {
			code.append("(");
			// Here only AROUND and INSIDE pad the inside of the brackets. With either of them the
			// output is "GROUPING SETS ( <rollup/cube text> )".
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			
			code.append(rollupCubeClause.getPLSQLText());
			
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			code.append(")");
		}
		else if (groupingExpressions.size() > 1) {
			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE
					|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
				code.append(" ");

			ArrayList<String> listText = new ArrayList<String>();
			for (ArrayList<SqlExpression> lists : groupingExpressions)
			{
				StringBuffer listCode = new StringBuffer();
				listCode.append("(");
				
				if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
					listCode.append(" ");

				// The column passed here is the length of the small listCode buffer (1 or 2), not
				// the position in the whole clause.
				listCode.append(FormatUtil.formatInList(lists, listCode.length()));
				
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
		else if (groupingExpressions.get(0).size() > 1) {
			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			
			code.append(FormatUtil.formatInList(groupingExpressions.get(0), FormatUtil.getLastLineLength(code)));
			
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				code.append(" ");
			code.append(")");
		}
		else {
			// Exactly one set with one expression is printed without brackets. It is indented
			// relative to the length of the current last line so that continuation lines line up.
			code.append(FormatUtil.indentTextIFL(groupingExpressions.get(0).get(0).getPLSQLText(), FormatUtil.getLastLineLength(code)));
		}
		
		return code;
	}
}
