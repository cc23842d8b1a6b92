package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Prints and visits an XMLNAMESPACES clause. Unlike the function nodes, it ignores the bracket
 * spacing setting and always prints tight brackets.
 */
public class SqlXMLNamespacesClause implements PLSQLText, Visitable {
	protected ArrayList<SqlXMLAttribute> namespaces = new ArrayList<SqlXMLAttribute>();
	protected SqlExpression defaultExpression;

	//@see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("XMLNAMESPACES"));
		code.append("(");
		// first suppresses the comma before the opening entry. Two namespaces therefore print as
		// the first, a comma, then the second, with no space between.
		boolean first = true;
		for (@SuppressWarnings("rawtypes")
		Iterator i = namespaces.iterator(); i.hasNext();)
		{
			if (!first)
				code.append(",");
			SqlXMLAttribute namespace = (SqlXMLAttribute) i.next();
			code.append(namespace.getPLSQLText());
			first = false;
		}
		// DEFAULT follows the namespaces after a comma and a single space. One namespace plus a
		// default prints as the namespace, a comma, then DEFAULT, then the expression.
		if (defaultExpression != null) {
			if (!first)
				code.append(", ");
			code.append(FormatUtil.formatKeyWord("DEFAULT"));
			code.append(" ");
			code.append(defaultExpression.getPLSQLText());
		}
		code.append(")");

		return code;
	}

	//@see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	public void visitor(VisitorContext context) {
		// Visit order matches print order: each namespace, then the optional default.
		context.notifyVisit(this);
		for (@SuppressWarnings("rawtypes")
		Iterator i = namespaces.iterator(); i.hasNext();)
		{
			SqlXMLAttribute namespace = (SqlXMLAttribute) i.next();
			namespace.visitor(context);
		}
		if (defaultExpression != null)
			defaultExpression.visitor(context);
	}

	/**
	 * @param namespaces the namespaces to set
	 */
	public void setNamespaces(ArrayList<SqlXMLAttribute> namespaces) {
		this.namespaces = namespaces;
	}

	/**
	 * @return the namespaces
	 */
	public ArrayList<SqlXMLAttribute> getNamespaces() {
		return namespaces;
	}

	/**
	 * @param defaultExpression the defaultExpression to set
	 */
	public void setDefaultExpression(SqlExpression defaultExpression) {
		this.defaultExpression = defaultExpression;
	}

	/**
	 * @return the defaultExpression
	 */
	public SqlExpression getDefaultExpression() {
		return defaultExpression;
	}
}
