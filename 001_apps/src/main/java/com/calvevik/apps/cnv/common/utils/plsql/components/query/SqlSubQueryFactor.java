/*
 * Prints one named subquery of a WITH clause and visits its parts. The output is the query name,
 * an optional bracketed column alias list, AS, the subselect text, and then optional SEARCH and
 * CYCLE clauses. Each optional clause is preceded by a break or a space according to
 * BREAK_BEFORE_KEYWORD. Visiting reports this factor, then the subselect, then whichever of the
 * two clauses are set. queryName and selectStatement must be set before either call.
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
 * Class to represent sub queries as a part of WITH clause.
 */

public class SqlSubQueryFactor implements PLSQLText,Visitable{
	protected String queryName;
	/**
	 * Starts empty, and an empty list prints no brackets at all. The setter replaces the list, so
	 * a null passed there fails at the size() check when printing.
	 */
	protected ArrayList<String> columnAliasList = new ArrayList<String>();
	protected SqlSubSelect selectStatement;
	protected SqlSearchClause searchClause;
	protected SqlCycleClause cycleClause;
	
	public void setQueryName(String name) {
		queryName = name;
	}
	
	public void setSelectStatement(SqlSubSelect stmt) {
		selectStatement = stmt;
	}
	public String getQueryName() {
		return queryName;
	}
	
	public SqlSubSelect getSelectStatement() {
		return selectStatement;
	}

	public void setColumnAliasList(ArrayList<String> columnAliasList) {
		this.columnAliasList = columnAliasList;
	}
	public ArrayList<String> getColumnAliasList() {
		return columnAliasList;
	}
	
	public void setSearchClause(SqlSearchClause searchClause) {
		this.searchClause = searchClause;
	}
	public SqlSearchClause getSearchClause() {
		return searchClause;
	}
	
	public void setCycleClause(SqlCycleClause cycleClause) {
		this.cycleClause = cycleClause;
	}
	public SqlCycleClause getCycleClause() {
		return cycleClause;
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		code.append(FormatUtil.formatIdentifier(queryName));
		
		// Spacing follows SPACE_AROUND_BRACKETS. OUTSIDE or AROUND puts a space before "(", and
		// INSIDE or AROUND puts a space inside each bracket. For a name q, ONE_SPACE_AROUND gives
		// "q ( ", the list, then " )", while ONE_SPACE_OUTSIDE gives "q (", the list, then ")".
		if (columnAliasList.size() > 0) {
			UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
			BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
				code.append(" ");
			}
			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
				code.append(" ");
			}
			// The length of the current line is the starting column for the alias list. For "q ("
			// that is 3 when the identifier prints unchanged.
			code.append(FormatUtil.formatStringList(columnAliasList, FormatUtil.getLastLineLength(code)));
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
				code.append(" ");
			}
			code.append(")");
		}
		// This space before AS is written whether or not an alias list was printed.
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("AS"));
	
		code.append(selectStatement.getPLSQLText());
		// Read once and used for both the SEARCH and CYCLE clauses, so both get the same
		// separator.
		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
		if (searchClause != null) {
			if (breakBefore.booleanValue()) {
				code.append(FormatUtil.newLine());
			} else {
				code.append(" ");
			}
			code.append(searchClause.getPLSQLText());
		}
		
		if (cycleClause != null) {
			if (breakBefore.booleanValue()) {
				code.append(FormatUtil.newLine());
			} else {
				code.append(" ");
			}
			code.append(cycleClause.getPLSQLText());
		}
		
		return code;
	}
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		// Visited with no null check, unlike the two optional clauses below it.
		selectStatement.visitor(context);
		if (searchClause != null) {
			searchClause.visitor(context);
		}
		if (cycleClause != null) {
			cycleClause.visitor(context);
		}
	}
}
