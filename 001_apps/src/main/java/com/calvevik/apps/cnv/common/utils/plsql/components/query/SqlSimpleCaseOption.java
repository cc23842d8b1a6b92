/*
 * Prints one WHEN ... THEN ... branch of a simple CASE, where the WHEN value is a plain
 * SqlExpression compared with the CASE operand. It reads the same three settings as the searched
 * form: a break before WHEN, a break before THEN, and an extra indent for THEN, each fetched from
 * PLSQLFormat on every call. visitor reports this node, then the condition, then the expression,
 * so both must be set.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlSimpleCaseOption implements PLSQLText, Visitable {

	protected SqlExpression condition;
	protected SqlExpression expression;

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		UserSetting breakBeforeWhen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_WHEN);
		UserSetting breakBeforeThen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_THEN);
		UserSetting indentThen = PLSQLFormat.getInstance().getSetting(Setting.INDENT_CASE_THEN);

		StringBuffer code = new StringBuffer();

		if (breakBeforeWhen.booleanValue()) {
			code.append(FormatUtil.newLine());
			// WHEN is indented one level with indent rather than placed with
			// formatAndAlignKeyWord, and the condition text passes through indentIFL.
			code.append(FormatUtil.indent(FormatUtil.formatKeyWord("WHEN")));
			code.append(" ");
			code.append(FormatUtil.indentIFL(condition.getPLSQLText()));
		} else {
			code.append(FormatUtil.formatKeyWord("WHEN"));
			code.append(" ");
			code.append(condition.getPLSQLText());
		}
		if (breakBeforeThen.booleanValue()) {
			code.append(FormatUtil.newLine());
			String text = FormatUtil.indent(FormatUtil.formatKeyWord("THEN") + " " + expression.getPLSQLText());
			if (indentThen.booleanValue())
				code.append(FormatUtil.indent(text));
			else
				code.append(text);
		} else {
			// The inline form keeps THEN and its expression on the same line as the condition.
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

	public void setCondition(SqlExpression condition) {
		this.condition = condition;
	}

	public SqlExpression getCondition() {
		return condition;
	}

	public void setExpression(SqlExpression expression) {
		this.expression = expression;
	}

	public SqlExpression getExpression() {
		return expression;
	}

}
