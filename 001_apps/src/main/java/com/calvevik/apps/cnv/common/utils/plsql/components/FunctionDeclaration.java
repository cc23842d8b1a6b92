package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * This class specifies the declaration a function as supported by Oracle
 *
 */
public class FunctionDeclaration extends ProgramUnit implements SubProgramUnit {
	protected ArrayList<ParameterDeclaration> parameters;
	protected TypeSpecification returnType;
	protected boolean parallelEnable;
	protected boolean deterministic;
	protected boolean pipelined;
	protected boolean autonomousTransaction;
	protected ArrayList<SubProgramUnit> declarations;
	protected ArrayList<Statement> statements;
	protected ArrayList<ExceptionHandler> exceptionHandlers;
	protected CallSpecification callSpecification;
	protected ResultCacheClause resultCacheClause;
	
	//Constructor
	public FunctionDeclaration() {
		// The lists start empty, so the add methods work at once. Replacing a list with null
		// through a setter makes printing and visiting throw NullPointerException.
		super(ProgramUnitType.FUNCTION);
		parameters = new ArrayList<>();
		declarations = new ArrayList<>();
		statements = new ArrayList<>();
		exceptionHandlers = new ArrayList<>();
	}
	


	@Override
	public SubProgramUnitType getSubProgramUnitType() {
		return SubProgramUnitType.FUNCTION_DECLARATION;
	}
	
	public void setAutonomousTransaction(boolean autonomousTransaction) {
		this.autonomousTransaction=autonomousTransaction;
	}
	
	public boolean isAutonomousTransaction() {
		return autonomousTransaction;
	}
	
	public void setDeclarations(ArrayList<SubProgramUnit> declarations) {
		this.declarations=declarations;
	}
	
	public void addDeclaration(SubProgramUnit declaration) {
		declarations.add(declaration);
	}
	
	public ArrayList<SubProgramUnit> getDeclarations() {
		return declarations;
	}
	
	public void setStatements(ArrayList<Statement> statements) {
		this.statements=statements;
	}
	
	public void addStatement(Statement statement) {
		this.statements.add(statement);
	}
	
	public ArrayList<Statement> getStatements() {
		return statements;
	}
	
	public void setExceptionHandlers(ArrayList<ExceptionHandler> exceptionHandlers) {
		this.exceptionHandlers=exceptionHandlers;
	}
	
	public void addExceptionHandler(ExceptionHandler exceptionHandler) {
		this.exceptionHandlers.add(exceptionHandler);
	}
	
	public ArrayList<ExceptionHandler> getExceptionHandlers() {
		return exceptionHandlers;
	}
	
	public void setParameters(ArrayList<ParameterDeclaration> parameters) {
		this.parameters=parameters;
	}
	
	public void addParameter(ParameterDeclaration parameter) {
		parameters.add(parameter);
	}
	
	public ArrayList<ParameterDeclaration> getParameters() {
		return parameters;
	}
	
	
	public void setDeterministic(boolean deterministic) {
		this.deterministic=deterministic;
	}
	
	public boolean isDeterministic() {
		return deterministic;
	}
	
	public void setParallelEnable(boolean parallelEnable) {
		this.parallelEnable=parallelEnable;
	}
	
	public boolean isParallelEnable() {
		return parallelEnable;
	}
	
	public void setReturnType(TypeSpecification returnType) {
		this.returnType = returnType;
	}
	
