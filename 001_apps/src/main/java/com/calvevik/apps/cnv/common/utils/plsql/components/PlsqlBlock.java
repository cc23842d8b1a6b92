/*
 * Models a PL/SQL block made of optional declarations, a statement list and exception handlers,
 * held in lists that the add methods append to and the setters replace. getPLSQLText prints the
 * Statement prefix, then DECLARE only when there are declarations, then BEGIN, the statements, the
 * handlers and END;. visitor notifies the context for the block first, then walks the
 * declarations, statements and handlers in that same order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class PlsqlBlock extends Statement {
	/**
	 * The setters store the caller's list by reference, so later add calls append to that list; a
	 * null list makes add, rendering and visiting fail.
	 */
	protected ArrayList<SubProgramUnit> declarations = new ArrayList<SubProgramUnit>();
	protected ArrayList<Statement> statements = new ArrayList<Statement>();
	protected ArrayList<ExceptionHandler> exceptionHandlers = new ArrayList<ExceptionHandler>();
	
	public PlsqlBlock() {
		super(StatementType.PLSQL_BLOCK);
	}
	
	public void setDeclarations(ArrayList<SubProgramUnit> declarations) {
		this.declarations = declarations;
	}
	
	public void addDeclaration(SubProgramUnit declaration) {
		this.declarations.add(declaration);
	}
	
	public ArrayList<SubProgramUnit> getDeclarations() {
		return declarations;
	}
	
	public void setStatements(ArrayList<Statement> statements) {
		this.statements = statements;
	}
	
	public void addStatement(Statement statement) {
		this.statements.add(statement);
	}
	
	public ArrayList<Statement> getStatements() {
		return statements;
	}
	
	public void setExceptionHandlers(ArrayList<ExceptionHandler> exceptionHandlers) {
		this.exceptionHandlers = exceptionHandlers;
	}
	
	public void addExceptionHandler(ExceptionHandler exceptionHandler) {
		this.exceptionHandlers.add(exceptionHandler);
	}
	
	public ArrayList<ExceptionHandler> getExceptionHandlers() {
		return exceptionHandlers;
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(super.getPLSQLText());
		// With no declarations, DECLARE is left out entirely and the block starts straight at
		// BEGIN.
		if (this.declarations.size() > 0) {
			code.append(FormatUtil.formatKeyWord("DECLARE"));
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.formatSubProgramUnitList(this.declarations));
		}
		code.append(FormatUtil.formatKeyWord("BEGIN"));
		code.append(FormatUtil.newLine());
		code.append(FormatUtil.formatStatementList(this.statements));
		// Handlers are always passed between the statements and END; what an empty handler list
		// produces is decided by FormatUtil.formatExceptionHandlers.
		code.append(FormatUtil.formatExceptionHandlers(exceptionHandlers));
		code.append(FormatUtil.formatKeyWord("END"));
		code.append(";");
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (SubProgramUnit unit: this.declarations) {
			unit.visitor(context);
		}
		for (Statement statement: this.statements) {
			statement.visitor(context);
		}
		for (ExceptionHandler handler: this.exceptionHandlers) {
			handler.visitor(context);
		}
	}
}
