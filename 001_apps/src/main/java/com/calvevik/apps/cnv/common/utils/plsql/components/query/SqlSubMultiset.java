/*
 * Prints a SUBMULTISET OF test between two collection expressions and visits both, left then
 * right. The text is the left collection, an optional NOT when inverted, the keywords, and then
 * the right collection. Both collections must be set before printing or visiting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Class to represent the submultiset clauses.
 */

public class SqlSubMultiset implements PLSQLText,Visitable{
	protected SqlExpression lcollection;
	protected SqlExpression rcollection;
	/**
	 * False by default, which gives "l SUBMULTISET OF r". True inserts NOT before the keywords,
	 * which gives "l NOT SUBMULTISET OF r".
	 */
	protected boolean inverted = false;
	
	public void setLcollection(SqlExpression lcollection) {
		this.lcollection = lcollection;
	}
	
	public SqlExpression getLcollection() {
		return lcollection;
	}
	
	public void setRcollection(SqlExpression rcollection) {
		this.rcollection = rcollection;
	}
	
	public SqlExpression getRcollection() {
		return rcollection;
	}
	
	public boolean isInverted() {
		return inverted;
	}
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(lcollection.getPLSQLText());
		if (inverted) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("SUBMULTISET"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("OF"));
		code.append(" ");
		// The right collection is passed the length of the last line built so far as its
		// indentation column. For a left text "x", with keywords printed as written, "x
		// SUBMULTISET OF " gives 17.
		code.append(FormatUtil.indentTextIFL(rcollection.getPLSQLText(), FormatUtil.getLastLineLength(code)));
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		lcollection.visitor(context);
		rcollection.visitor(context);
	}
	
}
