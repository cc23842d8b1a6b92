/*
 * Prints the SELECT keyword, followed by an optional hint, an optional ALL, DISTINCT or UNIQUE
 * keyword, and the list of select expressions. Where the line breaks fall depends on user settings
 * in PLSQLFormat and on whether the text built so far already ends in a break, which
 * FormatUtil.hasEndBreak checks. visitor reports this node, then the hint if present, then each
 * select expression in list order. The selection type is not walked, because SqlSelectionType is
 * not Visitable.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlSelectClause implements PLSQLText, Visitable {

	protected SqlHint hint;
	protected SqlSelectionType selectType;

	/**
	 * Starts empty. addSelectExpression appends and accepts duplicates, and getSelectExpressions
	 * returns this live list, so changes made through it show up in the output.
	 */
	protected ArrayList<SqlSelectExpression> selectExpression = new ArrayList<>();

	public void setSelectType(SqlSelectionType type) {
		this.selectType = type;
	}

	public void setHint(SqlHint hint) {
		this.hint = hint;
	}

	public void addSelectExpression(SqlSelectExpression expression) {
		this.selectExpression.add(expression);
	}

	public ArrayList<SqlSelectExpression> getSelectExpressions() {
		return selectExpression;
	}

	public void removeSelectExpression(SqlSelectExpression expr) {
		// ArrayList.remove(Object) removes only the first element equal to expr and does nothing
		// if there is none.
		selectExpression.remove(expr);
	}

	public void setSelectExpressionList(ArrayList<SqlSelectExpression> selectExpression) {
		// Stores the given list itself, so later changes by the caller show up here. A null list
		// makes the visitor loop throw NullPointerException.
		this.selectExpression = selectExpression;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatAndAlignKeyWord("SELECT"));
		code.append(" ");
		if (hint != null) {
			UserSetting reformatHint = PLSQLFormat.getInstance().getSetting(Setting.SQL_HINT_FORMATTING);
			// Under REMOVE the hint is dropped entirely. Otherwise it is printed and followed by a
			// newline, so the selection type and the list start on the next line.
			if (reformatHint.getValue() != HintFormatSettings.REMOVE) {
				code.append(hint.getPLSQLText());
				code.append(FormatUtil.newLine());
			}
		}
		if (selectType != null) {
			// After a hint the text ends in a break, so the type is indented on its new line.
			// Without a hint it follows SELECT on the same line.
			if (FormatUtil.hasEndBreak(code))
				code.append(FormatUtil.indent(selectType.getPLSQLText()));
			else
				code.append(selectType.getPLSQLText());
			code.append(FormatUtil.newLine());
		}
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
		// With BREAK_AFTER_KEYWORD on, the list begins on its own line with its first line
		// indented. With it off, the list follows SELECT inline unless a hint or type already
		// ended in a break; for example, with neither present the list follows SELECT directly.
		if (setting.booleanValue()) {
			if (!FormatUtil.hasEndBreak(code)) code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentFirst(FormatUtil.formatList(selectExpression)));
		} else {
			if (FormatUtil.hasEndBreak(code))
				code.append(FormatUtil.indentFirst(FormatUtil.formatList(selectExpression)));
			else
				code.append(FormatUtil.formatList(selectExpression));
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
		if (hint != null) hint.visitor(context);
		for (SqlSelectExpression expr : selectExpression) {
			expr.visitor(context);
		}
	}

}
