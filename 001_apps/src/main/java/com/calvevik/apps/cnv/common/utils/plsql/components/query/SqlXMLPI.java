/*
 * Models an XMLPI call with a processing-instruction name and an optional value expression.
 * visitor reports this node and descends into the value only when it is set. getPLSQLText prints
 * NAME and the formatted name, then a comma and the value when present, inside brackets spaced by
 * the SPACE_AROUND_BRACKETS setting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLPI extends SqlXMLDBFunction {
	protected String name;
	/**
	 * May stay null: both visitor and getPLSQLText check it, and a null value prints only the name
	 * inside the brackets.
	 */
	protected SqlExpression valueExpression;

	/**
	 * Create new instance of {@link SqlXMLPI}
	 */
	public SqlXMLPI() {
		super(SqlXMLDBFunction.FunctionType.XML_PI);
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if (valueExpression != null)
			valueExpression.visitor(context);
	}
	
	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		
		code.append(FormatUtil.formatKeyWord("XMLPI"));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
		{
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		code.append(FormatUtil.formatKeyWord("NAME"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(name));
		if (valueExpression != null) {
			code.append(",");
			// The value goes through indentTextIFL with the length of the line built so far; with
			// no bracket spaces and keywords kept as written, "XMLPI(NAME x," gives 13, the column
			// after the comma where the value text begins.
			code.append(FormatUtil.indentTextIFL(valueExpression.getPLSQLText(), FormatUtil.getLastLineLength(code)));
		}
		// This inner pad lands after the value, or straight after the name when no value is set.
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		code.append(")");
		
		return code;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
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
