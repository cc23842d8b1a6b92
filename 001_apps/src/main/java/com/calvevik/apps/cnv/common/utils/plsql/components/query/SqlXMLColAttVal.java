/*
 * Renders an XMLCOLATTVAL call whose body is a list of SqlXMLAttribute entries, each printed as
 * its expression with an optional AS alias. The constructor sets the XML_COLATTVAL function type
 * in SqlXMLDBFunction. Bracket spaces follow SPACE_AROUND_BRACKETS in the same way as the other
 * XML functions here. Visiting notifies this node before each attribute in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlXMLColAttVal extends SqlXMLDBFunction {
	/**
	 * Starts empty; the getter returns this same list, so adding to it changes what is printed and
	 * visited.
	 */
	protected ArrayList<SqlXMLAttribute> attributeList=new ArrayList<SqlXMLAttribute>();
	
	public SqlXMLColAttVal(){
		super(FunctionType.XML_COLATTVAL);
	}
	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(SqlXMLAttribute attr:this.attributeList){
			attr.visitor(context);
		}
		
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		
		UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space=(BracketSpaceSettings)spaceSetting.getValue();
		
		code.append(FormatUtil.formatKeyWord("XMLCOLATTVAL"));
		
		// AROUND or OUTSIDE put a space after the keyword, for example XMLCOLATTVAL (…), and
		// AROUND or INSIDE pad just inside both brackets.
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){code.append(" ");}
		
		//TODO Bracket Alignment
		code.append("(");
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){code.append(" ");}
		
		// The list text comes from formatList with no indent; the brackets and any spaces inside
		// them are printed whatever the number of attributes.
		code.append(FormatUtil.formatList(this.attributeList));
		
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){code.append(" ");}
		
		//TODO Bracket Alignment
		code.append(")");
		return code;
	}


	/**
	 * Stores the caller's list itself, not a copy, so later changes to it show up in the output.
	 */
	public void setAttributeList(ArrayList<SqlXMLAttribute> fieldList) {
		this.attributeList = fieldList;
	}


	public ArrayList<SqlXMLAttribute> getAttributeList() {
		return attributeList;
	}

	
	
}
