/*
 * Holds either a single query operand or two operands joined by a set operator, and prints and
 * visits them. The left side is either a plain query block or a nested SqlSubQuery. The nested one
 * is wrapped in parentheses governed by the BREAK_SUBSELECT_* and INDENT_SUBSELECT_IN_BRACKET
 * settings. When setType is present, the operator keyword and the right SqlSubQuery follow, and
 * the right side may carry its own operator in turn. Visiting reports this node, then each
 * non-null left part, then the right part.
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
 * Class to represents the queries combined using set types.
 */

public class SqlSubQuery implements Visitable,PLSQLText{
	/**
	 * When non-null, this is printed and lSubQuery is not. When it is null, lSubQuery must be set,
	 * because the printer dereferences it. The visitor still visits both left parts if both are
	 * set.
	 */
	protected SqlQueryBlock lQueryBlock;
	protected SqlSubQuery lSubQuery;
	/**
	 * When null, only the left side is printed and rSubQuery is ignored by the printer. When set,
	 * rSubQuery must be non-null.
	 */
	protected SqlSetType setType;
	protected SqlSubQuery rSubQuery;
	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if (lQueryBlock != null) {
			lQueryBlock.visitor(context);
		}
		if (lSubQuery != null) {
			lSubQuery.visitor(context);
		}
		if (rSubQuery != null) {
			rSubQuery.visitor(context);
		}
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		if (lQueryBlock != null) {
			code.append(lQueryBlock.getPLSQLText());
		} else {
			UserSetting breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_BEFORE_OPENBRACE);
			UserSetting breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_BEFORE_CLOSEBRACE);
			UserSetting breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_AFTER_OPENBRACE);
			UserSetting breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_SUBSELECT_AFTER_CLOSEBRACE);
			UserSetting indentSubSelect = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SUBSELECT_IN_BRACKET);
			UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
			
			BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
			
			// The buffer is still empty at this point, so the break before "(" is written without
			// the hasEndBreak check used before ")".
			if (breakBeforeOpen.booleanValue()) {
				code.append(FormatUtil.newLine());
			}
			code.append("(");
			// Rendered first so that hasStartBreak can prevent a doubled break after "(". When the
			// text already starts with a break, the spacing branch runs instead.
			StringBuffer subQueryText = lSubQuery.getPLSQLText();
			if (breakAfterOpen.booleanValue() && !FormatUtil.hasStartBreak(subQueryText)) {
				code.append(FormatUtil.newLine());
			} else if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) { 
				code.append(" ");
			}
			// The choice between indent and indentIFL follows the BREAK_SUBSELECT_AFTER_OPENBRACE
			// setting, not whether a break was actually written.
			if (indentSubSelect.booleanValue()) {
				if (breakAfterOpen.booleanValue()) {
					code.append(FormatUtil.indent(subQueryText));
				} else {
					code.append(FormatUtil.indentIFL(subQueryText));
				}
			} else {
				code.append(subQueryText);
			}
			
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
		}
		// Before the operator there is a break under BREAK_AROUND_SETCLAUSE, otherwise a space,
		// and nothing when the left text already ends in a break. After it there is a break under
		// either BREAK_AROUND_SETCLAUSE or BREAK_BEFORE_KEYWORD, otherwise a space, and nothing
		// when the right text starts with a break. For example, with left L, right R and both
		// settings off, the result is "L <op> R".
		if (setType != null) {
			UserSetting breakAroundSetClause = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AROUND_SETCLAUSE);
			UserSetting breakBeforeKeyword = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
			if (!FormatUtil.hasEndBreak(code)) {
				if (breakAroundSetClause.booleanValue()) {
					code.append(FormatUtil.newLine());
				} else {
					code.append(" ");
				}
			}
			// The keyword is setType's toString passed through formatKeyWord, so the enum's string
			// form is what appears in the output.
			code.append(FormatUtil.formatKeyWord(setType.toString()));
			StringBuffer rightText = rSubQuery.getPLSQLText();
			if (!FormatUtil.hasStartBreak(rightText)) {
				if (breakAroundSetClause.booleanValue() || breakBeforeKeyword.booleanValue()) {
					code.append(FormatUtil.newLine());
				} else {
					code.append(" ");
				}
			}
			code.append(rightText);
		}
		return code;
	}
	
	public void setLQueryBlock(SqlQueryBlock qb) {
		lQueryBlock = qb;
	}
	
	public SqlQueryBlock getLQueryBlock() {
		return lQueryBlock;
	}
	
	public void setLSubQuery(SqlSubQuery lSubQuery) {
		this.lSubQuery = lSubQuery;
	}
	
	public SqlSubQuery getLSubQuery() {
		return lSubQuery;
	}
	
	public void setSetType(SqlSetType setType) {
		this.setType = setType;
	}
	
	public SqlSetType getSetType() {
		return setType;
	}
	
	public void setRSubQuery(SqlSubQuery rSubQuery) {
		this.rSubQuery = rSubQuery;
	}
	
	public SqlSubQuery getRSubQuery() {
		return rSubQuery;
	}
}
