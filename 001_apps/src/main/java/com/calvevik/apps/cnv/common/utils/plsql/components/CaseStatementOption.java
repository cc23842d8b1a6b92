/*
 * Renders one WHEN ... THEN branch of a CASE statement: the condition after WHEN, then a newline
 * and the branch's statements formatted as a statement list. visitor reports the option, visits
 * the condition and then visits each statement in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class CaseStatementOption implements PLSQLText, Visitable{

	protected PlsqlExpression optionExpression;
	/**
	 * The list starts empty, and setStatements stores the caller's list itself rather than a copy.
	 */
	protected ArrayList<Statement> statements;

	public CaseStatementOption() {
		statements = new ArrayList<Statement>();
	}

	public void setOptionExpression(final PlsqlExpression optionExpression) {
		this.optionExpression = optionExpression;
	}

	public PlsqlExpression getOptionExpression() {
		return optionExpression;
	}

	public void setStatements(final ArrayList<Statement> statements) {
		this.statements = statements;
	}

	public ArrayList<Statement> getStatements() {
		return statements;
	}

	public StringBuffer getPLSQLText() {
		
		final StringBuffer code = new StringBuffer();
		
		code.append(FormatUtil.formatKeyWord("WHEN"));
		code.append(" ");
		// The option expression must be set before printing or visiting, because it is used
		// without a null check.
		code.append(optionExpression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("THEN"));
		code.append(FormatUtil.newLine());
		
		code.append(FormatUtil.formatStatementList(statements));
		
		return code;
	}

	@Override
	public void visitor(final VisitorContext context) {
		context.notifyVisit(this);
		optionExpression.visitor(context);
		for(Statement stmt : statements) {
			stmt.visitor(context);
		}
	}
		
}
