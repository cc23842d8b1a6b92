package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A class to represent <code>&lt;collection_expression&gt;</code>
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlTableCollectionExpression implements PLSQLText, Visitable {

	/** Collection expression */
	protected SqlExpression collectionExpression;

	/** Outer or not */
	protected boolean outer = false;

	/**
	 * Set collection expression
	 */
	public void setCollectionExpression(SqlExpression collectionExpression) {
		this.collectionExpression = collectionExpression;
	}

	/**
	 * Get collection expression
	 */
	public SqlExpression getCollectionExpression() {
		return collectionExpression;
	}

	/**
	 * Set to outer table collection
	 */
	public void setOuter(boolean outer) {
		this.outer = outer;
	}

	/**
	 * Check if outer table collection
	 */
	public boolean isOuter() {
		return outer;
	}

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		// Prints "TABLE(expr)", with "(+)" for an outer collection, e.g. "TABLE(t.items)(+)".
		// collectionExpression must be set for both printing and visiting.
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("TABLE"));
		code.append("(");
		code.append(collectionExpression.getPLSQLText());
		code.append(")");
		// The outer marker follows the closing bracket with no space between.
		if(outer)
			code.append("(+)");

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		collectionExpression.visitor(context);
	}
}
