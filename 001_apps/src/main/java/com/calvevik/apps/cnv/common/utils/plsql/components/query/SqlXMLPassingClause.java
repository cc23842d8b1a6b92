/*
 * Models a PASSING clause for an XML query: an optional BY VALUE marker and a list of
 * SqlXMLAttribute parameters. visitor reports the clause and then each parameter in list order,
 * and getPLSQLText prints PASSING, the marker when set, and the parameters through
 * FormatUtil.formatList. Unlike the function nodes, it adds no brackets and reads no
 * bracket-spacing setting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;
import java.util.Iterator;

public class SqlXMLPassingClause implements PLSQLText, Visitable {
	/**
	 * False by default, so the clause prints as plain PASSING until setPassByValue(true).
	 */
	protected boolean passByValue = false;
	protected ArrayList<SqlXMLAttribute> parameters = new ArrayList<SqlXMLAttribute>();

	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		code.append(FormatUtil.formatKeyWord("PASSING"));
		code.append(" ");
		if (passByValue) {
			code.append(FormatUtil.formatKeyWord("BY"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("VALUE"));
			code.append(" ");
		}
		// code.length() is the width of the text built so far, 8 for "PASSING " or 17 for "PASSING
		// BY VALUE " when keywords keep their length, and it is handed to formatList with the
		// parameters.
		code.append(FormatUtil.formatList(parameters, code.length()));
		
		return code;
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (@SuppressWarnings("rawtypes")
		Iterator i = parameters.iterator(); i.hasNext();)
		{
			SqlXMLAttribute attr = (SqlXMLAttribute) i.next();
			attr.visitor(context);
		}
	}

	/**
	 * @param passByValue the passByValue to set
	 */
	public void setPassByValue(boolean passByValue) {
		this.passByValue = passByValue;
	}

	/**
	 * @return the passByValue
	 */
	public boolean isPassByValue() {
		return passByValue;
	}

	/**
	 * @param parameters the parameters to set
	 */
	public void setParameters(ArrayList<SqlXMLAttribute> parameters) {
		this.parameters = parameters;
	}

	/**
	 * @return the parameters
	 */
	public ArrayList<SqlXMLAttribute> getParameters() {
		return parameters;
	}
}
