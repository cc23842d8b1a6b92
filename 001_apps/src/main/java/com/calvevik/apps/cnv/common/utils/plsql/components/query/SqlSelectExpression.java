/*
 * Prints one item of a select list in one of two forms. The star form is either a bare star or a
 * table followed by a dot and a star. The other form is an expression with an optional alias.
 * allColumn picks the form: the star form ignores expression and alias, and the expression form
 * ignores table when printing. visitor reports this node, then whichever of table and expression
 * is non-null, whatever allColumn says.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.Table;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlSelectExpression implements PLSQLText, Visitable {

	protected SqlExpression expression;
	protected String alias;

	/**
	 * When true, expression may be left null, because only the star form is printed.
	 */
	protected boolean allColumn;
	protected Table table;

	public void setExpression(SqlExpression expr) {
		expression = expr;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public SqlExpression getExpression() {
		return expression;
	}

	public String getAlias() {
		return alias;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		if (allColumn) {
			if (table != null) {
				code.append(table.getPLSQLText());
				code.append(".");
			}
			code.append("*");
		} else {
			// expression must be non-null in this branch, since it is dereferenced without a
			// check.
			code.append(expression.getPLSQLText());
			if (alias != null) {
				// The alias follows a space, or it comes straight after a trailing break if the
				// expression ended in one.
				if (!FormatUtil.hasEndBreak(code)) code.append(" ");
				code.append(FormatUtil.formatIdentifier(alias));
			}
		}

		return code;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.
	 * calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// The table and the expression are walked even when the chosen form does not print them.
		if (table != null) table.visitor(context);
		if (expression != null) expression.visitor(context);
	}

	/**
	 * @param star
	 *            the star to set
	 */
	public void setAllColumn(boolean star) {
		this.allColumn = star;
	}

	/**
	 * @return the star
	 */
	public boolean isAllColumn() {
		return allColumn;
	}

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(Table table) {
		this.table = table;
	}

	/**
	 * @return the table
	 */
	public Table getTable() {
		return table;
	}

}
