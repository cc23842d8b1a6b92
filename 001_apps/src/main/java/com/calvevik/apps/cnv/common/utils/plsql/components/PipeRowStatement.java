/*
 * Represents a PIPE ROW statement that emits one variable. The text is the Statement prefix from
 * the superclass followed by PIPE ROW(variable);. Visiting notifies the context and then the
 * variable.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class PipeRowStatement extends Statement {
	protected Variable returnVariable;
	
	public PipeRowStatement() {
		super(StatementType.PIPE_ROW);
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(super.getPLSQLText());
		code.append(FormatUtil.formatKeyWord("PIPE"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("ROW"));
		code.append("(");
		// The buffer length so far is passed to FormatUtil.indentTextIFL as the offset for the
		// variable text; returnVariable must be set before rendering or visiting.
		code.append(FormatUtil.indentTextIFL(returnVariable.getPLSQLText(), code.length()));
		code.append(")");
		code.append(";");
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		returnVariable.visitor(context);
	}
	
	public void setReturnVariable(Variable returnVariable) {
		this.returnVariable = returnVariable;
	}
	
	public Variable getReturnVariable() {
		return returnVariable;
	}
}
