/*
 * Renders a single-table INSERT from its INTO clause, followed either by a VALUES clause with an
 * optional RETURNING clause or by a subquery, and finally by an optional error logging clause.
 * Whether valuesClause is set chooses the branch, so the select statement is printed only when
 * there is no values clause. visitor walks the INTO clause and then every non-null part in field
 * order, so it can visit a select statement that getPLSQLText leaves out.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.StaticReturnClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlSingleTableInsert implements PLSQLText, Visitable {

	/**
	 * Required: both getPLSQLText and visitor dereference it without a null check.
	 */
	protected SqlInsertIntoClause insertIntoClause;
	protected SqlValuesClause valuesClause;
	protected StaticReturnClause returningClause;
	protected SqlSelectStatement selectStatement;
	protected SqlErrorLoggingClause errorLoggingClause;

	public void setInsertIntoClause(SqlInsertIntoClause insertIntoClause) {
		this.insertIntoClause = insertIntoClause;
	}

	public SqlInsertIntoClause getInsertIntoClause() {
		return insertIntoClause;
	}

	public void setValuesClause(SqlValuesClause valuesClause) {
		this.valuesClause = valuesClause;
	}

	public SqlValuesClause getValuesClause() {
		return valuesClause;
	}

	public void setReturningClause(StaticReturnClause returningClause) {
		this.returningClause = returningClause;
	}

	public StaticReturnClause getReturningClause() {
		return returningClause;
	}

	public void setSelectStatement(SqlSelectStatement statement) {
		this.selectStatement = statement;
	}

	public SqlSelectStatement getSelectStatement() {
		return selectStatement;
	}

	public void setErrorLoggingClause(SqlErrorLoggingClause errorLoggingClause) {
		this.errorLoggingClause = errorLoggingClause;
	}

	public SqlErrorLoggingClause getErrorLoggingClause() {
		return errorLoggingClause;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(insertIntoClause.getPLSQLText());

		// In the values branch, the break setting forces a new line unless the INTO text already
		// ends with one. If the text then ends in a break, the values text is appended unchanged.
		// Otherwise it follows a space, and its later lines are indented to the current line
		// length so they align with the first.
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
			// RETURNING is written only in the values branch. A newline is added only when one is
			// not already at the end, so line breaks never double up.
			if (returningClause != null) {
				if (!FormatUtil.hasEndBreak(code)) {
					code.append(FormatUtil.newLine());
				}
				code.append(returningClause.getPLSQLText());
			}
		} else {
			// Without a values clause, selectStatement must be set, because it is dereferenced
			// here; it always starts on a new line.
			code.append(FormatUtil.newLine());
			code.append(selectStatement.getPLSQLText());
		}
		// Error logging is appended after either branch, again on a fresh line without doubling a
		// break that is already there.
		if (errorLoggingClause != null) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(errorLoggingClause.getPLSQLText());
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		// The INTO clause is visited unconditionally, matching getPLSQLText's requirement that it
		// be set.
		insertIntoClause.visitor(context);
		if (valuesClause != null) {
			valuesClause.visitor(context);
		}
		if (returningClause != null) {
			returningClause.visitor(context);
		}
		if (selectStatement != null) {
			selectStatement.visitor(context);
		}
		if (errorLoggingClause != null) {
			errorLoggingClause.visitor(context);
		}
	}
}
