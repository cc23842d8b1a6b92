/*
 * Renders one SET assignment: either a single bare column, or a bracketed column list, then an
 * equals operator and the value. visitor reports this node, each column and then the value; both
 * methods require the value to be non-null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlColumn;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlUpdateSetClauseAssignment implements PLSQLText, Visitable {

	protected ArrayList<SqlColumn> columns = new ArrayList<SqlColumn>();
	protected SqlValue value;

	public void setColumns(ArrayList<SqlColumn> columns) {
		this.columns = columns;
	}

	public ArrayList<SqlColumn> getColumns() {
		return columns;
	}

	public void setValue(SqlValue value) {
		this.value = value;
	}

	public SqlValue getValue() {
		return value;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// Exactly one column is printed bare; any other count, zero included, takes the bracketed
		// form.
		if (columns.size() == 1) {
			code.append(columns.get(0).getPLSQLText());
		} else {
			// Unlike the other bracketed lists, no space is ever placed before the opening
			// bracket, because the assignment text starts with it; only the inside padding follows
			// the setting.
			UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(
					Setting.SPACE_AROUND_BRACKETS);

			BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting
					.getValue();

			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND
					|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
				code.append(" ");
			}
			// code holds either "(" (length 1) or "( " (length 2), so the indent passed is 2 in
			// both cases, and wrapped columns are indented two characters even with tight
			// brackets.
			code.append(FormatUtil.formatColumnsList(columns, code.length() == 1 ? 2
					: code.length()));
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND
					|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
				code.append(" ");
			}
			code.append(")");
		}
		code.append(FormatUtil.formatOperator("="));
		// The value's continuation lines are indented to the length of the last line so far, which
		// ends after the formatted operator.
		code.append(FormatUtil.indentTextIFL(value.getPLSQLText(), FormatUtil
				.getLastLineLength(code)));

		return code;
	}

	@Override
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		for(SqlColumn column : columns) {
			column.visitor(context);
		}
		value.visitor(context);
	}
}