	public TypeSpecification getReturnType() {
		return returnType;
	}
	
	
	/**
	 * Returns the PLSQL Text for the function Declaration
 	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		//add 'FUNCTION' keyword
		code.append(FormatUtil.formatKeyWord("FUNCTION"));
		code.append(" ");
		
		//Append 'owner.' to the text, if any
		if(owner!=null) {
			code.append(FormatUtil.formatIdentifier(owner));
			code.append(".");
		}
		
		//add function name
		code.append(FormatUtil.formatIdentifier(name));
		
		//add parameter declarations
		if(parameters.size()>0) {
			UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_PARAMETER_DECLN_LIST);
			
			//If setting is 'On'
			if(setting.booleanValue() ) {
				code.append(FormatUtil.newLine());
				code.append(FormatUtil.indentPLSQL("("));
			} else {	//add parameter list on the same line as the 'FUNCTION' keyword
				code.append(" ");
				code.append("(");
			}
			
			//add parameters
			code.append(FormatUtil.formatParameterDeclarations(parameters,FormatUtil.getLastLineLength(code)));	//compute offset
			code.append(")");
		}
		
		//add 'RETURN'
		code.append(" ");
		// returnType is required, because it is printed and visited without a null check.
		code.append(FormatUtil.formatKeyWord("RETURN"));
		code.append(" ");
		//add return type
		code.append(returnType.getPLSQLText());
		
		
		//Add AUTHID clause, if required
		if(authId == Constants.AuthId.DEFINER) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AUTHID"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DEFINER"));
		} else if(authId != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AUTHID"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("CURRENT_USER"));
		}
		
		//add Result Cache clause
		if(resultCacheClause!=null) {
			code.append(" ");
			code.append(resultCacheClause.getPLSQLText());
		}
		
		//add parallel_enable keyword
		if(parallelEnable) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PARALLEL_ENABLE"));
		}
		
		//add deterministic qualifier
		if(deterministic) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DETERMINISTIC"));
		}
		
		//Add the 'pipelined' keyword
		if(pipelined) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PIPELINED"));
		}
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		code.append(FormatUtil.newLine());
		
		//add declarations, statements, exception handlers, if there is no call specification
		if(callSpecification != null) {
			code.append(callSpecification.getPLSQLText());
		} else {
			if(autonomousTransaction) {
				code.append(FormatUtil.indentPLSQL(FormatUtil.formatKeyWord("PRAGMA AUTONOMOUS_TRANSACTION;")));
				code.append(FormatUtil.newLine());
			}
			//Add declarations
			code.append(FormatUtil.formatSubProgramUnitList(declarations));
			//add 'BEGIN' keyword
			code.append(FormatUtil.formatKeyWord("BEGIN"));
			code.append(FormatUtil.newLine());
			
			//add statements
			code.append(FormatUtil.formatStatementList(statements));
			
			//add exception handlers
			code.append(FormatUtil.formatExceptionHandlers(exceptionHandlers));
			//add 'END'
			code.append(FormatUtil.formatKeyWord("END"));
			// END repeats the function name without the owner prefix.
			code.append(" ");

			//add function name
			code.append(FormatUtil.formatIdentifier(name));
			
			//add semicolon
			code.append(";");
			
		}
		return code;
	}
	
	
	/**
	 * This method implements the Visitor Pattern
	 * 		We first visit the parameters, return type and Result Cache Clause (if any). If the Function
	 * 		has a call spec, we visit the call spec else we visit the declarations, statements and
	 * 		exception handlers.
	 */
	
	@Override
	public void visitor(VisitorContext context) {
		
		// The function is reported before its parts, and the parts are visited in the order they
		// are printed.
		context.notifyVisit(this);
		
		//Visit the parameters
		for(ParameterDeclaration param:parameters) {
			param.visitor(context);
		}
		//Visit the Return type
		returnType.visitor(context);
		
		//Visit the Result Cache Clause
		if(resultCacheClause!=null)
			resultCacheClause.visitor(context);
		
		//Visit the call spec, if any
		if(callSpecification!=null)	{
			// With a call specification, the declarations, statements and handlers are not visited
			// even if the lists hold entries.
			callSpecification.visitor(context);
		} else {	//Visit declarations, statements and exception handlers
			for(SubProgramUnit unit:declarations) {
				unit.visitor(context);
			}
			for(Statement statement:statements)
				statement.visitor(context);
			for(ExceptionHandler handler:exceptionHandlers)
				handler.visitor(context);
		}

	}

	
	public void setCallSpecification(CallSpecification callSpecification) {
		this.callSpecification=callSpecification;
	}
	
	public CallSpecification getCallSpecification() {
		return callSpecification;
	}



	public void setPipelined(boolean pipelined) {
		this.pipelined=pipelined;
	}



	public boolean isPipelined() {
		return pipelined;
	}
	
	
	public void setResultCacheClause(ResultCacheClause resultCacheClause) {
		this.resultCacheClause=resultCacheClause;
	}
	
	public ResultCacheClause getResultCacheClause() {
		return resultCacheClause;
	}

}
