/*
 * Models an XMLCONCAT call over a list of XML fragment expressions. visitor reports this node and
 * then each fragment in list order, and getPLSQLText prints the keyword, bracket spacing from the
 * SPACE_AROUND_BRACKETS setting, and the fragments joined by FormatUtil.formatList. The getter
 * returns the list object itself and the setter replaces it, so a caller adding to the returned
 * list changes what is both printed and visited.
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

public class SqlXMLConcat extends SqlXMLDBFunction {
	/**
	 * Initialised here so a freshly built node can be visited with no fragments set.
	 */
	protected ArrayList<SqlExpression> xmlFragments = new ArrayList<SqlExpression>();

	/**
	 * Create new instance of {@link SqlXMLConcat}
	 */
	public SqlXMLConcat() {
		super(SqlXMLDBFunction.FunctionType.XML_CONCAT);
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// The raw Iterator needs a cast on each element; this walk follows the same list order as
		// the printed fragments.
		for (@SuppressWarnings("rawtypes")
		Iterator i = xmlFragments.iterator(); i.hasNext();)
		{
			SqlExpression expr = (SqlExpression) i.next();
			expr.visitor(context);
		}
	}
	
	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

		code.append(FormatUtil.formatKeyWord("XMLCONCAT"));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)
		{
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		// The inner padding goes only around the whole list, not between fragments; any separators
		// between them come from formatList.
		code.append(FormatUtil.formatList(xmlFragments));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)
		{
			code.append(" ");
		}
		code.append(")");
		
		return code;
	}
	
	/**
	 * @param xmlFragments the xmlFragments to set
	 */
	public void setXmlFragments(ArrayList<SqlExpression> xmlFragments) {
		this.xmlFragments = xmlFragments;
	}

	/**
	 * @return the xmlFragments
	 */
	public ArrayList<SqlExpression> getXmlFragments() {
		return xmlFragments;
	}
}
