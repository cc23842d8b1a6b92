/*
 * Models a procedure specification, a header with no body, printed as PROCEDURE name, an optional
 * parenthesised parameter list and a closing semicolon; the visitor reports the specification and
 * then each parameter in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Class represents procedure specification.
 */
public class ProcedureSpecification extends Specification {

	protected ArrayList<ParameterDeclaration> parameters = new ArrayList<ParameterDeclaration>();

	public ProcedureSpecification() {
		super(SpecificationType.PROCEDURE);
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
		// Unlike the procedure declaration, no owner prefix or AUTHID clause is printed here.
		code.append(FormatUtil.formatIdentifier(name));

		// With no parameters no parentheses are printed; otherwise the
		// BREAK_BEFORE_PARAMETER_DECLN_LIST setting decides whether the opening parenthesis starts
		// a new indented line or follows a space.
		if(parameters.size()>0){

			UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_PARAMETER_DECLN_LIST);
			if(setting.booleanValue()){
				code.append(FormatUtil.newLine());
				code.append(FormatUtil.indentPLSQL("("));
			} else {
				code.append(" ");
				code.append("(");
			}

			// The last-line length gives the parameter formatter the column just after the opening
			// parenthesis.
			code.append(FormatUtil.formatParameterDeclarations(parameters,FormatUtil.getLastLineLength(code)));
			code.append(")");
		}

		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(ParameterDeclaration param: parameters){
			param.visitor(context);
		}
	}
}
