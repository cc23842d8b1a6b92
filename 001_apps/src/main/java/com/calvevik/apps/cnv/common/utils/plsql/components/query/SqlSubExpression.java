/*
 * Wraps an expression in parentheses when printed and forwards visitors to it, in the same order
 * of steps as the condition form but using the BREAK_EXPRESSION_* and INDENT_EXPRESSION_IN_BRACKET
 * settings. The inner text is rendered once, before the break decision after "(", because that
 * decision depends on whether the text already starts with a line break. The text is either
 * wrapped whole in FormatUtil.indent or left as it is.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * class to represent the expressions in brackets.
 */

public class SqlSubExpression implements PLSQLText, Visitable {
	protected SqlExpression loperand = null;

	public void setLoperand(SqlExpression loperand) {
		this.loperand = loperand;
	}
	
	public SqlExpression getLoperand() {
		return loperand;
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		UserSetting breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_EXPRESSION_BEFORE_OPENBRACE);
		UserSetting breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_EXPRESSION_BEFORE_CLOSEBRACE);
		UserSetting breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_EXPRESSION_AFTER_OPENBRACE);
		UserSetting breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_EXPRESSION_AFTER_CLOSEBRACE);
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		UserSetting indentExpression = PLSQLFormat.getInstance().getSetting(Setting.INDENT_EXPRESSION_IN_BRACKET);
		
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		
		if (breakBeforeOpen.booleanValue()) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
		}
		code.append("(");
		// Rendered up front so that hasStartBreak can inspect it. If the text already begins with
		// a break, no break is added after "(", and the else branch still adds a space when the
		// spacing setting asks for one inside.
		StringBuffer text = loperand.getPLSQLText();
		if (breakAfterOpen.booleanValue() && !FormatUtil.hasStartBreak(text)) {
			code.append(FormatUtil.newLine());
		} else if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) { 
			code.append(" ");
		}
		if (indentExpression.booleanValue()) {
			code.append(FormatUtil.indent(text));
		} else {
			code.append(text);
		}
		
		// A break before ")" is added only when the buffer does not already end in one. The inner
		// space before ")" is also dropped after a trailing break.
		if (breakBeforeClose.booleanValue()) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
		} else if (!FormatUtil.hasEndBreak(code) &&  (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)) {
			code.append(" ");
		}
		code.append(")");
		
		if (breakAfterClose.booleanValue()) {
			code.append(FormatUtil.newLine());
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// loperand must be non-null here. The node itself is reported before its operand.
		loperand.visitor(context);
	}
}
