package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the NOT unary operator
 * <pre>
 * NOT &lt;expression&gt;
 * </pre> 
 *  
 */
public class NotOperator implements PLSQLText, Visitable {
	protected Object roperand;

	/***
	 * Setter for roperand
	 * 
	 * @param roperand Right operand
	 */
	public void setRoperand(Object roperand) {
		this.roperand = roperand;
	}
	
	/***
	 * Getter for roperand
	 * 
	 * @return Right operand
	 */
	public Object getRoperand() {
		return roperand;
	}
	
	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		code.append(FormatUtil.formatKeyWord("NOT"));
		code.append(" ");
		// The operand must implement PLSQLText. No parentheses are added, so NOT applies to
		// whatever text the operand produces.
		code.append(((PLSQLText)roperand).getPLSQLText());
		
		return code;
	}

	/***
	 * Pass context to operand
	 */
	@Override
	public void visitor(VisitorContext context) {
		// Reported before its operand. The operand must also implement Visitable or this cast
		// fails.
		context.notifyVisit(this);
		
		((Visitable)roperand).visitor(context);
	}
}
