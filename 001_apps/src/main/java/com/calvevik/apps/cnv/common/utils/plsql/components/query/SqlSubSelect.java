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
 * A class to represent a sub query
 * 
 * <p>Following settings affect format of a sub query
 * <ul>
 * <li>{@link Setting Setting.BREAK_SUBSELECT_BEFORE_OPENBRACE}</li>
 * <li>{@link Setting Setting.BREAK_SUBSELECT_AFTER_OPENBRACE}</li>
 * <li>{@link Setting Setting.BREAK_SUBSELECT_BEFORE_CLOSEBRACE}</li>
 * <li>{@link Setting Setting.BREAK_SUBSELECT_AFTER_CLOSEBRACE}</li>
 * <li>{@link Setting Setting.INDENT_SUBSELECT_IN_BRACKET}</li>
 * <li>{@link Setting Setting.BREAK_BEFORE_KEYWORD}</li>
 * <li>{@link Setting Setting.SPACE_AROUND_BRACKETS}</li>
 * </ul>
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlSubSelect implements PLSQLText, Visitable {

	/** Select statement within brackets */
	protected SqlSelectStatement selectStatement;

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		// Builds "(" + formatted select + ")". Line breaks, spaces and indentation around each
		// bracket are each driven by their own format setting.
		StringBuffer code = new StringBuffer();

		// Settings
		UserSetting breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_BEFORE_OPENBRACE);
		UserSetting breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_BEFORE_CLOSEBRACE);
		UserSetting breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_AFTER_OPENBRACE);
		UserSetting breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_AFTER_CLOSEBRACE);
		UserSetting indentSubSelect = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SUBSELECT_IN_BRACKET);
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		UserSetting breakBeforeKeyword = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
		// Only ONE_SPACE_AROUND and ONE_SPACE_INSIDE add spaces here, and only inside the
		// brackets, where a line break was not chosen instead.
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

		// Break before open brace setting
		if(breakBeforeOpen.booleanValue())
			code.append(FormatUtil.newLine());

		// The sub query is formatted before the break after "(" is decided, so an existing leading
		// break in its text is not doubled into a blank line.
		code.append("(");

		// Make sure we format the sub query
		StringBuffer text = selectStatement.getPLSQLText();

		// break after open setting
		if((breakAfterOpen.booleanValue() || breakBeforeKeyword.booleanValue()) && !FormatUtil.hasStartBreak(text))
			code.append(FormatUtil.newLine());
		else if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE)
			code.append(" ");

		// Indent if setting allows
		if(indentSubSelect.booleanValue()) {
			// Same condition as the break after "(", so the indent style matches whether or not
			// the sub query was placed on a new line.
			if(breakAfterOpen.booleanValue() || breakBeforeKeyword.booleanValue())
				code.append(FormatUtil.indent(text));
			else
				code.append(FormatUtil.indentIFL(text));
		}
		else
			code.append(text);

		// break before close setting
		if(breakBeforeClose.booleanValue() && !FormatUtil.hasEndBreak(code))
			code.append(FormatUtil.newLine());
		else if(!FormatUtil.hasEndBreak(code) && (space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE))
			code.append(" ");

		// The end-break checks look at the whole buffer, so a trailing break from the sub query
		// suppresses both another newline and the padding space.
		code.append(")");

		// break after close setting
		if(breakAfterClose.booleanValue())
			code.append(FormatUtil.newLine());

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		// The node is notified before its nested select. selectStatement must be set here and when
		// printing.
		context.notifyVisit(this);
		selectStatement.visitor(context);
	}

	/**
	 * Set sub query select statement
	 */
	public void setSelectStatement(SqlSelectStatement selectStatement) {
		this.selectStatement = selectStatement;
	}

	/**
	 * Get sub query select statement
	 */
	public SqlSelectStatement getSelectStatement() {
		return selectStatement;
	}
}
