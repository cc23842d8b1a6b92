package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the OPEN FOR with SQL statement
 * <pre>
 * &lt;open statement&gt; ::= OPEN &lt;variable name | cursor variable name&gt; 
 * 		FOR &lt;query&gt; ;
 * </pre> 
 *   
 */
public class OpenForQueryStatement extends OpenStatement {
	
	protected SqlSelectStatement statement;
	
	/***
	 * Setter for statement
	 * 
	 * @param statement Query statement
	 */
	public void setStatement(SqlSelectStatement statement) {
		this.statement = statement;
	}
	
	/***
	 * Getter for statement
	 * 
	 * @return Query statement
	 */
	public SqlSelectStatement getStatement() {
		return statement;
	}

	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// Drop the trailing ";" of the plain OPEN statement
		StringBuffer temp = super.getPLSQLText();
		// This relies on OpenStatement always ending its text with ";". If that changes, this cut
		// removes the wrong character.
		code.append(temp.substring(0, temp.length()-1));
		code.append(FormatUtil.newLine());
		code.append(FormatUtil.formatKeyWord("FOR"));
		code.append(" ");
		// statement must be set before printing or visiting. The query text follows "FOR " on the
		// same line.
		code.append(FormatUtil.indentPLSQLIFL(statement.getPLSQLText()));
		code.append(";");
		
		return code;
	}

	/***
	 * Pass to statement
	 */
	@Override
	public void visitor(VisitorContext context) {
		// The base visit reports this node and its cursor before the query.
		super.visitor(context);
		
		statement.visitor(context);
	}
}
