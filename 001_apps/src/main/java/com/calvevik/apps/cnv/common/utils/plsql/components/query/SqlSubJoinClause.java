/*
 * Prints a join clause wrapped in bare parentheses and consults no spacing or break settings.
 * Visitors see this node first and then the wrapped clause. joinClause must be set before either
 * call.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Class to represent a JoinClause in braces.
 */

public class SqlSubJoinClause implements Visitable, PLSQLText {
	protected SqlJoinClause joinClause;

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		joinClause.visitor(context);
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// For example, a join text "a JOIN b ON x" becomes "(a JOIN b ON x)".
		code.append("(");
		code.append(joinClause.getPLSQLText());
		code.append(")");
		return code;
	}

	public void setJoinClause(SqlJoinClause joinClause) {
		this.joinClause = joinClause;
	}

	public SqlJoinClause getJoinClause() {
		return joinClause;
	}
}
