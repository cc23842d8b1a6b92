/*
 * Models a RETURN statement with an optional expression, printed after any text the Statement base
 * class produces and ended with a semicolon.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Class represents PLSQL Return statement.
 */
public class ReturnStatement extends Statement {

	protected PlsqlExpression returnExpression;
	
	public ReturnStatement() {
		super(StatementType.RETURN);
	}
	
	public void setReturnExpression(PlsqlExpression returnExpression) {
		this.returnExpression = returnExpression;
	}
	
	public PlsqlExpression getReturnExpression() {
		return returnExpression;
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		
		StringBuffer code = new StringBuffer();
		
		code.append(super.getPLSQLText());
		
		code.append(FormatUtil.formatKeyWord("RETURN"));
		if(returnExpression!=null){
			code.append(" ");
			// The current buffer length, covering the base text and "RETURN ", is passed to the
			// indent helper as the offset at which the expression begins.
			code.append(FormatUtil.indentTextIFL(returnExpression.getPLSQLText(), code.length()));
		}
		code.append(";");
		return code;
	}
	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(returnExpression!=null) returnExpression.visitor(context);
	}
}
