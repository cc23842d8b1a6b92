/*
 * Wraps a condition in parentheses when printed and forwards visitors to it. getPLSQLText reads
 * six settings from the shared PLSQLFormat instance and builds the text in a fixed order: an
 * optional break before "(", then a break or an inner space, then the condition text indented
 * according to INDENT_CONDITION_IN_BRACKET, then a break or an inner space before ")", and an
 * optional break after it. The loperand must be set before printing or visiting.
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
 * Class to represent conditions in brackets.
 */

public class SqlSubCondition implements PLSQLText,Visitable{
	protected SqlCondition loperand = null;

	public void setLoperand(SqlCondition loperand) {
		this.loperand = loperand;
	}
	
	public SqlCondition getLoperand() {
		return loperand;
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		UserSetting breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_BEFORE_OPENBRACE);
		UserSetting breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_BEFORE_CLOSEBRACE);
		UserSetting breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_AFTER_OPENBRACE);
		UserSetting breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_AFTER_CLOSEBRACE);
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		UserSetting indentCondition = PLSQLFormat.getInstance().getSetting(Setting.INDENT_CONDITION_IN_BRACKET);
		
		// The cast assumes SPACE_AROUND_BRACKETS holds a BracketSpaceSettings value. Only
		// ONE_SPACE_AROUND and ONE_SPACE_INSIDE add spaces in this method, so ONE_SPACE_OUTSIDE
		// prints "(" and ")" with nothing inside them.
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		
		StringBuffer code = new StringBuffer();
		if (breakBeforeOpen.booleanValue()) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
		}
		code.append("(");
		// A break after "(" replaces the inner space, so with both a break and ONE_SPACE_INSIDE
		// set only the break is written.
		if (breakAfterOpen.booleanValue()) {
			code.append(FormatUtil.newLine());
		} else if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) { 
			code.append(" ");
		}
		// There are three indentation paths. With indentation on and a break after "(", the text
		// gets indentFirst and then indent. With indentation on and no break, it gets indentIFL.
		// With indentation off, it gets indentFirst only.
		if (indentCondition.booleanValue()) {
			if (breakAfterOpen.booleanValue()) {
				code.append(FormatUtil.indent(FormatUtil.indentFirst(loperand.getPLSQLText())));
			} else {
				code.append(FormatUtil.indentIFL(loperand.getPLSQLText()));
			}
		} else {
			code.append(FormatUtil.indentFirst(loperand.getPLSQLText()));
		}
		
		// hasEndBreak stops a second line break when the condition text already ends in one, and
		// it also drops the inner space before ")" after such a break.
		if (breakBeforeClose.booleanValue()) {
			if (!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
		} else if (!FormatUtil.hasEndBreak(code) && (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)) {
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
		loperand.visitor(context);
	}
}
