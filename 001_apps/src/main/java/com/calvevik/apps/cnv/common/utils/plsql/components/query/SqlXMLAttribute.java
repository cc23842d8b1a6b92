/*
 * Holds one value expression with an optional alias. It prints the expression, followed by AS and
 * the alias formatted as an identifier when an alias is set. Visiting notifies this node and then
 * the value expression, which must therefore be non-null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLAttribute implements Visitable,PLSQLText{
	protected SqlExpression valueExpression;
	protected String alias;
	
	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.valueExpression.visitor(context);
		
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		code.append(this.valueExpression.getPLSQLText());
		// A null alias prints only the expression. An expression emp_name with alias name prints
		// emp_name AS name, subject to FormatUtil's keyword and identifier formatting.
		if(this.alias!=null){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AS"));
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(this.alias));
		}
		return code;
	}

	public void setValueExpression(SqlExpression valueExpression) {
		this.valueExpression = valueExpression;
	}

	public SqlExpression getValueExpression() {
		return valueExpression;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}

	
	
}
