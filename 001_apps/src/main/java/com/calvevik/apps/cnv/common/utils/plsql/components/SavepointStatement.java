/*
 * Models a SAVEPOINT statement, printed as SAVEPOINT name; after the Statement base text. Unlike
 * rollback, the name is printed unconditionally, and the visitor reports only this node.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Class represents SQL Savepoint statement.
 */
public class SavepointStatement extends Statement {

	protected String savePointName;

	public SavepointStatement() {
		super(StatementType.SQL_SAVEPOINT);
	}

	public void setSavePointName(String savePointName) {
		this.savePointName = savePointName;
	}

	public String getSavePointName() {
		return savePointName;
	}

	@Override
	public StringBuffer getPLSQLText() {

		StringBuffer code = new StringBuffer();

		// The base-class text comes first, as in the other statement classes.
		code.append(super.getPLSQLText());
		code.append(FormatUtil.formatKeyWord("SAVEPOINT"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(savePointName));
		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}
}
