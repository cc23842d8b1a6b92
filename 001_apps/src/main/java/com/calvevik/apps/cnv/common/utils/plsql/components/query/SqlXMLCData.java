/*
 * Renders an XMLCDATA call around a single value expression, with bracket spacing taken from the
 * global SPACE_AROUND_BRACKETS setting. The constructor fixes the XML_CDATA function type in
 * SqlXMLDBFunction. The value expression is used without a null check, so it must be set before
 * either printing or visiting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLCData extends SqlXMLDBFunction {
	protected SqlExpression valueExpression;
	
	public SqlXMLCData(){
		super(FunctionType.XML_CDATA);
	}
	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.valueExpression.visitor(context);
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		// The setting is read again on every call, so a change to it takes effect the next time
		// this node is rendered.
		UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space=(BracketSpaceSettings)spaceSetting.getValue();
		
		
		code.append(FormatUtil.formatKeyWord("XMLCDATA"));
		// For example, ONE_SPACE_OUTSIDE gives XMLCDATA (x) while ONE_SPACE_INSIDE gives XMLCDATA(
		// x ).
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){code.append(" ");}
		
		//TODO Bracket Alignment
		code.append("(");
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){code.append(" ");}
		
		
		// The expression's text is appended as returned, with no indentation or line handling
		// added here.
		code.append(this.valueExpression.getPLSQLText());
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){code.append(" ");}
		
		//TODO Bracket Alignment
		code.append(")");
		return code;
	}

	public void setValueExpression(SqlExpression valueExpression) {
		this.valueExpression = valueExpression;
	}

	public SqlExpression getValueExpression() {
		return valueExpression;
	}

	
	
}
