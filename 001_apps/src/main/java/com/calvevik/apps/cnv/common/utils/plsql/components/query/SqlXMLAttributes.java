/*
 * Renders an XMLATTRIBUTES call whose bracketed body is the attribute list as formatted by
 * FormatUtil.formatList, with bracket spacing taken from the global SPACE_AROUND_BRACKETS setting.
 * The constructor fixes the XML_ATTRIBUTES function type in SqlXMLDBFunction. Each SqlXMLAttribute
 * prints its own expression and alias, and visiting notifies this node and then every attribute in
 * list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlXMLAttributes extends SqlXMLDBFunction {
	/**
	 * Starts empty, and setAttributeList replaces it with the caller's own list; the keyword and
	 * brackets print even when the list is empty.
	 */
	protected ArrayList<SqlXMLAttribute> attributeList=new ArrayList<SqlXMLAttribute>();
	
	public SqlXMLAttributes(){
		super(FunctionType.XML_ATTRIBUTES);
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
		code.append(FormatUtil.formatKeyWord("XMLATTRIBUTES"));
		
		UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space=(BracketSpaceSettings)spaceSetting.getValue();
		
		// Spacing works as in XMLAGG: AROUND or OUTSIDE add a space before "(", and AROUND or
		// INSIDE add one just inside each bracket.
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){code.append(" ");}
		
		//TODO Bracket Alignment
		code.append("(");
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){code.append(" ");}
		
		
		// Unlike the unpivot IN list, formatList gets no indent here, so no alignment to the
		// bracket position is requested.
		code.append(FormatUtil.formatList(this.attributeList));
		
		if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){code.append(" ");}
		
		//TODO Bracket Alignment
		code.append(")");
		return code;
	}


	public void setAttributeList(ArrayList<SqlXMLAttribute> attributeList) {
		this.attributeList = attributeList;
	}


	public ArrayList<SqlXMLAttribute> getAttributeList() {
		return attributeList;
	}

	
}
