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
 * A class to represent <code>&lt;sub_table_select&gt;</code>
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
public class SqlSubTableSelect implements PLSQLText, Visitable {

	/** Select statement within brackets */
	protected SqlSelectStatement selectStatement;

	/** Subquery restriction clause */
	protected SqlSubQueryRestrictionClause restrictionClause;

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		// Same layout as SqlSubSelect, plus an optional restriction clause before the closing
		// bracket, e.g. "(SELECT ... \n WITH READ ONLY)".
		StringBuffer code = new StringBuffer();

		// Settings
		UserSetting breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_BEFORE_OPENBRACE);
		UserSetting breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_BEFORE_CLOSEBRACE);
		UserSetting breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_AFTER_OPENBRACE);
		UserSetting breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_AFTER_CLOSEBRACE);
		UserSetting indentSubSelect = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SUBSELECT_IN_BRACKET);
		UserSetting breakBeforeKeyword = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

		// Break before open brace setting
		if(breakBeforeOpen.booleanValue())
			code.append(FormatUtil.newLine());

		code.append("(");

		// Format the sub query
		StringBuffer text = selectStatement.getPLSQLText();

		// Add break after open setting
		if((breakAfterOpen.booleanValue() || breakBeforeKeyword.booleanValue()) && !FormatUtil.hasStartBreak(text))
			code.append(FormatUtil.newLine());
		else if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE)
			code.append(" ");

		// Indent if setting allows
		if(indentSubSelect.booleanValue()) {
			// Same condition as the break after "(", so the indent style matches whether the sub
			// query starts on its own line.
			if(breakAfterOpen.booleanValue() || breakBeforeKeyword.booleanValue())
				code.append(FormatUtil.indent(text));
			else
				code.append(FormatUtil.indentIFL(text));
		}
		else
			code.append(text);

		// Add restriction
		if(restrictionClause!=null) {
			// The restriction always starts on a new line, whatever BREAK_BEFORE_KEYWORD says.
			code.append(FormatUtil.newLine());
			code.append(restrictionClause.getPLSQLText()); // No need to format with IFL
		}

		// Add break before close setting
		if(breakBeforeClose.booleanValue() && !FormatUtil.hasEndBreak(code))
			code.append(FormatUtil.newLine());
		else if(!FormatUtil.hasEndBreak(code) && (space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE))
			code.append(" ");

		code.append(")");

		// Add break after close setting
		if(breakAfterClose.booleanValue())
			code.append(FormatUtil.newLine());

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		// Visit order follows print order: this node, the select, then the restriction if present.
		// selectStatement must be set.
		context.notifyVisit(this);
		selectStatement.visitor(context);
		// Visit subquery restriction
		if(restrictionClause!=null) {
			restrictionClause.visitor(context);
		}
	}

	/**
	 * Set subquery restriction clause
	 */
	public void setRestrictionClause(SqlSubQueryRestrictionClause restrictionClause) {
		this.restrictionClause = restrictionClause;
	}

	/**
	 * Get subquery restriction clause
	 */
	public SqlSubQueryRestrictionClause getRestrictionClause() {
		return restrictionClause;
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
