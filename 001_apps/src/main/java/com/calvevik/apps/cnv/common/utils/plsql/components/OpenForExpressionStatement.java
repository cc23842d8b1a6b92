package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the OPEN FOR {expression} Open statement
 * 
 * <pre>
 * &lt;open-for-expression statement&gt; ::= OPEN &lt;variable name | cursor variable name&gt; 
 * 		FOR &lt;dynamic string expression&gt; [ &lt;using clause&gt; ] ;
 * </pre> 
 * 
 *  
 */
public class OpenForExpressionStatement extends OpenStatement {
	
	protected PlsqlExpression expression;
	protected UsingClause usingClause;
	
	/***
	 * Setter for query expression
	 * 
	 * @param queryExpression Dynamic string query expression
	 */
	public void setExpression(PlsqlExpression queryExpression) {
		this.expression = queryExpression;
	}
	
	/***
	 * Getter for query expression
	 * 
	 * @return Dynamic string query expression
	 */
	public PlsqlExpression getExpression() {
		return expression;
	}

	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// Drop the trailing ";" of the plain OPEN statement
		StringBuffer temp = super.getPLSQLText();
		// This relies on OpenStatement always ending its text with ";". Example: "OPEN c;" becomes
		// "OPEN c", followed by a new line and "FOR expr;".
		code.append(temp.substring(0, temp.length()-1));
		code.append(FormatUtil.newLine());
		code.append(FormatUtil.formatKeyWord("FOR"));
		code.append(" ");
		// expression must be set before printing. The using clause is optional and stays on the
		// same line.
		code.append(expression.getPLSQLText());
		if (usingClause != null) {
			code.append(" ");
			code.append(usingClause.getPLSQLText());
		}
		code.append(";");
		
		return code;
	}

	/***
	 * Pass context to expression and using clause
	 */
	@Override
	public void visitor(VisitorContext context) {
		// The base visit reports this node, its cursor and its parameters before the expression
		// and the using clause.
		super.visitor(context);
		
		expression.visitor(context);
		if (usingClause != null) {
			usingClause.visitor(context);
		}
	}

	/***
	 * Setter for using clause
	 * 
	 * @param usingClause List of using parameters
	 */
	public void setUsingClause(UsingClause usingClause) {
		this.usingClause = usingClause;
	}

	/**
	 * @return Getter for using clause
	 */
	public UsingClause getUsingClause() {
		return usingClause;
	}
}
