/*
 * Holds a FOR loop over an inline query in the PL/SQL component tree: a record name, a
 * SqlSelectStatement and the inherited body. getPLSQLText wraps the query in parentheses inside
 * the loop header, and visitor notifies the context of the loop before walking the query and then
 * each body statement. selectStatement must be set before either method runs.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ForRecordInQueryLoopStatement extends LoopStatement {
	protected String recordName;
	protected SqlSelectStatement selectStatement;
	
	public ForRecordInQueryLoopStatement() {
		super(LoopType.FOR_RECORD_IN_QUERY);
	}
	
	public void setRecordName(String recordName) {
		this.recordName=recordName;
	}
	
	public String getRecordName() {
		return recordName;
	}
	
	public void setSelectStatement(SqlSelectStatement selectStatement) {
		this.selectStatement=selectStatement;
	}
	
	public SqlSelectStatement getSelectStatement() {
		return selectStatement;
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		//Add label name, if present to the code
		code.append(super.getPLSQLText());
		
		//add FOR IN keywords
		code.append(FormatUtil.formatKeyWord("FOR"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(recordName));	//add record name
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IN"));
		code.append(" ");
		
		//add select statement
		code.append("(");
		// The offset passed to indentTextIFL is the full length of the buffer so far, which counts
		// any label text and earlier lines as well as the header up to the opening parenthesis.
		code.append(FormatUtil.indentTextIFL(selectStatement.getPLSQLText(),code.length()));
		code.append(")");
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("LOOP"));
		code.append(FormatUtil.newLine());
		
		//add statements
		code.append(FormatUtil.formatStatementList(statement));
		
		//add END LOOP keywords
		code.append(FormatUtil.formatKeyWord("END"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("LOOP"));
		//add semicolon
		code.append(";");
		
		return code;
	}
	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		selectStatement.visitor(context);
		for(Statement stmt:statement)
			stmt.visitor(context);
	}

}
