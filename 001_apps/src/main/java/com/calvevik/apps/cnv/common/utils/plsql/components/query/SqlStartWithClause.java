/*
 * Renders a START WITH clause as text and passes visitors on to its single condition. The text is
 * the aligned keyword, a space, then the condition's own text. When the BREAK_AFTER_KEYWORD
 * setting is on, a line break follows the keyword and the condition text goes through
 * FormatUtil.indentFirst.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Class to represent the start with clause.
 */

public class SqlStartWithClause implements PLSQLText,Visitable{
	/**
	 * Must be set before getPLSQLText or visitor is called, since both dereference it with no null
	 * check.
	 */
	protected SqlCondition condition;
	
	
	public void setCondition(SqlCondition condition) {
		this.condition = condition;
	}
	public SqlCondition getCondition() {
		return condition;
	}
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatAndAlignKeyWord("START WITH"));
		code.append(" ");
		// The setting is read from the shared PLSQLFormat instance on each call, so a change there
		// affects the next rendering.
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
		if (setting.booleanValue()) {
			code.append(FormatUtil.newLine());
		}
		code.append((setting.booleanValue())?FormatUtil.indentFirst(condition.getPLSQLText()):condition.getPLSQLText());
		return code;
	}
	@Override
	public void visitor(VisitorContext context) {
		// The clause is reported before its condition, so visitors see the parent ahead of the
		// child.
		context.notifyVisit(this);
		condition.visitor(context);
	}
}
