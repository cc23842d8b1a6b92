/*
 * Models a PL/SQL anonymous block as three lists: declarations, statements and exception handlers.
 * getPLSQLText emits an optional DECLARE section, then BEGIN, the statements, the handlers and
 * END;, with FormatUtil formatting each part. visitor reports the block and then visits the
 * declarations, statements and handlers in the same order as the text. The constructor starts with
 * three empty lists. The setters store the given lists themselves, so a caller keeps sharing any
 * list it passes in.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class AnonymousBlock implements PLSQLText, Visitable{

	protected ArrayList<SubProgramUnit> declarations;
	protected ArrayList<Statement> statements;
	protected ArrayList<ExceptionHandler> exceptionHandlers;
	
	public AnonymousBlock() {
		declarations = new ArrayList<SubProgramUnit>();
		statements = new ArrayList<Statement>();
		exceptionHandlers = new ArrayList<ExceptionHandler>();
	}

	public void setStatements(final ArrayList<Statement> statements) {
		this.statements = statements;
	}

	public ArrayList<Statement> getStatements() {
		return statements;
	}

	public StringBuffer getPLSQLText() {
		final StringBuffer code = new StringBuffer();
		
		// DECLARE is printed only when at least one declaration exists; with an empty list the
		// block text starts at BEGIN.
		if(declarations.size() > 0) {
			code.append(FormatUtil.formatKeyWord("DECLARE"));
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.formatSubProgramUnitList(declarations));
		}
		
		code.append(FormatUtil.formatKeyWord("BEGIN"));
		code.append(FormatUtil.newLine());
		
		code.append(FormatUtil.formatStatementList(statements));
		
		code.append(FormatUtil.formatExceptionHandlers(exceptionHandlers));
			
		code.append(FormatUtil.formatKeyWord("END"));
		code.append(";");
		code.append(FormatUtil.newLine());
		
		return code;
	}

	public void setExceptionHandlers(final ArrayList<ExceptionHandler> exceptionHandlers) {
		this.exceptionHandlers = exceptionHandlers;
	}

	public ArrayList<ExceptionHandler> getExceptionHandlers() {
		return exceptionHandlers;
	}

	@Override
	public void visitor(final VisitorContext context) {
		
		context.notifyVisit(this);
		
		for(SubProgramUnit unit : declarations){
			unit.visitor(context);
		}
		for(Statement statement : statements) {
			statement.visitor(context);
		}
		for(ExceptionHandler handler : exceptionHandlers) {
			handler.visitor(context);
		}
		
	}

	/**
	 * The given list itself is stored, and addDeclaration later appends to it. A null list would
	 * make getPLSQLText and visitor fail on size() or during iteration.
	 */
	public void setDeclarations(ArrayList<SubProgramUnit> declarations) {
		
		this.declarations = declarations;
	}

	public ArrayList<SubProgramUnit> getDeclarations() {
		return declarations;
	}
	
	public void addDeclaration(SubProgramUnit declaration) {
		declarations.add(declaration);
	}
	
}
