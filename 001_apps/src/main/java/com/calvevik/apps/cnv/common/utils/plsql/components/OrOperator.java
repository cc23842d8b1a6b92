package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the logical OR operator
 * <pre>
 * &lt;expression&gt; OR &lt;expression&gt;
 * </pre>
 *  
 */
public class OrOperator implements PLSQLText, Visitable {
	protected Object loperand, roperand;
	
	/***
	 * Setter for left operand
	 * 
	 * @param loperand Left operand
	 */
	public void setLoperand(Object loperand) {
		this.loperand = loperand;
	}
	
	/***
	 * Getter for left operand
	 * 
	 * @return Left operand
	 */
	public Object getLoperand() {
		return loperand;
	}
	
	/***
	 * Setter for right operand
	 * 
	 * @param roperand Right operand
	 */
	public void setRoperand(Object roperand) {
		this.roperand = roperand;
	}	
	
	/***
	 * Getter for right operand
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
		
		// Both operands must implement PLSQLText and Visitable, otherwise the casts here and in
		// visitor fail.
		code.append(((PLSQLText)loperand).getPLSQLText());
		// Settings are read on every call, so a change takes effect on the next print.
		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_BEFORE_ANDOR);
		if (breakBefore.booleanValue()) {
			// This skips the line break when the left operand already ends with one, so no empty
			// line appears.
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(FormatUtil.formatKeyWord("OR"));
		} else {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("OR"));
		}
		// A single space follows OR in every layout.
		code.append(" ");
		
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_AFTER_ANDOR);
		if (breakAfter.booleanValue()) {
			// The right operand starts on a new line with no extra indent.
			code.append(FormatUtil.newLine());
			code.append(((PLSQLText)roperand).getPLSQLText());
		} else {
			// The indent width is the current last line length. Example: left text "a = 1" with
			// break-before off leaves "a = 1 OR ", a width of 9.
			code.append(FormatUtil.indentTextIFL(((PLSQLText)roperand).getPLSQLText(), FormatUtil.getLastLineLength(code)));
		}
		
		return code;
	}

	/***
	 * Pass context to operands
	 */
	@Override
	public void visitor(VisitorContext context) {
		// This node is reported first, then the left operand, then the right.
		context.notifyVisit(this);
		
		((Visitable)loperand).visitor(context);
		((Visitable)roperand).visitor(context);
	}
}
