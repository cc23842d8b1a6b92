/*
 * Models an XMLTABLE call made of an optional namespaces clause, a required XPath expression and
 * optional table options; each part renders its own text, and getPLSQLText stitches them inside
 * one pair of brackets. Unlike the function nodes, it ignores the bracket-space setting and always
 * prints XMLTABLE( with no spaces at the brackets. visitor notifies this node, then walks the
 * parts in the order they are printed, skipping the optional ones when null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLTable implements PLSQLText, Visitable {
	
	protected SqlXMLNamespacesClause namespacesClause;
	protected SqlExpression xpathExpression;
	protected SqlXMLTableOptions xmlTableOptions;
	
	public void setNamespacesClause(SqlXMLNamespacesClause namespacesClause) {
		this.namespacesClause = namespacesClause;
	}
	
	public SqlXMLNamespacesClause getNamespacesClause() {
		return namespacesClause;
	}
	
	public void setXpathExpression(SqlExpression xpathExpression) {
		this.xpathExpression = xpathExpression;
	}
	
	public SqlExpression getXpathExpression() {
		return xpathExpression;
	}
	
	public void setXmlTableOptions(SqlXMLTableOptions xmlTableOptions) {
		this.xmlTableOptions = xmlTableOptions;
	}
	
	public SqlXMLTableOptions getXmlTableOptions() {
		return xmlTableOptions;
	}

	@Override
	public StringBuffer getPLSQLText() {
		final StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatKeyWord("XMLTABLE"));
		code.append("(");
		if (this.namespacesClause != null) {
			code.append(namespacesClause.getPLSQLText());
			// The comma and space separate the namespaces from the XPath, so parts n, p and o
			// print as XMLTABLE(n, p o).
			code.append(", ");
		}
		code.append(this.xpathExpression.getPLSQLText());
		if (this.xmlTableOptions != null) {
			code.append(" ");
			code.append(this.xmlTableOptions.getPLSQLText());
		}
		code.append(")");
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if (namespacesClause != null) namespacesClause.visitor(context);
		this.xpathExpression.visitor(context);
		if (this.xmlTableOptions != null) this.xmlTableOptions.visitor(context);
	}

}
