/*
 * Prints a WHILE loop as "WHILE condition LOOP", the body statements, and then "END LOOP;".
 * Visitors go to the condition first and then to each body statement.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class WhileLoopStatement extends LoopStatement {

	protected PlsqlExpression loopCondition;

	public WhileLoopStatement() {
		super(LoopStatement.LoopType.WHILE);
	}

	public void setLoopCondition(PlsqlExpression loopCondition) {
		this.loopCondition = loopCondition;
	}

	public PlsqlExpression getLoopCondition() {
		return loopCondition;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// Output from the LoopStatement base comes before the WHILE keyword.
		code.append(super.getPLSQLText());

		code.append(FormatUtil.formatKeyWord("WHILE"));
		code.append(" ");
		// loopCondition is required, because it is printed and visited with no null check.
		code.append(loopCondition.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("LOOP"));
		code.append(FormatUtil.newLine());

		// statement is the body list inherited from LoopStatement. It starts on a new line because
		// of the break added just above.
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

		loopCondition.visitor(context);

		// The body is visited in list order, after the condition.
		for (Statement stmt : statement) {
			stmt.visitor(context);
		}
	}

}
