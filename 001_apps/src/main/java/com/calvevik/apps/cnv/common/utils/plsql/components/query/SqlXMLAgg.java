/*
 * Renders an XMLAGG call: the value expression, optionally followed by an ORDER BY clause, inside
 * brackets whose spacing follows the global SPACE_AROUND_BRACKETS setting. The constructor fixes
 * the function type as XML_AGG in SqlXMLDBFunction. valueExpression is used without a null check
 * by both printing and visiting, while orderByClause may be null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLAgg extends SqlXMLDBFunction {
	protected SqlExpression valueExpression;
	protected SqlOrderByClause orderByClause;
	
	public SqlXMLAgg(){
		super(FunctionType.XML_AGG);
	}
	

	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.valueExpression.visitor(context);
		if(this.orderByClause!=null){this.orderByClause.visitor(context);}
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		code.append(FormatUtil.formatKeyWord("XMLAGG"));
		
		UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		// The setting's value is cast to BracketSpaceSettings, so it must hold that type or the
		// cast throws ClassCastException.
		BracketSpaceSettings space=(BracketSpaceSettings)spaceSetting.getValue();
		
		// ONE_SPACE_AROUND and ONE_SPACE_OUTSIDE add a space before the opening bracket.
		// ONE_SPACE_AROUND and ONE_SPACE_INSIDE add a space just inside each bracket. For example,
		// AROUND gives XMLAGG ( x ) and INSIDE gives XMLAGG( x ), and any other value adds no
		// spaces.
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){code.append(" ");}
		
		//TODO Bracket Alignment
		code.append("(");
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){code.append(" ");}
		
		
		code.append(this.valueExpression.getPLSQLText());
		
		// The ORDER BY text stays inside the brackets, one space after the value.
		if(this.orderByClause!=null){
			code.append(" ");
			code.append(this.orderByClause.getPLSQLText());			
		}
		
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



	public void setOrderByClause(SqlOrderByClause orderByClause) {
		this.orderByClause = orderByClause;
	}



	public SqlOrderByClause getOrderByClause() {
		return orderByClause;
	}

	
}
