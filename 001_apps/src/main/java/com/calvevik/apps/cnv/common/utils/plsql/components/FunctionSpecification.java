/*
 * Holds a function specification of the PL/SQL component tree: a name, a parameter list, a return
 * type and four flags for RESULT_CACHE, PARALLEL_ENABLE, DETERMINISTIC and PIPELINED. getPLSQLText
 * renders a header ending in a semicolon with no body, reading the parameter-list line-break
 * choice from the PLSQLFormat singleton, and visitor walks the parameters and then the return
 * type. returnType must be set before either method runs.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * This class is used to specify the Function Specification
 *
 */
public class FunctionSpecification extends Specification {
	protected ArrayList<ParameterDeclaration> parameters;
	protected boolean parallelEnable;
	protected boolean deterministic;
	protected boolean pipelined;
	protected TypeSpecification returnType;
	protected boolean resultCache;
	
	public FunctionSpecification() {
		super(SpecificationType.FUNCTION);
		// Only the parameter list is pre-allocated, so addParameter works right after construction
		// while returnType stays null until set.
		parameters = new ArrayList<>();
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
	
	public void setReturnType(TypeSpecification returnType) {
		this.returnType=returnType;
	}
	
	public TypeSpecification getReturnType() {
		return returnType;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		//add 'FUNCTION' keyword
		code.append(FormatUtil.formatKeyWord("FUNCTION"));
		code.append(" ");
		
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
		
		//Add 'RETURN' keyword
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("RETURN"));
		code.append(" ");
		code.append(returnType.getPLSQLText());
		// Modifiers are always emitted in this fixed order, RESULT_CACHE, PARALLEL_ENABLE,
		// DETERMINISTIC, PIPELINED, whatever order the setters were called in.
		if(resultCache) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("RESULT_CACHE"));
		}
		
		if(parallelEnable) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PARALLEL_ENABLE"));
		}
		
		if(deterministic) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DETERMINISTIC"));
		}
		
		if(pipelined) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PIPELINED"));
		}
		
		//We terminate with semicolon
		code.append(";");
		return code;
	}
	
	@Override
	public void visitor(VisitorContext context) {
		//Inform context that this specification is being visited
		context.notifyVisit(this);
		
		//Visit all parameters
		for(ParameterDeclaration param:parameters)
			param.visitor(context);

		//Visit the return type
		returnType.visitor(context);
	}

	public void setParallelEnable(boolean parallelEnable) {
		this.parallelEnable=parallelEnable;
	}

	public boolean isParallelEnable() {
		return parallelEnable;
	}

	public void setDeterministic(boolean deterministic) {
		this.deterministic=deterministic;
	}

	public boolean isDeterministic() {
		return deterministic;
	}

	public void setPipelined(boolean pipelined) {
		this.pipelined=pipelined;
	}

	public boolean isPipelined() {
		return pipelined;
	}

	public void setResultCache(boolean resultCache) {
		this.resultCache=resultCache;
	}

	public boolean isResultCache() {
		return resultCache;
	}

}
