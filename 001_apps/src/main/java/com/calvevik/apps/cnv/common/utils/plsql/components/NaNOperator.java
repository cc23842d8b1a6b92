package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the NaN conditional operator<br>
 * <pre>
 * &lt;binary_float_expression&gt; IS [NOT] NAN
 * &lt;binary_double_expression&gt; IS [NOT] NAN 
 * </pre>
 *   
 */
public class NaNOperator implements PLSQLText, Visitable {
	protected Object operand;
	protected boolean inverted;
	
	/***
	 * Setter for inverted
	 * 
	 * @param inverted Is this IS NOT NAN condition
	 */
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
	
	/***
	 * @return Is this IS NOT NAN condition
	 */
	public boolean isInverted() {
		return inverted;
	}
	
	/***
	 * Setter for operand
	 * 
	 * @param operand NaN operation's operand
	 */
	public void setOperand(Object operand) {
		this.operand = operand;
	}
	
	/***
	 * @return NaN operation's operand
	 */
	public Object getOperand() {
		return operand;
	}
	
	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// The operand must implement PLSQLText or this cast throws ClassCastException. A null
		// operand throws NullPointerException.
		code.append(((PLSQLText)operand).getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		// Example: operand text x prints "x IS NOT NAN" when inverted and "x IS NAN" otherwise.
		if (inverted) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("NAN"));
		
		return code;
	}

	/***
	 * Pass context to operand
	 */
	@Override
	public void visitor(VisitorContext context) {
		// This node is reported before its operand, so visitors see the tree in pre-order. The
		// operand must also implement Visitable.
		context.notifyVisit(this);
		
		((Visitable)operand).visitor(context);
	}
}
