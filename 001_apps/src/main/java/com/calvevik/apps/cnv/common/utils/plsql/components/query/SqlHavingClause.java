/*
 * Prints a HAVING clause around its single condition and forwards visits to that condition.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlHavingClause implements PLSQLText, Visitable
{
	protected SqlCondition condition;

	public void setCondition(SqlCondition condition)
	{
		this.condition = condition;
	}

	public SqlCondition getCondition()
	{
		return condition;
	}

	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		
		code.append(FormatUtil.formatAndAlignKeyWord("HAVING"));
		code.append(" ");
		
		// When BREAK_AFTER_KEYWORD is on, the condition starts on a new line and indentFirst
		// indents it. The space after HAVING is appended in both cases.
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
		if (setting.booleanValue()) {
			code.append(FormatUtil.newLine());
		}
		code.append(setting.booleanValue() ? FormatUtil.indentFirst(condition.getPLSQLText()) : condition.getPLSQLText());
		
		return code;
	}

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		// The condition must be set before visiting or printing, because neither method checks it
		// for null.
		condition.visitor(context);
	}

}
