/*
 * Renders a VALUE(alias) = value clause, which SqlUpdateSetClause prints after SET in place of its
 * assignment list. The bracket spacing follows the shared PLSQLFormat setting, and visitor reports
 * this node and then its value.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlValueClause implements PLSQLText, Visitable {

	/**
	 * The only text printed inside the VALUE brackets, passed through identifier formatting.
	 */
	protected String alias;
	protected SqlValue value;

	/**
	 * Setting the table alias
	 * @param alias
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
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

		code.append(FormatUtil.formatKeyWord("VALUE"));
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(
				Setting.SPACE_AROUND_BRACKETS);

		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting
				.getValue();

		// With alias t, ONE_SPACE_AROUND gives "VALUE ( t )", ONE_SPACE_OUTSIDE gives "VALUE (t)",
		// ONE_SPACE_INSIDE gives "VALUE( t )", and any other setting gives "VALUE(t)", with the
		// keyword case set by formatKeyWord.
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND
				|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND
				|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			code.append(" ");
		}
		code.append(FormatUtil.formatIdentifier(alias));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND
				|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			code.append(" ");
		}
		code.append(")");

		code.append(FormatUtil.formatOperator("="));

		// value is required by both methods. Unlike the assignment form, its text is appended with
		// no indentation adjustment, so any continuation lines keep the value's own indent.
		code.append(value.getPLSQLText());

		return code;
	}

	@Override
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		value.visitor(context);
	}
}
