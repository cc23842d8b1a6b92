package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the Open cursor statement
 * 
 * <pre>
 * &lt;open statement&gt; ::= OPEN &lt;cursor name&gt; [ &lt;parameter list&gt; ] ;
 * 		| OPEN &lt;variable name | cursor variable name&gt; FOR &lt;query&gt; [ &lt;using clause&gt; ] ;
 * 		| OPEN &lt;variable name | cursor variable name&gt; FOR &lt;dynamic string expression&gt; [ &lt;using clause&gt; ] ;
 * </pre> 
 * 
 *  
 *
 */
public class OpenStatement extends Statement {
	
	/**
	 * Must be set before printing or visiting, since both use it without a null check.
	 */
	protected Cursor cursor;

	// The OPEN FOR forms are represented by separate subclasses
	
	protected ParameterList parameters;
	
	/***
	 * Constructor
	 */
	public OpenStatement() {
		super(StatementType.CURSOR_OPEN);
	}
	
	/***
	 * Setter for cursor
	 * 
	 * @param cursor Cursor to be opened
	 */
	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}
	
	/***
	 * Getter for cursor
	 * 
	 * @return Cursor being opened
	 */
	public Cursor getCursor() {
		return cursor;
	}

	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		code.append(super.getPLSQLText());
		code.append(FormatUtil.formatKeyWord("OPEN"));
		code.append(" ");
		code.append(cursor.getPLSQLText());
		
		if (parameters != null) {
			// The parameter list follows the cursor name directly. The length of the current last
			// line is passed as the indent width.
			code.append(FormatUtil.indentTextIFL(parameters.getPLSQLText(), FormatUtil.getLastLineLength(code)));
		}
		
		// Subclasses strip exactly this final character to add their FOR clause, so it must remain
		// the last thing written.
		code.append(";");
		
		return code;
	}

	/***
	 * Pass context
	 */
	@Override
	public void visitor(VisitorContext context) {
		// This node is reported first, then the cursor, then any parameters.
		context.notifyVisit(this);
		
		cursor.visitor(context);
		if (parameters != null) {
			parameters.visitor(context);
		}
	}

	/***
	 * Setter for parameter list
	 * 
	 * @param parameters Parameter list
	 */
	public void setParameters(ParameterList parameters) {
		this.parameters = parameters;
	}

	/***
	 * @return Parameter list
	 */
	public ParameterList getParameters() {
		return parameters;
	}
	
	
}
