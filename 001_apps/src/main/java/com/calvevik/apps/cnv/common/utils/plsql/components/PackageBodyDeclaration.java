package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/***
 * Represents the Package body declaration
 *  
 */
public class PackageBodyDeclaration extends ProgramUnit implements PLSQLText {
	/**
	 * All three lists are created in the constructor. Setters replace them, and printing and
	 * visiting assume they are not null.
	 */
	protected ArrayList<SubProgramUnit> subProgramUnits;
	protected boolean seriallyReusable;
	
	protected ArrayList<Statement> statements;
	protected ArrayList<ExceptionHandler> exceptionHandlers;
	
	/***
	 * Constructor
	 */
	public PackageBodyDeclaration() {
		super(ProgramUnitType.PACKAGE_BODY);
		
		subProgramUnits = new ArrayList<SubProgramUnit>();
		
		statements = new ArrayList<Statement>();
		exceptionHandlers = new ArrayList<ExceptionHandler>();
	}
	
	/***
	 * Setter for subProgramUnits
	 * 
	 * @param subProgramUnits Collection of Procedures and functions
	 */
	public void setSubProgramUnits(ArrayList<SubProgramUnit> subProgramUnits) {
		this.subProgramUnits = subProgramUnits;
	}
	
	/***
	 * Adds Single Procedure or function
	 * 
	 * @param subProgramUnit Procedure or function
	 */
	public void addSubProgramUnit(SubProgramUnit subProgramUnit) {
		subProgramUnits.add(subProgramUnit);
	}
	
	/***
     * Adds a procedure or function at the given index
     * 
     * @param index The index at which to add the sub program unit
     * @param subProgramUnit The sub program unit
     */
	public void addSubProgramUnit(int index, SubProgramUnit subProgramUnit) {
	    // Follows ArrayList rules: the index must be between 0 and size, inclusive, and later
	    // units shift right.
	    subProgramUnits.add(index, subProgramUnit);
	}
	
	/***
	 * Getter for subProgramUnits
	 * 
	 * @return Collection of Procedures and functions
	 */
	public ArrayList<SubProgramUnit> getSubProgramUnits() {
		return subProgramUnits;
	}
	
	/***
	 * Serially Reusable indicator setter
	 * 
	 * @param seriallyReusable Serially Reusable indicator 
	 */
	public void setSeriallyReusable(boolean seriallyReusable) {
		this.seriallyReusable = seriallyReusable;
	}
	
	/***
	 * Serially Reusable indicator getter
	 * 
	 * @return Serially Reusable indicator 
	 */
	public boolean isSeriallyReusable() {
		return seriallyReusable;
	}

	/***
	 * Setter for statements
	 * 
	 * @param statements Statements
	 */
	public void setStatements(ArrayList<Statement> statements) {
		this.statements = statements;
	}

	/***
	 * Adds a statement to statements collection
	 * 
	 * @param statement Statements
	 */
	public void addStatement(Statement statement) {
		statements.add(statement);
	}

	/***
	 * Getter for statements
	 * 
	 * @return Statements
	 */
	public ArrayList<Statement> getStatements() {
		return statements;
	}
	
	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// The order is fixed: header, then sub-program units, then the optional initialization
		// block and END.
		writeStart(code);
		writeChildren(code);
		writeEnd(code);
				
		return code;
	}

	/***
	 * Setter for exception handlers
	 * 
	 * @param exceptionHandlers Exception handlers
	 */
	public void setExceptionHandlers(ArrayList<ExceptionHandler> exceptionHandlers) {
		this.exceptionHandlers = exceptionHandlers;
	}

	/***
	 * Adds an exception handler
	 * 
	 * @param exceptionHandler Exception handler to add
	 */
	public void addExceptionHandler(ExceptionHandler exceptionHandler) {
		this.exceptionHandlers.add(exceptionHandler);
	}
	
	/***
	 * Getter for exception handlers
	 * 
	 * @return Exception handlers
	 */
	public ArrayList<ExceptionHandler> getExceptionHandlers() {
		return exceptionHandlers;
	}

	/***
	 * Pass context
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		// The visit order matches the printed order: units, then statements, then exception
		// handlers.
		for (SubProgramUnit unit : subProgramUnits) {
			unit.visitor(context);
		}
		
		for (Statement statement : statements) {
			statement.visitor(context);
		}
		
		for (ExceptionHandler handler : exceptionHandlers) {
			handler.visitor(context);
		}
	}
	
	/***
	 * Writes header
	 * 
	 * @param code Buffer to write in
	 */
	protected void writeStart(StringBuffer code) {
		code.append(FormatUtil.formatKeyWord("PACKAGE"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("BODY"));
		code.append(" ");
		
		if (owner != null) {
		    code.append(FormatUtil.formatIdentifier(owner));
		    code.append(".");
		}
		code.append(FormatUtil.formatIdentifier(name));
		        
		// Only DEFINER prints an AUTHID clause. Any other value prints nothing.
		if (authId == Constants.AuthId.DEFINER) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AUTHID"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DEFINER"));
		}
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("AS"));
		code.append(FormatUtil.newLine());
		
		if (seriallyReusable) {
			code.append(FormatUtil.indentPLSQL(FormatUtil.formatKeyWord("PRAGMA SERIALLY_REUSABLE;")));
			code.append(FormatUtil.newLine());
		}
	}

	/***
	 * Writes children
	 * 
	 * @param code Buffer to write in
	 */
	protected void writeChildren(StringBuffer code) {
		// Each unit is wrapped in line breaks and indented. With no units, nothing is written.
		for (SubProgramUnit unit : subProgramUnits) {
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentPLSQL(unit.getPLSQLText()));
			code.append(FormatUtil.newLine());
		}
	}

	/***
	 * Writes footer
	 * 
	 * @param code Buffer to write in
	 */
	protected void writeEnd(StringBuffer code) {
		// BEGIN and the exception handlers are printed only when there is at least one statement.
		// Handlers alone are not printed.
		if (statements.size() > 0) {
			code.append(FormatUtil.formatKeyWord("BEGIN"));
			code.append(FormatUtil.newLine());
			
			code.append(FormatUtil.formatStatementList(statements));
			code.append(FormatUtil.formatExceptionHandlers(exceptionHandlers));
		}
		
		code.append(FormatUtil.formatKeyWord("END"));
		code.append(" ");
		// END repeats only the name, never the owner, even when an owner prefixes the header.
		code.append(FormatUtil.formatIdentifier(name));
		code.append(";");
	}
}
