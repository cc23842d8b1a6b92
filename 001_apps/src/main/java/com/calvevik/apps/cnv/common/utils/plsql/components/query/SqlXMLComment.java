/*
 * Models an XMLCOMMENT call in a parsed PL/SQL tree, holding one value expression. The visitor
 * reports this node to the context and then descends into that expression, and getPLSQLText
 * rebuilds the call text, spacing the brackets by the current SPACE_AROUND_BRACKETS setting. The
 * expression must be set before either method runs, since both dereference it without a null
 * check.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLComment extends SqlXMLDBFunction {
	protected SqlExpression valueExpression;

	/**
	 * Create new instance of {@link SqlXMLComment}
	 */
	public SqlXMLComment() {
		super(SqlXMLDBFunction.FunctionType.XML_COMMENT);
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		// The node is announced before its child, so a visitor meets the call before the
		// expression inside it.
		context.notifyVisit(this);
		valueExpression.visitor(context);
	}
	
	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// The setting is read on each call, so a change made through the shared PLSQLFormat
		// instance takes effect on the next print without rebuilding the node.
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		
		code.append(FormatUtil.formatKeyWord("XMLCOMMENT"));
		// ONE_SPACE_AROUND and ONE_SPACE_OUTSIDE put a space before the opening bracket, while
		// ONE_SPACE_AROUND and ONE_SPACE_INSIDE pad inside both brackets; with ONE_SPACE_AROUND
		// and a value x this gives the keyword then "( x )", and any other setting adds no spaces.
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
		{
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		code.append(valueExpression.getPLSQLText());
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
}
