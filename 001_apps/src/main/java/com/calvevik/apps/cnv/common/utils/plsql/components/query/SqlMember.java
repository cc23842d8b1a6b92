/*
 * Models a MEMBER OF collection test with an optional NOT. It prints "left [NOT] MEMBER OF right"
 * and visits the left and then the right expression after notifying the context. Both expressions
 * must be set before printing or visiting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlMember implements PLSQLText,Visitable {

	protected SqlExpression lcollection;
	protected SqlExpression rcollection;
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
	
	/**
	 * For example a and b with inverted set give "a NOT MEMBER OF b".
	 */
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		code.append(lcollection.getPLSQLText());
		if(inverted){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MEMBER"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("OF"));
		code.append(" ");
		// The length of the last line is measured after "OF " is appended and passed along with
		// the right-hand text, which is the column where that text begins.
		code.append(FormatUtil.indentTextIFL(rcollection.getPLSQLText(), FormatUtil.getLastLineLength(code)));
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.lcollection.visitor(context);
		this.rcollection.visitor(context);
	}
}
