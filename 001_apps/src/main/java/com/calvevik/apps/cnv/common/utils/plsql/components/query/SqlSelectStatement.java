/*
 * Assembles a full query from up to five parts, in fixed order: the subquery factoring clause, the
 * subquery, ORDER BY, row limiting, and FOR UPDATE. Only the subquery is required. Each optional
 * part is printed when set and is separated from the text before it in one of three ways: nothing
 * if that text already ends in a break, otherwise a newline or a space depending on
 * BREAK_BEFORE_KEYWORD. visitor reports this node, then walks the parts that are present in the
 * same order they are printed.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlSelectStatement implements PLSQLText, Visitable {

	/**
	 * Null means the query has no factoring clause, which is exactly what
	 * hasSubQueryFactoringClause tests.
	 */
	protected SqlSubQueryFactoringClause subQueryFactoringClause;
	/**
	 * Required, because getPLSQLText and visitor both call it without a null check.
	 */
	protected SqlSubQuery subQuery;
	protected SqlOrderByClause orderByClause;
	protected SqlRowLimitingClause rowLimitingClause;
	protected SqlForUpdateClause forUpdateClause;

	public void setSubQueryFactoringClause(SqlSubQueryFactoringClause clause) {
		this.subQueryFactoringClause = clause;
	}

	public boolean hasSubQueryFactoringClause() {
		if (subQueryFactoringClause != null) {
			return true;
		}
		return false;
	}

	public void setForUpdateClause(SqlForUpdateClause forUpdateClause) {
		this.forUpdateClause = forUpdateClause;
	}

	public SqlForUpdateClause getForUpdateClause() {
		return forUpdateClause;
	}

	public void setOrderByClause(SqlOrderByClause orderByClause) {
		this.orderByClause = orderByClause;
	}

	public SqlOrderByClause getOrderByClause() {
		return orderByClause;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// Read once per call and used for every separator between the parts.
		UserSetting breakBeforeKeyWord = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);

		if (subQueryFactoringClause != null) {
			code.append(subQueryFactoringClause.getPLSQLText());
			// For example, with the setting on and factoring text that does not end in a break, a
			// newline goes before the subquery; with the setting off, a single space goes there
			// instead.
			if (!FormatUtil.hasEndBreak(code)) {
				if (breakBeforeKeyWord.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}
		}

		// Nothing is appended after the subquery here; each clause that follows adds its own
		// separator before itself.
		code.append(subQuery.getPLSQLText());

		if (orderByClause != null) {
			if (!FormatUtil.hasEndBreak(code)) {
				if (breakBeforeKeyWord.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}

			code.append(orderByClause.getPLSQLText());
		}

		// The order of these blocks sets the order of the clauses in the output, so moving a block
		// changes the SQL produced.
		if (rowLimitingClause != null) {
			if (!FormatUtil.hasEndBreak(code)) {
				if (breakBeforeKeyWord.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}

			code.append(rowLimitingClause.getPLSQLText());
		}
		// FOR UPDATE comes last, after any row limiting clause.
		if (forUpdateClause != null) {
			if (!FormatUtil.hasEndBreak(code)) {
				if (breakBeforeKeyWord.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}


			code.append(forUpdateClause.getPLSQLText());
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
		if (subQueryFactoringClause != null) subQueryFactoringClause.visitor(context);
		// Called without a null check, just like in getPLSQLText.
		subQuery.visitor(context);
		if (orderByClause != null) {
			orderByClause.visitor(context);
		}
		if (rowLimitingClause != null) {
			rowLimitingClause.visitor(context);
		}
		if (forUpdateClause != null) {
			forUpdateClause.visitor(context);
		}
	}

	/**
	 * @return the subQueryFactoringClause
	 */
	public SqlSubQueryFactoringClause getSubQueryFactoringClause() {
		return subQueryFactoringClause;
	}

	/**
	 * @param subQuery
	 *            the subQuery to set
	 */
	public void setSubQuery(SqlSubQuery subQuery) {
		this.subQuery = subQuery;
	}

	/**
	 * @return the subQuery
	 */
	public SqlSubQuery getSubQuery() {
		return subQuery;
	}

	/**
	 * @param rowLimitingClause
	 *            the rowLimitingClause to set
	 */
	public void setRowLimitingClause(SqlRowLimitingClause rowLimitingClause) {
		this.rowLimitingClause = rowLimitingClause;
	}

	/**
	 * @return the rowLimitingClause
	 */
	public SqlRowLimitingClause getRowLimitingClause() {
		return rowLimitingClause;
	}

}
