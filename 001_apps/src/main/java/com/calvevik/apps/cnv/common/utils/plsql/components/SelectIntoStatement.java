/*
 * Builds the text of a SELECT INTO statement from clause objects held in optional fields, and
 * walks the same objects for a visitor. getPLSQLText prints the inherited statement labels first,
 * then sends each clause through appendClause, which puts a line break or a space between clauses
 * according to BREAK_BEFORE_KEYWORD. The set operation sits between the leading and trailing
 * clauses and has its own separator rules, driven also by BREAK_AROUND_SETCLAUSE. The fields may
 * be set in any order before printing; a null clause is skipped both when printing and when
 * visiting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlForUpdateClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFromClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHierarchicalClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOrderByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRowLimitingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSetType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryFactoringClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A SELECT ... INTO statement of PL/SQL: a query block with an INTO (or BULK COLLECT INTO)
 * clause, followed by the optional set operation, ORDER BY, row limiting and FOR UPDATE clauses,
 * and a semicolon. The clauses are printed in this order: WITH, SELECT, INTO, FROM, WHERE,
 * hierarchical, GROUP BY, set operation, ORDER BY, row limiting, FOR UPDATE.
 * 
 */
public class SelectIntoStatement extends Statement {

	/**
	 * Every clause field starts as null, and a null clause prints nothing and is not visited.
	 */
	protected SqlSubQueryFactoringClause subQueryFactoringClause;
	protected SqlSelectClause selectClause;
	/** A plain INTO clause or a BulkCollectIntoClause. */
	protected IntoClause intoClause;
	protected SqlFromClause fromClause;
	protected SqlWhereClause whereClause;
	protected SqlHierarchicalClause hierarchicalClause;
	protected SqlGroupByClause groupByClause;
	/** Set operation joining this block to subQuery; both are set together. */
	protected SqlSetType setType;
	protected SqlSubQuery subQuery;
	protected SqlOrderByClause orderByClause;
	protected SqlRowLimitingClause rowLimitingClause;
	protected SqlForUpdateClause forUpdateClause;

	/**
	 * The statement type passed to Statement is fixed here and cannot be changed through a setter.
	 */
	public SelectIntoStatement() {
		super(StatementType.SQL_SELECT);
	}

	public void setSubQueryFactoringClause(SqlSubQueryFactoringClause subQueryFactoringClause) {
		this.subQueryFactoringClause = subQueryFactoringClause;
	}

	public SqlSubQueryFactoringClause getSubQueryFactoringClause() {
		return subQueryFactoringClause;
	}

	public void setSelectClause(SqlSelectClause selectClause) {
		this.selectClause = selectClause;
	}

	public SqlSelectClause getSelectClause() {
		return selectClause;
	}

	public void setIntoClause(IntoClause intoClause) {
		this.intoClause = intoClause;
	}

	public IntoClause getIntoClause() {
		return intoClause;
	}

	public void setFromClause(SqlFromClause fromClause) {
		this.fromClause = fromClause;
	}

	public SqlFromClause getFromClause() {
		return fromClause;
	}

	public void setWhereClause(SqlWhereClause whereClause) {
		this.whereClause = whereClause;
	}

	public SqlWhereClause getWhereClause() {
		return whereClause;
	}

	public void setHierarchicalClause(SqlHierarchicalClause hierarchicalClause) {
		this.hierarchicalClause = hierarchicalClause;
	}

	public SqlHierarchicalClause getHierarchicalClause() {
		return hierarchicalClause;
	}

	public void setGroupByClause(SqlGroupByClause groupByClause) {
		this.groupByClause = groupByClause;
	}

	public SqlGroupByClause getGroupByClause() {
		return groupByClause;
	}

	public void setSetType(SqlSetType setType) {
		this.setType = setType;
	}

	public SqlSetType getSetType() {
		return setType;
	}

	public void setSubQuery(SqlSubQuery subQuery) {
		this.subQuery = subQuery;
	}

	public SqlSubQuery getSubQuery() {
		return subQuery;
	}

	public void setOrderByClause(SqlOrderByClause orderByClause) {
		this.orderByClause = orderByClause;
	}

	public SqlOrderByClause getOrderByClause() {
		return orderByClause;
	}

	public void setRowLimitingClause(SqlRowLimitingClause rowLimitingClause) {
		this.rowLimitingClause = rowLimitingClause;
	}

	public SqlRowLimitingClause getRowLimitingClause() {
		return rowLimitingClause;
	}

	public void setForUpdateClause(SqlForUpdateClause forUpdateClause) {
		this.forUpdateClause = forUpdateClause;
	}

