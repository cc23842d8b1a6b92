/*
 * Renders a PL/SQL AND condition from two operand nodes and lets a visitor walk it. getPLSQLText
 * prints the left operand, then the AND keyword and then the right operand. Where the line breaks
 * fall depends on two format settings read from the PLSQLFormat singleton. visitor reports this
 * node before it visits the left and then the right operand.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class AndOperator implements PLSQLText, Visitable{
	
	/**
	 * Both operands are held as Object but must implement PLSQLText and Visitable, because
	 * getPLSQLText and visitor cast them and throw ClassCastException otherwise.
	 */
	protected Object loperand;
	protected Object roperand;
	
	public AndOperator() {}
	
	public void setLoperand(final Object loperand) {
		this.loperand = loperand;
	}

	public Object getLoperand() {
		return loperand;
	}

	public void setRoperand(final Object roperand) {
		this.roperand = roperand;
	}

	public Object getRoperand() {
		return roperand;
	}

	public StringBuffer getPLSQLText() {
		
		final StringBuffer code = new StringBuffer();
		
		code.append(((PLSQLText)loperand).getPLSQLText());
		
		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_BEFORE_ANDOR);
		if(breakBefore.booleanValue()) {
			// This check avoids an empty line when the left operand's text already ends in a
			// break.
			if(!FormatUtil.hasEndBreak(code))
				code.append(FormatUtil.newLine());
			code.append(FormatUtil.formatKeyWord("AND"));
		}
		else {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AND"));
		}
		code.append(" ");
		
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_AFTER_ANDOR);
		if(breakAfter.booleanValue()) {
			code.append(FormatUtil.newLine());
			code.append(((PLSQLText)roperand).getPLSQLText());
		}
		else {
			// Without a break after AND, the right operand's text is passed the length of the
			// current last line as its indent.
			code.append(FormatUtil.indentTextIFL(((PLSQLText)roperand).getPLSQLText(), FormatUtil.getLastLineLength(code)));
		}
		
		return code;
	}

	@Override
	public void visitor(final VisitorContext context) {
		context.notifyVisit(this);
		((Visitable)loperand).visitor(context);
		((Visitable)roperand).visitor(context);		
	}

}
