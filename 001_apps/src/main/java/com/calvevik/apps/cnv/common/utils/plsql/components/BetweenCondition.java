/*
 * Renders a PL/SQL BETWEEN or NOT BETWEEN condition over an operand and two limits, and walks them
 * for a visitor. getPLSQLText prints the operand, the optional NOT, and BETWEEN with the lower
 * limit. It then prints AND with the upper limit, either on the same line or on a new line aligned
 * under BETWEEN, as the BREAK_BEFORE_BETWEEN_AND setting decides. visitor reports this node, then
 * the operand, the lower limit and the upper limit in that order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class BetweenCondition implements PLSQLText, Visitable{

	/**
	 * All three parts are held as Object and cast to PLSQLText and Visitable, so each must be
	 * non-null and implement both.
	 */
	protected Object operand;
	protected Object lowerlimit;
	protected Object upperlimit;
	protected boolean inverted;
	
	public BetweenCondition() {
		inverted = false;
	}

	public void setOperand(Object operand) {
		this.operand = operand;
	}

	public Object getOperand() {
		return operand;
	}

	public void setLowerlimit(Object lowerlimit) {
		this.lowerlimit = lowerlimit;
	}

	public Object getLowerlimit() {
		return lowerlimit;
	}

	public void setUpperlimit(Object upperlimit) {
		this.upperlimit = upperlimit;
	}

	public Object getUpperlimit() {
		return upperlimit;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public boolean isInverted() {
		return inverted;
	}

	@Override
	public StringBuffer getPLSQLText() {
		
		StringBuffer code = new StringBuffer();
		
		code.append(((PLSQLText)operand).getPLSQLText());
		if(inverted) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		// column of BETWEEN, used to align a broken AND beneath it
		int betweenLength = code.length() - code.lastIndexOf("\n") - 1;
		// Example: an operand x with inverted false leaves "x " in the buffer with no newline.
		// lastIndexOf then gives -1, so the column is 2 - (-1) - 1 = 2; with a three-character NOT
		// it is 6.
		code.append(FormatUtil.formatKeyWord("BETWEEN"));
		code.append(" ");
		code.append(((PLSQLText)lowerlimit).getPLSQLText());
		
		UserSetting breakAnd = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_BETWEEN_AND);
		if(breakAnd.booleanValue()){
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentText(
					FormatUtil.formatAndAlignKeyWord("AND"), 
					betweenLength));
		}
		else {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AND"));
		}
		code.append(" ");
		code.append(((PLSQLText)upperlimit).getPLSQLText());
		
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		((Visitable)operand).visitor(context);
		((Visitable)lowerlimit).visitor(context);
		((Visitable)upperlimit).visitor(context);
	}
	
}
