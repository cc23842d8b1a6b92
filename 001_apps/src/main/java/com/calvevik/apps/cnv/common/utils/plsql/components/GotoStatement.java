/*
 * Holds a GOTO statement naming a target label, rendered after any label of its own as GOTO
 * followed by the formatted target name and a semicolon.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class GotoStatement extends Statement {
	protected String labelName;
	
	public GotoStatement() {
		super(StatementType.GOTO);
	}
	
	public void setLabelName(String labelName) {
		this.labelName=labelName;
	}
	
	public String getLabelName() {
		return labelName;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		//Add label name, if present to the code
		code.append(super.getPLSQLText());
				
		//Add GOTO keyword
		code.append(FormatUtil.formatKeyWord("GOTO"));
		code.append(" ");
		
		//Add target label name
		code.append(FormatUtil.formatIdentifier(labelName));
		code.append(";");
		
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		// The target label is a plain string, so the walk only notifies the context and visits no
		// children.
		context.notifyVisit(this);

	}

}
