/*
 * Models an XMLELEMENT call: an element name, an optional attributes node and a list of content
 * expressions. visitor reports this node, then the attributes when present, then each content
 * expression in list order. getPLSQLText prints NAME and the formatted name first, then the
 * attributes and then the content list, each preceded by a bare comma, inside brackets spaced by
 * the SPACE_AROUND_BRACKETS setting.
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

public class SqlXMLElement extends SqlXMLDBFunction {
	protected String name;
	protected SqlXMLAttributes attributes;
	/**
	 * Starts empty, and an empty list prints nothing, so an element with no content needs nothing
	 * set here.
	 */
	protected ArrayList<SqlExpression> fieldList = new ArrayList<SqlExpression>();

	/**
	 * Create new instance of {@link SqlXMLElement}
	 */
	public SqlXMLElement() {
		super(SqlXMLDBFunction.FunctionType.XML_ELEMENT);
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if (attributes != null)
			attributes.visitor(context);
		for (@SuppressWarnings("rawtypes")
		Iterator i = fieldList.iterator(); i.hasNext();) {
			SqlExpression field = (SqlExpression) i.next();
			field.visitor(context);
		}
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

		code.append(FormatUtil.formatKeyWord("XMLELEMENT"));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			code.append(" ");
		}
		// The name is printed first whatever else is set, passed to FormatUtil.formatIdentifier as
		// it stands.
		code.append(FormatUtil.formatKeyWord("NAME"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(name));
		// The comma has no space after it, so with name emp, attributes text A and one field f the
		// arguments print as "NAME emp,A,f" before any bracket padding.
		if (attributes != null) {
			code.append(",");
			code.append(attributes.getPLSQLText());
		}
		// The size check stops an empty list from leaving a dangling comma: the arguments stay
		// "NAME emp" rather than "NAME emp,".
		if (fieldList.size() > 0) {
			code.append(",");
			code.append(FormatUtil.formatList(fieldList));
		}
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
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
	 * @param attributes the attributes to set
	 */
	public void setAttributes(SqlXMLAttributes attributes) {
		this.attributes = attributes;
	}

	/**
	 * @return the attributes
	 */
	public SqlXMLAttributes getAttributes() {
		return attributes;
	}

	/**
	 * @param fieldList the fieldList to set
	 */
	public void setFieldList(ArrayList<SqlExpression> fieldList) {
		this.fieldList = fieldList;
	}

	/**
	 * @return the fieldList
	 */
	public ArrayList<SqlExpression> getFieldList() {
		return fieldList;
	}
}
