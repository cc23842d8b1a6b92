/*
 * Models a PL/SQL UPDATE statement as a tree node: optional hint, target table, SET clause, and
 * optional WHERE, RETURNING and error-logging clauses. getPLSQLText prints the parts in SQL order
 * and puts each clause on its own line. visitor walks the same parts in the same order after
 * announcing this node. The table reference and SET clause are read without null checks, so both
 * must be set before printing or visiting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlDMLTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlErrorLoggingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlUpdateSetClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class UpdateStatement extends Statement {

	/**
	 * Optional. When set, it is printed only if the SQL_HINT_FORMATTING setting is not REMOVE, and
	 * it is always visited.
	 */
	protected SqlHint hint;

	protected SqlDMLTableReference dmlTableReference;

	protected SqlUpdateSetClause updateSetClause;

	protected SqlWhereClause whereClause;

	protected StaticReturnClause returningClause;

	protected SqlErrorLoggingClause errorLoggingClause;

	public UpdateStatement() {
		// The statement type is fixed here, so callers only need to fill in the clauses.
		super(Statement.StatementType.SQL_UPDATE);
	}

	public void setReturningClause(StaticReturnClause returningClause) {
		this.returningClause = returningClause;
	}

	public StaticReturnClause getReturningClause() {
		return returningClause;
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

		// Whatever the Statement base prints comes before the UPDATE keyword.
		code.append(super.getPLSQLText());

		code.append(FormatUtil.formatAndAlignKeyWord("UPDATE"));

		if (hint != null) {
			// The setting is read from the shared PLSQLFormat instance on every print, so changing
			// it affects later output without rebuilding the tree.
			UserSetting reformatHint = PLSQLFormat.getInstance().getSetting(Setting.SQL_HINT_FORMATTING);
			if (reformatHint.getValue() != HintFormatSettings.REMOVE) {
				code.append(" ");
				code.append(hint.getPLSQLText());
			}
		}

		code.append(" ");
		code.append(dmlTableReference.getPLSQLText());

		// A line break is added only when the text does not already end with one, so no blank line
		// appears when the previous part ended its own line.
		if (!FormatUtil.hasEndBreak(code)) {
			code.append(FormatUtil.newLine());
		}
		code.append(updateSetClause.getPLSQLText());

		if (whereClause != null) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(whereClause.getPLSQLText());
		}

		if (returningClause != null) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(returningClause.getPLSQLText());
		}

		if (errorLoggingClause != null) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(errorLoggingClause.getPLSQLText());
		}

		// The terminator is appended once, after every clause.
		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		// This node is reported before its children, and the children are visited in print order.
		context.notifyVisit(this);

		if (hint != null) {
			hint.visitor(context);
		}

		dmlTableReference.visitor(context);
		updateSetClause.visitor(context);

		if (whereClause != null) {
			whereClause.visitor(context);
		}

		if (returningClause != null) {
			returningClause.visitor(context);
		}

		if (errorLoggingClause != null) {
			errorLoggingClause.visitor(context);
		}
	}

	public void setHint(SqlHint hint) {
		this.hint = hint;
	}

	public SqlHint getHint() {
		return hint;
	}

	public void setDmlTableReference(SqlDMLTableReference dmlTableReference) {
		this.dmlTableReference = dmlTableReference;
	}

	public SqlDMLTableReference getDmlTableReference() {
		return dmlTableReference;
	}

	public void setUpdateSetClause(SqlUpdateSetClause updateSetClause) {
		this.updateSetClause = updateSetClause;
	}

	public SqlUpdateSetClause getUpdateSetClause() {
		return updateSetClause;
	}

	public void setErrorLoggingClause(SqlErrorLoggingClause errorLoggingClause) {
		this.errorLoggingClause = errorLoggingClause;
	}

	public SqlErrorLoggingClause getErrorLoggingClause() {
		return errorLoggingClause;
	}
}
