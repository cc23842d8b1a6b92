/*
 * Joins a view's SELECT query with an optional view constraint. The constraint is printed on its
 * own line after the query and visited after it.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ViewQuery implements PLSQLText, Visitable {

	protected ViewConstraint constraint;

	protected SqlSelectStatement query;

	public void setConstraint(ViewConstraint constraint) {
		this.constraint = constraint;
	}

	public ViewConstraint getConstraint() {
		return constraint;
	}

	public void setQuery(SqlSelectStatement query) {
		this.query = query;
	}

	public SqlSelectStatement getQuery() {
		return query;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// query has no null check, so it must be set before printing or visiting.
		code.append(query.getPLSQLText());

		if (constraint != null) {
			// A break is added only if the query text does not already end with one, so the WITH
			// clause never shares the query's last line and never follows a blank line.
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}

			code.append(constraint.getPLSQLText());
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		query.visitor(context);

		if (constraint != null) {
			constraint.visitor(context);
		}
	}

}
