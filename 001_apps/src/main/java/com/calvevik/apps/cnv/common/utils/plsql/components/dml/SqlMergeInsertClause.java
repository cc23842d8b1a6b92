/*
 * Builds the WHEN NOT MATCHED THEN INSERT branch of a MERGE statement as formatted text, and walks
 * the same parts for visitors. getPLSQLText appends, in order, the keyword header on its own line,
 * an optional bracketed column list, an optional values clause and an optional WHERE clause.
 * Bracket spacing and line breaks come from the shared PLSQLFormat settings instance. visitor
 * notifies the context of this node first, then each column, then the values and WHERE clauses
 * when they are set.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlColumn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlMergeInsertClause implements PLSQLText, Visitable {

	/**
	 * Starts empty rather than null, so getPLSQLText can test its size and visitor can iterate it;
	 * setColumns must not be given null, since both methods dereference the list.
	 */
	protected ArrayList<SqlColumn> columns = new ArrayList<SqlColumn>();
	protected SqlValuesClause valuesClause;
	protected SqlWhereClause whereClause;

	public void setColumns(ArrayList<SqlColumn> columns) {
		this.columns = columns;
	}

	public ArrayList<SqlColumn> getColumns() {
		return columns;
	}

	public void setValuesClause(SqlValuesClause valuesClause) {
		this.valuesClause = valuesClause;
	}

	public SqlValuesClause getValuesClause() {
		return valuesClause;
	}

	public void setWhereClause(SqlWhereClause whereClause) {
		this.whereClause = whereClause;
	}

	public SqlWhereClause getWhereClause() {
		return whereClause;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("WHEN"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("NOT"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MATCHED"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("THEN"));
		code.append(FormatUtil.newLine());

		code.append(FormatUtil.formatAndAlignKeyWord("INSERT"));
		// With no columns the bracket pair is left out entirely, so INSERT is followed directly by
		// the values text.
		if(columns.size() > 0){
			// The spacing setting decides where single spaces go: ONE_SPACE_OUTSIDE puts one
			// before the opening bracket only, ONE_SPACE_INSIDE pads just inside both brackets,
			// and ONE_SPACE_AROUND does both; any other value gives a tight bracket pair.
			UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(
			Setting.SPACE_AROUND_BRACKETS);
	BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting
			.getValue();
	if (space == BracketSpaceSettings.ONE_SPACE_AROUND
			|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
		code.append(" ");
	}
	code.append("(");
	if (space == BracketSpaceSettings.ONE_SPACE_AROUND
			|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
		code.append(" ");
	}
	// The current line length, measured after the opening bracket and any inner space, is passed
	// as the list's indent so that wrapped columns line up with the first one.
	code.append(FormatUtil.formatColumnsList(columns, FormatUtil
			.getLastLineLength(code)));
	if (space == BracketSpaceSettings.ONE_SPACE_AROUND
			|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
		code.append(" ");
	}
	code.append(")");
		}

		// When the break setting is on, a newline is added unless the text already ends in one.
		// The end-break check is then repeated, so either path chooses between appending the
		// values text unchanged on its fresh line, or after a space with its later lines indented
		// to the current line length.
		if (valuesClause != null) {
			UserSetting breakBeforeValues = PLSQLFormat.getInstance()
					.getSetting(Setting.BREAK_BEFORE_INSERT_VALUES);
			if (breakBeforeValues.booleanValue()) {
				if (!FormatUtil.hasEndBreak(code)) {
					code.append(FormatUtil.newLine());
				}
			}
			if (FormatUtil.hasEndBreak(code)) {
				code.append(valuesClause.getPLSQLText());
			} else {
				code.append(" ");
				code.append(FormatUtil.indentTextIFL(valuesClause
						.getPLSQLText(), FormatUtil.getLastLineLength(code)));
			}
		}
		// The WHERE clause always starts on a new line; unlike the values clause, there is no
		// check for a break already at the end.
		if(whereClause != null){
			code.append(FormatUtil.newLine());
			code.append(whereClause.getPLSQLText());
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (SqlColumn column : columns) {
			column.visitor(context);
		}
		if(valuesClause != null){
			valuesClause.visitor(context);
		}
		if(whereClause != null){
			whereClause.visitor(context);
		}
	}
}
