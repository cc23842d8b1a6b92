/*
 * Prints a basic loop around the body statements kept in the inherited statement list and visits
 * them in order. The labels printed by the parent come before LOOP.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Prints "LOOP", then the body statements, then "END LOOP;".
 */
public class SimpleLoopStatement extends LoopStatement {

	public SimpleLoopStatement() {
		super(LoopStatement.LoopType.SIMPLE_LOOP);
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// Labels come before the LOOP keyword.
		code.append(super.getPLSQLText());

		code.append(FormatUtil.formatKeyWord("LOOP"));
		code.append(FormatUtil.newLine());

		// No break is added between the body text and END, so END starts wherever
		// formatStatementList leaves off.
		code.append(FormatUtil.formatStatementList(statement));

		code.append(FormatUtil.formatKeyWord("END"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("LOOP"));

		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// The loop is reported first, then each body statement in list order.
		for (Statement stmt : statement) {
			stmt.visitor(context);
		}
	}

}
