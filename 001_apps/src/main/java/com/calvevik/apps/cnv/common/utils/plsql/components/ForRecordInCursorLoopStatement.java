/*
 * Holds a cursor FOR loop of the PL/SQL component tree: a record name, the cursor it iterates,
 * optional cursor parameters and the inherited body statements. getPLSQLText renders the header,
 * body and END LOOP, and visitor notifies the context before walking cursor, parameters and body.
 * The cursor must be set before either method runs, while cursorParameters may stay null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ForRecordInCursorLoopStatement extends LoopStatement {
	protected String recordName;
	protected Cursor cursor;
	protected ParameterList cursorParameters;
	
	public ForRecordInCursorLoopStatement() {
		super(LoopType.FOR_RECORD_IN_CURSOR);
	}
	
	public void setRecordName(String recordName) {
		this.recordName=recordName;
	}
	
	public String getRecordName() {
		return recordName;
	}
	
	public void setCursor(Cursor cursor) {
		this.cursor=cursor;
	}
	
	public Cursor getCursor() {
		return cursor;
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
		
		//add cursor name
		code.append(cursor.getPLSQLText());
		
		//add cursor parameters, if any
		if(cursorParameters!=null)
			code.append(FormatUtil.indentTextIFL(cursorParameters.getPLSQLText(),FormatUtil.getLastLineLength(code)));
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
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		cursor.visitor(context);
		// Parameters are optional; when they are absent the walk goes straight from the cursor to
		// the body statements.
		if(cursorParameters!=null)
			cursorParameters.visitor(context);
		for(Statement stmt:statement)
			stmt.visitor(context);
	}

	public void setCursorParameters(ParameterList cursorParameters) {
		this.cursorParameters=cursorParameters;
	}

	public ParameterList getCursorParameters() {
		return cursorParameters;
	}

}
