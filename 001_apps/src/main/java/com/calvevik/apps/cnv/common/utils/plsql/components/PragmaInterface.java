package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class PragmaInterface implements SubProgramUnit {
	/**
	 * Starts empty, and setParameters swaps in the caller's list by reference.
	 */
	protected ArrayList<PlsqlExpression> parameters = new ArrayList<PlsqlExpression>();
	
	public SubProgramUnitType getSubProgramUnitType() {
		return SubProgramUnitType.PRAGMA_INTERFACE;
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatKeyWord("PRAGMA"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("INTERFACE"));
		code.append(" ");
		code.append("(");
		code.append(FormatUtil.formatList(parameters, code.length()));
		code.append(")");
		code.append(";");
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (PlsqlExpression expression: parameters) {
			expression.visitor(context);
		}
	}
	
	public void setParameters(ArrayList<PlsqlExpression> parameters) {
		this.parameters = parameters;
	}
	
	public ArrayList<PlsqlExpression> getParameters() {
		return parameters;
	}
}