	public SqlForUpdateClause getForUpdateClause() {
		return forUpdateClause;
	}

	@Override
	public StringBuffer getPLSQLText() {
		// A new buffer is built on each call, so calling getPLSQLText twice returns the same text
		// rather than doubled text.
		StringBuffer code = new StringBuffer();

		// statement level labels
		code.append(super.getPLSQLText());

		// One choice for every separator between clauses: a line break when BREAK_BEFORE_KEYWORD
		// is on, otherwise a space, and nothing when the text already ends with a break.
		UserSetting breakBeforeKeyWord = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);

		// The leading clauses go through one array so that appendClause can skip nulls in a single
		// place, and the array order is the printed order. Example: with no labels, only
		// selectClause, intoClause and fromClause set, and BREAK_BEFORE_KEYWORD off, the result is
		// the SELECT text, a space, the INTO text, a space, then the FROM text.
		PLSQLText[] clauses = { subQueryFactoringClause, selectClause, intoClause, fromClause, whereClause,
				hierarchicalClause, groupByClause };
		for (PLSQLText clause : clauses) {
			appendClause(code, clause, breakBeforeKeyWord);
		}

		// The set operation is printed only when setType is set, and subQuery is then read without
		// a null check, so subQuery must be set whenever setType is.
		if (setType != null) {
			UserSetting breakAroundSetClause = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AROUND_SETCLAUSE);
			// The separator before the set keyword is a line break under BREAK_AROUND_SETCLAUSE,
			// otherwise a space, and nothing when the text already ends in a break.
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(breakAroundSetClause.booleanValue() ? FormatUtil.newLine() : " ");
			}
			// The keyword text is whatever setType's toString returns, passed through keyword
			// formatting.
			code.append(FormatUtil.formatKeyWord(setType.toString()));
			StringBuffer rightText = subQuery.getPLSQLText();
			// After the keyword, the right-hand query starts on a new line when either setting
			// asks for a break, and one space follows it otherwise. No separator is added when the
			// subquery text already starts with a break. Example: with both settings off the
			// output reads "... UNION SELECT ...".
			if (!FormatUtil.hasStartBreak(rightText)) {
				if (breakAroundSetClause.booleanValue() || breakBeforeKeyWord.booleanValue()) {
					code.append(FormatUtil.newLine());
				} else {
					code.append(" ");
				}
			}
			code.append(rightText);
		}

		// These clauses follow the set operation and its right-hand query, and they use the same
		// separator rule as the leading clauses.
		PLSQLText[] tail = { orderByClause, rowLimitingClause, forUpdateClause };
		for (PLSQLText clause : tail) {
			appendClause(code, clause, breakBeforeKeyWord);
		}

		// The semicolon is appended with no separator, so it sits right after the last printed
		// clause.
		code.append(";");

		return code;
	}

	/**
	 * Appends a clause that is set, after a separator when something was printed before it.
	 */
	private static void appendClause(StringBuffer code, PLSQLText clause, UserSetting breakBeforeKeyWord) {
		// A null clause adds neither text nor a separator, so gaps between set clauses never
		// produce double spaces.
		if (clause == null) {
			return;
		}
		// With no labels and no earlier clause the buffer is empty, so the first clause gets no
		// leading separator. When the text already ends in a break, no second break or space is
		// added.
		if (code.length() > 0 && !FormatUtil.hasEndBreak(code)) {
			if (breakBeforeKeyWord.booleanValue())
				code.append(FormatUtil.newLine());
			else
				code.append(" ");
		}
		code.append(clause.getPLSQLText());
	}

	@Override
	public void visitor(VisitorContext context) {
		// The visit order follows the print order; null parts are skipped.
		context.notifyVisit(this);
		if (subQueryFactoringClause != null)
			subQueryFactoringClause.visitor(context);
		if (selectClause != null)
			selectClause.visitor(context);
		if (intoClause != null)
			intoClause.visitor(context);
		if (fromClause != null)
			fromClause.visitor(context);
		if (whereClause != null)
			whereClause.visitor(context);
		if (hierarchicalClause != null)
			hierarchicalClause.visitor(context);
		if (groupByClause != null)
			groupByClause.visitor(context);
		// subQuery is visited whenever it is set, even if setType is null, although the printer
		// emits it only together with setType. setType itself is never visited.
		if (subQuery != null)
			subQuery.visitor(context);
		if (orderByClause != null)
			orderByClause.visitor(context);
		if (rowLimitingClause != null)
			rowLimitingClause.visitor(context);
		if (forUpdateClause != null)
			forUpdateClause.visitor(context);
	}
}
