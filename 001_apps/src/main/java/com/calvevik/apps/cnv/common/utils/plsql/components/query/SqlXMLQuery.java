/*
 * Models an XMLQUERY call: a query expression, an optional PASSING clause and an optional NULL ON
 * EMPTY flag. visitor reports this node, then the expression and then the passing clause, each
 * only when set. getPLSQLText prints the expression, then a space and the passing clause when
 * present, then RETURNING CONTENT, then NULL ON EMPTY when the flag is set, inside brackets spaced
 * by the SPACE_AROUND_BRACKETS setting. The expression and the passing clause each go through
 * indentTextIFL with the length of the line built so far, so each receives the column at which it
 * starts.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLQuery extends SqlXMLDBFunction {
	protected SqlExpression valueExpression;
	/**
	 * False by default; it only adds the NULL ON EMPTY keywords after RETURNING CONTENT.
	 */
	protected boolean nullOnEmpty = false;
	protected SqlXMLPassingClause passingClause;

	/**
	 * Create new instance of {@link SqlXMLQuery}
	 */
	public SqlXMLQuery() {
		super(SqlXMLDBFunction.FunctionType.XML_QUERY);
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if (valueExpression != null)
			valueExpression.visitor(context);
		if (passingClause != null)
			passingClause.visitor(context);
	}
	
	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		
		code.append(FormatUtil.formatKeyWord("XMLQUERY"));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
		{
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		// With no bracket spaces and keywords kept as written, the line so far is "XMLQUERY(", so
		// the length handed over is 9.
		code.append(FormatUtil.indentTextIFL(valueExpression.getPLSQLText(), FormatUtil.getLastLineLength(code)));
		if (passingClause != null) {
			code.append(" ");
			// The length is measured again after the expression and the space are appended, so the
			// passing clause gets its own starting column rather than the expression's.
			code.append(FormatUtil.indentTextIFL(passingClause.getPLSQLText(), FormatUtil.getLastLineLength(code)));
		}
		// RETURNING CONTENT has no flag behind it and is printed for every query node.
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("RETURNING"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("CONTENT"));
		if (nullOnEmpty) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NULL"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ON"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("EMPTY"));
		}
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		code.append(")");
		
		return code;
	}
	
	/**
	 * @param valueExpression the valueExpression to set
	 */
	public void setValueExpression(SqlExpression valueExpression) {
		this.valueExpression = valueExpression;
	}

	/**
	 * @return the valueExpression
	 */
	public SqlExpression getValueExpression() {
		return valueExpression;
	}

	/**
	 * @param nullOnEmpty the nullOnEmpty to set
	 */
	public void setNullOnEmpty(boolean nullOnEmpty) {
		this.nullOnEmpty = nullOnEmpty;
	}

	/**
	 * @return the nullOnEmpty
	 */
	public boolean isNullOnEmpty() {
		return nullOnEmpty;
	}

	/**
	 * @param passingClause the passingClause to set
	 */
	public void setPassingClause(SqlXMLPassingClause passingClause) {
		this.passingClause = passingClause;
	}

	/**
	 * @return the passingClause
	 */
	public SqlXMLPassingClause getPassingClause() {
		return passingClause;
	}
}
