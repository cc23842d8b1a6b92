package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.IntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * <code>SqlQueryBlock</code> class represents a Query Block.
 * 
 * <pre>
 * Syntax:
 * 
 * query_block:
 * SELECT [hint] [{[DISTINCT] | UNIQUE} | ALL] 
 * 	select_list
 *    <b>BULK COLLECT INTO</b> [schema .][collection | :host_array]...
 * FROM_clause
 * [where_clause]
 * [hierarchical_query_clause]
 * [group_by_ clause]
 * </pre>
 * 
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectClause
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.IntoClause
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFromClause
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupByClause
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHierarchicalClause
 */
public class SqlQueryBlock implements PLSQLText, Visitable {
	
	/** The select list. */
	protected SqlSelectClause selectClause;

	/** The into clause. */
	protected IntoClause intoClause;
	
	/** The from clause of the Query Block */
	protected SqlFromClause fromClause;
	
	/** The where clause of the Query Block */
	protected SqlWhereClause whereClause;
	
	/** The hierarchical clause of the Query Block */
	protected SqlHierarchicalClause hierarchicalClause;
	
	/** The group by clause */
	protected SqlGroupByClause groupByClause;
	
	/**
	 * Sets the group by clause.
	 * 
	 * @param groupByClause the new group by clause
	 */
	public void setGroupByClause(SqlGroupByClause groupByClause) {
		this.groupByClause = groupByClause;
	}

	/**
	 * Gets the group by clause.
	 * 
	 * @return the group by clause
	 */
	public SqlGroupByClause getGroupByClause() {
		return this.groupByClause;
	}

	/**
	 * Gets the pLSQLText.
	 * 
	 * @return the PLSQL text
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// The setting is read once, so every separator in this block uses the same choice: a line
		// break when BREAK_BEFORE_KEYWORD is true, otherwise one space.
		UserSetting breakBeforeKeyWord = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
		// Clauses are appended in SQL order (select, into, from, where, hierarchical, group by),
		// so reordering these blocks changes the emitted statement.
		if (this.selectClause != null) {
			code.append(this.selectClause.getPLSQLText());
			// A separator is skipped when the select text already ends in a break, so no blank
			// line or stray space is added before the next clause.
			if (!FormatUtil.hasEndBreak(code)) {
				if (breakBeforeKeyWord.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}
		}
		if (this.intoClause != null) {
			code.append(this.intoClause.getPLSQLText());
			if (breakBeforeKeyWord.booleanValue())
				code.append(FormatUtil.newLine());
			else
				code.append(" ");
		}
		if (this.fromClause != null) {
			code.append(this.fromClause.getPLSQLText());
			// A separator follows FROM only when a later clause will be printed, so FROM as the
			// last clause leaves no trailing space or break.
			if ((this.whereClause != null) || (this.hierarchicalClause != null) || (this.groupByClause != null)) {
				if (!FormatUtil.hasEndBreak(code)) {
					if (breakBeforeKeyWord.booleanValue())
						code.append(FormatUtil.newLine());
					else
						code.append(" ");
				}
			}
		}
		if (this.whereClause != null) {
			code.append(this.whereClause.getPLSQLText());
			// Same rule as after FROM: WHERE gets a separator only when HIERARCHICAL or GROUP BY
			// follows.
			if ((this.hierarchicalClause != null) || (this.groupByClause != null)) {
				if (!FormatUtil.hasEndBreak(code)) {
					if (breakBeforeKeyWord.booleanValue())
						code.append(FormatUtil.newLine());
					else
						code.append(" ");
				}
			}
		}
		if (this.hierarchicalClause != null) {
			code.append(this.hierarchicalClause.getPLSQLText());
			if (this.groupByClause != null) {
				if (!FormatUtil.hasEndBreak(code)) {
					if (breakBeforeKeyWord.booleanValue())
						code.append(FormatUtil.newLine());
					else
						code.append(" ");
				}
			}
		}
		// GROUP BY is always last and never gets a trailing separator.
		if (this.groupByClause != null) {
			code.append(this.groupByClause.getPLSQLText());
		}
		return code;
	}

	/**
	 * Visitor Pattern Implementation.
	 * 
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// The block is reported before its clauses, so visitors see the parent first (pre-order).
		context.notifyVisit(this);
		// selectClause and fromClause are used without a null check, so both must be set before
		// visiting, although getPLSQLText tolerates either being null.
		this.selectClause.visitor(context);
		if (this.intoClause != null)
			this.intoClause.visitor(context);
		this.fromClause.visitor(context);
		if (this.whereClause != null)
			this.whereClause.visitor(context);
		if (this.hierarchicalClause != null)
			this.hierarchicalClause.visitor(context);
		if (this.groupByClause != null)
			this.groupByClause.visitor(context);
	}

	/**
	 * Sets the select clause.
	 * 
	 * @param selectClause
	 *            the new select clause
	 */
	public void setSelectClause(SqlSelectClause selectClause) {
		this.selectClause = selectClause;
	}

	/**
	 * Gets the select clause.
	 * 
	 * @return the select clause
	 */
	public SqlSelectClause getSelectClause() {
		return this.selectClause;
	}

	/**
	 * Sets the from clause.
	 * 
	 * @param fromClause
	 *            the new from clause
	 */
	public void setFromClause(SqlFromClause fromClause) {
		this.fromClause = fromClause;
	}

	/**
	 * Gets the from clause.
	 * 
	 * @return the from clause
	 */
	public SqlFromClause getFromClause() {
		return this.fromClause;
	}

	/**
	 * Sets the where clause.
	 * 
	 * @param whereClause
	 *            the new where clause
	 */
	public void setWhereClause(SqlWhereClause whereClause) {
		this.whereClause = whereClause;
	}

	/**
	 * Gets the where clause.
	 * 
	 * @return the where clause
	 */
	public SqlWhereClause getWhereClause() {
		return this.whereClause;
	}

	/**
	 * Sets the hierarchical clause.
	 * 
	 * @param hierarchicalClause
	 *            the new hierarchical clause
	 */
	public void setHierarchicalClause(SqlHierarchicalClause hierarchicalClause) {
		this.hierarchicalClause = hierarchicalClause;
	}

	/**
	 * Gets the hierarchical clause.
	 * 
	 * @return the hierarchical clause
	 */
	public SqlHierarchicalClause getHierarchicalClause() {
		return this.hierarchicalClause;
	}

	/**
	 * Sets the into clause.
	 * 
	 * @param intoClause
	 *            the new into clause
	 */
	public void setIntoClause(IntoClause intoClause) {
		this.intoClause = intoClause;
	}

	/**
	 * Gets the into clause.
	 * 
	 * @return the into clause
	 */
	public IntoClause getIntoClause() {
		return this.intoClause;
	}

}
