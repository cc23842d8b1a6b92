/*
 * Models an XMLPARSE call: a DOCUMENT or CONTENT mode, one expression and an optional WELLFORMED
 * flag. visitor reports this node and then the expression. getPLSQLText prints the mode keyword, a
 * space, the expression and, when the flag is set, WELLFORMED, inside brackets spaced by the
 * SPACE_AROUND_BRACKETS setting. The expression and the mode must both be set before printing,
 * since neither is null-checked there.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLParse extends SqlXMLDBFunction {
	protected SqlExpression expression;
	/**
	 * False by default, so WELLFORMED is printed only after setWellformed(true).
	 */
	protected boolean wellformed;
	public enum ParseType { DOCUMENT, CONTENT };
	protected ParseType parseType;

	/**
	 * Create new instance of {@link SqlXMLParse}
	 */
	public SqlXMLParse() {
		super(SqlXMLDBFunction.FunctionType.XML_PARSE);
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		expression.visitor(context);
	}
	
	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		
		code.append(FormatUtil.formatKeyWord("XMLPARSE"));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
		{
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		// A switch on a null enum throws NullPointerException, so setParseType must be called
		// before printing; the empty default adds nothing for any value outside the two cases.
		switch (parseType)
		{
			case DOCUMENT:
				code.append(FormatUtil.formatKeyWord("DOCUMENT"));
				break;
			case CONTENT:
				code.append(FormatUtil.formatKeyWord("CONTENT"));
				break;
			default:
		}
		// The space after the mode keyword is appended on every print, so a CONTENT parse of x
		// prints as "CONTENT x", and with the flag set as "CONTENT x WELLFORMED".
		code.append(" ");
		code.append(expression.getPLSQLText());
		if (wellformed) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("WELLFORMED"));
		}
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		code.append(")");
		
		return code;
	}

	/**
	 * @param expression the expression to set
	 */
	public void setExpression(SqlExpression expression) {
		this.expression = expression;
	}

	/**
	 * @return the expression
	 */
	public SqlExpression getExpression() {
		return expression;
	}

	/**
	 * @param wellformed the wellformed to set
	 */
	public void setWellformed(boolean wellformed) {
		this.wellformed = wellformed;
	}

	/**
	 * @return the wellformed
	 */
	public boolean isWellformed() {
		return wellformed;
	}

	/**
	 * @param parseType the parseType to set
	 */
	public void setParseType(ParseType parseType) {
		this.parseType = parseType;
	}

	/**
	 * @return the parseType
	 */
	public ParseType getParseType() {
		return parseType;
	}
}
