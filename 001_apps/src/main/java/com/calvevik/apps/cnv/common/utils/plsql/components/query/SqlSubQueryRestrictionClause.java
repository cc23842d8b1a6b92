package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A class to add <code>&lt;with subquery restriction&gt;</code> clause to select statement 
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlSubQueryRestrictionClause implements PLSQLText, Visitable {

	/** Subquery Restriction */
	protected SqlSubQueryRestriction restriction;

	/** Constraint name */
	protected String constraintName;

	/**
	 * Set restriction
	 */
	public void setRestriction(SqlSubQueryRestriction restriction) {
		this.restriction = restriction;
	}

	/**
	 * Get restriction
	 */
	public SqlSubQueryRestriction getRestriction() {
		return restriction;
	}

	/**
	 * Set constraint name
	 */
	public void setConstraintName(String constraintName) {
		this.constraintName = constraintName;
	}

	/**
	 * Get constraint name
	 */
	public String getConstraintName() {
		return constraintName;
	}

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// restriction must be set before printing, because a switch on a null enum reference
		// throws NullPointerException.
		switch(restriction) {
		case WITH_READ_ONLY:
			code.append("WITH READ ONLY"); // No need to format this as keywords
			break;
		case WITH_CHECK_OPTION:
			code.append("WITH CHECK OPTION"); // No need to format this as keywords
			// The constraint name is printed only with CHECK OPTION and is ignored for READ ONLY
			// even when set, e.g. "WITH CHECK OPTION CONSTRAINT c1".
			if(constraintName != null) {
				code.append(" CONSTRAINT ");
				code.append(constraintName);
			}
			break;
		}

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		// This clause holds no child nodes, so only itself is visited.
		context.notifyVisit(this);
	}
}
