/*
 * Prints a ROLLUP or CUBE grouping element as formatted text and lets visitors walk its
 * expressions. The grouping expressions form a list of lists, and each inner list becomes one
 * entry of the printed list. Entries are built as strings first and then joined by
 * FormatUtil.formatListOfLists. Bracket spacing follows the shared SPACE_AROUND_BRACKETS setting,
 * read on each print. The type must be set before printing, because its name is printed as the
 * keyword.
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

/**
 * 
 * <code>SqlRollupCubeClause</code>
 * 
 * <pre>
 * Syntax:
 * 
 * ROLLUP(expr1 [,expr2]...)
 * CUBE(expr1 [,expr2]...)
 * </pre>
 */
public class SqlRollupCubeClause implements Visitable, PLSQLText {

	/**
	 * A list of expressions for creating the list
	 */
	protected ArrayList<ArrayList<SqlExpression>> groupingExpressions;

	/** ROLLUP or CUBE */
	protected SqlRollupCube type;

	/**
	 * Instantiates a new SqlRollupCubeClause.
	 */
	public SqlRollupCubeClause() {
		super();
		// Starting with an empty list lets visiting and printing run before setGroupingExpressions
		// is called.
		this.groupingExpressions = new ArrayList<ArrayList<SqlExpression>>();
	}

	/**
	 * Visitor Pattern Implementation.
	 * 
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// The clause is notified first, then each expression in order, one inner list after
		// another; inner lists themselves are not notified.
		for (ArrayList<SqlExpression> exprList : this.groupingExpressions) {
			for (SqlExpression expr : exprList) {
				expr.visitor(context);
			}
		}
	}

	/**
	 * Gets the PLSQLText.
	 * 
	 * @return the PLSQL text
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		// The enum constant's name is the keyword, so CUBE prints as CUBE after keyword
		// formatting.
		code.append(FormatUtil.formatKeyWord(this.type.toString()));
		// A space always precedes the outer bracket, whatever the spacing setting.
		code.append(" ");
		code.append("(");
		// The outer bracket takes an inner space for any of the three one-space settings, while
		// inner lists take one only for ONE_SPACE_AROUND or ONE_SPACE_INSIDE.
		if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				|| (space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)) {
			code.append(" ");
		}
		ArrayList<String> listText = new ArrayList<String>();
		for (ArrayList<SqlExpression> lists : this.groupingExpressions) {
			StringBuffer listCode = new StringBuffer();
			// A one-expression list prints without brackets, so [[a],[b,c]] gives the entry a and
			// a bracketed entry for b and c.
			if (lists.size() == 1) {
				listText.add(lists.get(0).getPLSQLText().toString());
				continue;
			}
			listCode.append("(");
			if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_INSIDE)) {
				listCode.append(" ");
			}
			// The start column passed here is the length of the prefix alone, one or two
			// characters, not the position on the whole line.
			listCode.append(FormatUtil.formatList(lists, listCode.length()));
			if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_INSIDE)) {
				listCode.append(" ");
			}
			listCode.append(")");
			listText.add(listCode.toString());
		}
		// The current last-line length is the column where the list starts, so wrapped entries can
		// be aligned to it.
		code.append(FormatUtil.formatListOfLists(listText, FormatUtil.getLastLineLength(code)));
		if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_INSIDE)
				|| (space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)) {
			code.append(" ");
		}
		code.append(")");

		return code;
	}

	/**
	 * Sets the groupingExpressions field
	 * 
	 * @param groupingExpressions
	 *            new groupingExpressions field
	 */
	public void setGroupingExpressions(ArrayList<ArrayList<SqlExpression>> groupingExpressions) {
		this.groupingExpressions = groupingExpressions;
	}

	/**
	 * Gets the groupingExpressions field
	 * 
	 * @return the groupingExpressions field
	 */
	public ArrayList<ArrayList<SqlExpression>> getGroupingExpressions() {
		return this.groupingExpressions;
	}

	/**
	 * Sets the type field
	 * 
	 * @param type
	 *            new type field
	 */
	public void setType(SqlRollupCube type) {
		this.type = type;
	}

	/**
	 * Gets the type field
	 * 
	 * @return the type field
	 */
	public SqlRollupCube getType() {
		return this.type;
	}
}
