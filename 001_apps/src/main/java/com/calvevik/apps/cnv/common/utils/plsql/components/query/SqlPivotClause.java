/*
 * Models a PIVOT clause and prints it as PIVOT, an optional XML, then a bracketed body of
 * aggregates followed by the optional FOR and IN parts. Each part after the opening bracket is
 * passed through indentTextIFL together with the length of the last line built so far, so its
 * continuation lines are shifted relative to where it starts. The shared BREAK_BEFORE_KEYWORD
 * setting decides whether FOR and IN begin on new lines. Visiting walks the same parts in the same
 * order, skipping FOR and IN when they are null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * A class to represent <code>&lt;pivot_clause&gt;</code>:
 * PIVOT [XML] (aggregate [AS alias], ... pivot_for_clause pivot_in_clause)
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlPivotClause implements PLSQLText, Visitable {

	/** PIVOT XML */
	protected boolean xmlPivot;

	/** Aggregates */
	protected ArrayList<SqlPivotExpression> pivotExpressions = new ArrayList<SqlPivotExpression>();

	/** Pivot for clause */
	protected SqlPivotForClause forClause;

	/** Pivot in clause */
	protected SqlPivotInClause inClause;

	public void setXmlPivot(boolean xmlPivot) {
		this.xmlPivot = xmlPivot;
	}

	public boolean isXmlPivot() {
		return xmlPivot;
	}

	public void setPivotExpressions(ArrayList<SqlPivotExpression> pivotExpressions) {
		this.pivotExpressions = pivotExpressions;
	}

	public ArrayList<SqlPivotExpression> getPivotExpressions() {
		return pivotExpressions;
	}

	public void setForClause(SqlPivotForClause forClause) {
		this.forClause = forClause;
	}

	public SqlPivotForClause getForClause() {
		return forClause;
	}

	public void setInClause(SqlPivotInClause inClause) {
		this.inClause = inClause;
	}

	public SqlPivotInClause getInClause() {
		return inClause;
	}

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		// With BREAK_BEFORE_KEYWORD set, FOR and IN each start a new line instead of following a
		// space.
		StringBuffer code = new StringBuffer();

		// Read once before any text is built, so FOR and IN follow the same choice within one
		// print.
		UserSetting breakBeforeKeyWord = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);

		code.append(FormatUtil.formatKeyWord("PIVOT"));
		code.append(" ");
		if(xmlPivot) {
			code.append(FormatUtil.formatKeyWord("XML"));
			code.append(" ");
		}
		code.append("(");

		// Aggregates are formatted from position 0 and then shifted by the width of the last line,
		// which here is PIVOT, the optional XML and the bracket; with the keyword unchanged, PIVOT
		// ( is 7 characters.
		code.append(FormatUtil.indentTextIFL(FormatUtil.formatList(pivotExpressions,0),FormatUtil.getLastLineLength(code)));

		// FOR and IN are both optional; when both are null the body holds only the aggregates
		// before the closing bracket.
		if(forClause!=null) {
			code.append(breakBeforeKeyWord.booleanValue() ? FormatUtil.newLine() : " ");
			// The width is measured after the separator is appended, so after a line break it is
			// that of the new line, and otherwise it covers everything up to and including the
			// space.
			code.append(FormatUtil.indentTextIFL(forClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));
		}

		if(inClause!=null) {
			code.append(breakBeforeKeyWord.booleanValue() ? FormatUtil.newLine() : " ");
			code.append(FormatUtil.indentTextIFL(inClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));
		}

		code.append(")");

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		// Visit order matches print order: aggregates, then the for clause, then the in clause.
		context.notifyVisit(this);
		// The aggregate list is not null-checked, unlike the FOR and IN parts below.
		for(SqlPivotExpression expression : pivotExpressions)
			expression.visitor(context);
		if(forClause!=null)
			forClause.visitor(context);
		if(inClause!=null)
			inClause.visitor(context);
	}
}
