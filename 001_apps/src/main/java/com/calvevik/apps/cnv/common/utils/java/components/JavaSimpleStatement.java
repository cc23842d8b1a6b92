/*
 * Represents an expression used as a statement. Printing writes the expression followed by ";" and
 * a newline; visitor reports the node and then the expression.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaSimpleStatement extends JavaStatement {

	/**
	 * Unlike in the return statement, this is required: both printing and visiting use it without
	 * a null check.
	 */
	private JavaExpression expression;

	public JavaSimpleStatement(JavaSource source) {
		super(source, JavaStatement.Type.SIMPLE);
	}

	public void setExpression(JavaExpression expression) {
		this.expression = expression;
	}
	
	public JavaExpression getExpression() {
		return this.expression;
	}
	
	@Override
	public void prepareCodeText() {
		expression.prepareCodeText();
		getFormatUtils().append(";");
		getFormatUtils().append(getFormatUtils().newline());
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		expression.visitor(context);
	}
	
}
