package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Class represents the procedure declaration. 
 */
public class ProcedureDeclaration extends ProgramUnit implements SubProgramUnit{

	/**
	 * Each list starts empty, so the add methods work on a new instance. A setter stores the
	 * caller's list itself, and a getter returns that same list, so changes made through it show
	 * up in later printing and visiting.
	 */
	protected ArrayList<ParameterDeclaration> parameters = new ArrayList<ParameterDeclaration>();
	protected boolean autonomousTransaction ;
	protected ArrayList<SubProgramUnit> declarations = new ArrayList<SubProgramUnit>();
	protected ArrayList<Statement> statements = new ArrayList<Statement>();
	protected ArrayList<ExceptionHandler> exceptionHandlers = new ArrayList<ExceptionHandler>();
	/**
	 * When set, this procedure is printed and visited as a call specification instead of a PL/SQL
	 * body.
	 */
	protected CallSpecification callSpecification;

	public ProcedureDeclaration() {
		super(ProgramUnitType.PROCEDURE);
	}

	@Override
	public SubProgramUnitType getSubProgramUnitType() {
		return SubProgramUnitType.PROCEDURE_DECLARATION;
	}

	public void setAutonomousTransaction(boolean autonomousTransaction) {
		this.autonomousTransaction = autonomousTransaction;
	}

	public boolean isAutonomousTransaction() {
		return autonomousTransaction;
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

	public void setParameters(ArrayList<ParameterDeclaration> parameters) {
		this.parameters = parameters;
	}

	public void addParameter(ParameterDeclaration parameter) {
		this.parameters.add(parameter);
	}

	public ArrayList<ParameterDeclaration> getParameters() {
		return parameters;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("PROCEDURE"));
		code.append(" ");
		
		// Owner is optional: with it the header reads PROCEDURE owner.name, without it just
		// PROCEDURE name.
		if(owner!=null){
			code.append(FormatUtil.formatIdentifier(owner));
			code.append(".");
		}

		code.append(FormatUtil.formatIdentifier(name));

		// An empty parameter list prints no parentheses at all. The
		// BREAK_BEFORE_PARAMETER_DECLN_LIST setting chooses between an indented opening
		// parenthesis on a new line and one after a single space on the header line.
		if(parameters.size()>0){

			UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_PARAMETER_DECLN_LIST);
			if(setting.booleanValue()){
				code.append(FormatUtil.newLine());
				code.append(FormatUtil.indentPLSQL("("));
			} else {
				code.append(" ");
				code.append("(");
			}
			// The length of the last line so far tells the list formatter which column the
			// parameters start at. For example, with no break and identifiers printed as given,
			// "PROCEDURE p (" gives 13.
			code.append(FormatUtil.formatParameterDeclarations(
					parameters,FormatUtil.getLastLineLength(code)));
			code.append(")");
		}

		// DEFINER and CURRENT_USER print an AUTHID clause; no clause was parsed when it is null.
		if(authId==Constants.AuthId.DEFINER){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AUTHID"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DEFINER"));
		} else if(authId==Constants.AuthId.CURRENT_USER){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AUTHID"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("CURRENT_USER"));
		}


		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		code.append(FormatUtil.newLine());

		if(callSpecification!=null){
			code.append(callSpecification.getPLSQLText());
		} else {

			if(autonomousTransaction){
				code.append(FormatUtil.indentPLSQL(
						FormatUtil.formatKeyWord("PRAGMA AUTONOMOUS_TRANSACTION;")));
				code.append(FormatUtil.newLine());
			}

			code.append(FormatUtil.formatSubProgramUnitList(declarations));

			code.append(FormatUtil.formatKeyWord("BEGIN"));
			code.append(FormatUtil.newLine());

			code.append(FormatUtil.formatStatementList(statements));
			code.append(FormatUtil.formatExceptionHandlers(exceptionHandlers));

			// The closing END repeats only the bare name, without the owner prefix.
			code.append(FormatUtil.formatKeyWord("END"));
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(name));
			code.append(";");
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		// The procedure is reported before any of its parameters or body parts.
		context.notifyVisit(this);
		for(ParameterDeclaration param: parameters){
			param.visitor(context);
		}
		if(callSpecification!=null){
			callSpecification.visitor(context);
		} else { // subprogram unit
			for(SubProgramUnit unit: declarations){
				unit.visitor(context);
			}
			for(Statement statement: statements){
				statement.visitor(context);
			}
			for(ExceptionHandler handler: exceptionHandlers){
				handler.visitor(context);
			}
		}
	}

	public void setCallSpecification(CallSpecification callSpecification) {
		this.callSpecification = callSpecification;
	}

	public CallSpecification getCallSpecification() {
		return callSpecification;
	}

}
