package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the IS [NOT] NULL conditional operator
 * <pre> 
 * &lt;expression&gt; IS [NOT] NULL
 * </pre> 
 *  
 */
public class NullOperator implements PLSQLText, Visitable {
	protected Object operand;
	protected boolean inverted;
	
	/***
	 * Setter for inverted
	 * 
	 * @param inverted Is this a IS NOT NULL condition
	 */
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
	
	/***
	 * @return Is this a IS NOT NULL condition
	 */
	public boolean isInverted() {
		return inverted;
	}
	
	/***
	 * Setter for operand
	 * 
	 * @param operand Operand of null operation
	 */
	public void setOperand(Object operand) {
		this.operand = operand;
	}
	
	/***
	 * 
	 * @return Operand of null operation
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
		// Example: operand text x prints "x IS NOT NULL" when inverted and "x IS NULL" otherwise.
		if (inverted) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("NULL"));
		
		return code;
	}

	/***
	 * Pass context to operand
	 */	
	@Override
	public void visitor(VisitorContext context) {
		// This node is reported before its operand, giving pre-order traversal. The operand must
		// also implement Visitable.
		context.notifyVisit(this);
		
		((Visitable)operand).visitor(context);
	}
}
