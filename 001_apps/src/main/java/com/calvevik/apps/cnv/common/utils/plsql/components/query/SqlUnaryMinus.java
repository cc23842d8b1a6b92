package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A class to represent <code>-&lt;roperand&gt;</code>
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlUnaryMinus implements PLSQLText, Visitable {

	/** Right operand, must be both PLSQLText and Visitable */
	protected Object roperand;

	/**
	 * Set the right operand
	 */
	public void setRoperand(Object roperand) {
		this.roperand = roperand;
	}

	/**
	 * Get the right operand
	 */
	public Object getRoperand() {
		return roperand;
	}

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		// This class adds no space of its own; any spacing comes from formatUnaryOperator, e.g.
		// "-x". roperand must implement PLSQLText and Visitable.
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatUnaryOperator("-"));
		code.append(((PLSQLText) roperand).getPLSQLText());
		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		// The operator node is notified before its operand.
		context.notifyVisit(this);
		((Visitable) roperand).visitor(context);
	}
}
