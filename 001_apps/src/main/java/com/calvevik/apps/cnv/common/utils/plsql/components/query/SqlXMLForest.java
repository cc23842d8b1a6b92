/*
 * Models an XMLFOREST call over a list of SqlXMLAttribute items. visitor reports this node and
 * then every item in list order, and getPLSQLText prints the keyword, bracket spacing from the
 * SPACE_AROUND_BRACKETS setting, and the items joined by FormatUtil.formatList. The getter hands
 * out the same list object the node prints from, so additions through it show up in the output.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;
import java.util.Iterator;

public class SqlXMLForest extends SqlXMLDBFunction {
	/**
	 * Starts empty rather than null, so visiting a new node walks no items.
	 */
	protected ArrayList<SqlXMLAttribute> fieldList = new ArrayList<SqlXMLAttribute>();

	/**
	 * Create new instance of {@link SqlXMLForest}
	 */
	public SqlXMLForest() {
		super(SqlXMLDBFunction.FunctionType.XML_FOREST);
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (@SuppressWarnings("rawtypes")
		Iterator i = fieldList.iterator(); i.hasNext();)
		{
			SqlXMLAttribute attr = (SqlXMLAttribute) i.next();
			attr.visitor(context);
		}
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

		code.append(FormatUtil.formatKeyWord("XMLFOREST"));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
		{
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		// There is no size check here, unlike the content list of XMLELEMENT: an empty list still
		// prints the keyword and both brackets around whatever formatList returns for no items.
		code.append(FormatUtil.formatList(fieldList));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		code.append(")");

		return code;
	}

	/**
	 * @param fieldList the fieldList to set
	 */
	public void setFieldList(ArrayList<SqlXMLAttribute> fieldList) {
		this.fieldList = fieldList;
	}

	/**
	 * @return the fieldList
	 */
	public ArrayList<SqlXMLAttribute> getFieldList() {
		return fieldList;
	}
}
