/*
 * Models a ROLLBACK statement, printed as ROLLBACK, or ROLLBACK TO name when a savepoint name is
 * set, and ended by a semicolon; the visitor reports only this node, as it holds no child
 * components.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Class represents SQL Rollback statement.
 */
public class RollbackStatement extends Statement {

	protected String savePointName;

	public RollbackStatement() {
		super(StatementType.SQL_ROLLBACK);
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

		// Whatever the Statement base class prints comes first, before the keyword.
		code.append(super.getPLSQLText());
		code.append(FormatUtil.formatKeyWord("ROLLBACK"));
		if(savePointName!=null){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("TO"));			
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(savePointName));
		}

		code.append(";");
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}
}
