/*
 * Prints one WHEN ... THEN ... branch of a searched CASE. The WHEN part is a SqlCondition and the
 * result is a SqlExpression. Three user settings, fetched from the shared PLSQLFormat instance on
 * each call, decide whether a line break goes before WHEN, whether one goes before THEN, and
 * whether the THEN part gets one more level of indent. visitor reports this node, then the
 * condition, then the expression, so both must be set.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlSearchedCaseOption implements PLSQLText, Visitable {

	protected SqlCondition condition;
	protected SqlExpression expression;

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		// The settings are read on every call, so a change to them affects the next rendering
		// without rebuilding any nodes.
		UserSetting breakBeforeWhen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_WHEN);
		UserSetting breakBeforeThen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_THEN);
		UserSetting indentThen = PLSQLFormat.getInstance().getSetting(Setting.INDENT_CASE_THEN);

		StringBuffer code = new StringBuffer();

		if (breakBeforeWhen.booleanValue()) {
			// WHEN starts its own line and is placed with formatAndAlignKeyWord. In the other
			// branch it follows whatever text comes before it.
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.formatAndAlignKeyWord("WHEN"));
			code.append(" ");
			code.append(condition.getPLSQLText());
		} else {
			code.append(FormatUtil.formatKeyWord("WHEN"));
			code.append(" ");
			code.append(condition.getPLSQLText());
		}
		if (breakBeforeThen.booleanValue()) {
			// The break is added only when the condition text did not already end with one, which
			// avoids an empty line between WHEN and THEN.
			if (!FormatUtil.hasEndBreak(code)) code.append(FormatUtil.newLine());
			// The THEN part is built in its own buffer so that it can be indented as a whole when
			// INDENT_CASE_THEN is on.
			StringBuffer text = new StringBuffer();
			text.append(FormatUtil.formatAndAlignKeyWord("THEN"));
			text.append(" ");
			// The length of the last line of text, which is the THEN keyword plus its space, is
			// handed over so that a multi-line expression is laid out relative to where it starts
			// after THEN.
			text.append(FormatUtil.indentTextIFL(expression.getPLSQLText(), FormatUtil.getLastLineLength(text)));
			if (indentThen.booleanValue())
				code.append(FormatUtil.indent(text));
			else
				code.append(text);
		} else {
			// The inline form keeps the whole branch on the WHEN line, separated by single spaces.
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("THEN"));
			code.append(" ");
			code.append(expression.getPLSQLText());
		}

		return code;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.
	 * calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		condition.visitor(context);
		expression.visitor(context);
	}

	public void setCondition(SqlCondition condition) {
		this.condition = condition;
	}

	public SqlCondition getCondition() {
		return condition;
	}

	public void setExpression(SqlExpression expression) {
		this.expression = expression;
	}

	public SqlExpression getExpression() {
		return expression;
	}

}
