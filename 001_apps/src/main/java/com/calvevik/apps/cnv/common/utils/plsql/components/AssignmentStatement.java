/*
 * Renders a PL/SQL assignment of an expression to a variable, which can also be turned off by
 * commenting it out. getPLSQLText starts from the inherited Statement text and prints the
 * variable. When an expression is set, it then prints the := operator and the expression, choosing
 * line breaks from three format settings. visitor reports the statement, then visits the variable
 * and the expression if one is present.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class AssignmentStatement extends Statement{

	protected Variable variable;
	protected PlsqlExpression expression;
	protected boolean comment = false;
	
	public AssignmentStatement() {
		super(StatementType.ASSIGNMENT);
	}

	public void setExpression(final PlsqlExpression expression) {
		this.expression = expression;
	}

	public PlsqlExpression getExpression() {
		return expression;
	}

	public void setVariable(final Variable variable) {
		this.variable = variable;
	}

	public Variable getVariable() {
		return variable;
	}

	public StringBuffer getPLSQLText() {
		
		final StringBuffer code = new StringBuffer();
		
		code.append(super.getPLSQLText());
		
		if(comment) {
			code.append("/*");
		}
		
		code.append(variable.getPLSQLText());
		
		// With no expression, only the variable and the closing semicolon are printed.
		if(expression != null){
			
			final UserSetting breakLength = PLSQLFormat.getInstance().getSetting(Setting.BREAK_ASSIGN_ON_LENGTH);
			final UserSetting breakBeforeOp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_ASSIGN_BEFORE_OPERATOR);
			final UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
			
			final StringBuffer text = expression.getPLSQLText(); 
			// A break length of zero or less turns breaking off. Otherwise, for example with 60
			// and an expression whose longest line is 72, the expression is moved off the
			// variable's line.
			if(breakLength.numberValue() > 0 && FormatUtil.getMaxLength(text) >= breakLength.numberValue()) {
				if(breakBeforeOp.booleanValue()) {
					code.append(FormatUtil.newLine());
					code.append(FormatUtil.indentText(FormatUtil.formatOperator(":="), indentSize.numberValue()));
					code.append(FormatUtil.indentTextIFL(text, FormatUtil.getLastLineLength(code)));
				}
				else {
					code.append(FormatUtil.formatOperator(":="));
					code.append(FormatUtil.newLine());
					code.append(FormatUtil.indentText(text, indentSize.numberValue()));
				}
			}
			else {
				code.append(FormatUtil.formatOperator(":="));
				code.append(FormatUtil.indentTextIFL(text, FormatUtil.getLastLineLength(code)));
			}
		}
		
		if(comment) {
			code.append("*/");
			code.append(FormatUtil.formatKeyWord("NULL"));
		}
		
		code.append(";");
		
		return code;
	}

	public void setComment(final boolean comment) {
		this.comment = comment;
	}

	@Override
	public void visitor(final VisitorContext context) {
		context.notifyVisit(this);
		variable.visitor(context);
		if(expression != null)
			expression.visitor(context);
	}
	
}
