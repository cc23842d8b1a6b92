/*
 * Represents a return statement with an optional value. Printing writes "return", then a space and
 * the expression if one is set, then ";" and a newline. visitor reports the node and then the
 * expression.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaReturnStatement extends JavaStatement {

	private JavaExpression expression;
	
	public JavaReturnStatement(JavaSource source) {
		super(source, JavaStatement.Type.RETURN);
	}
	
	public void setExpression(JavaExpression expression) {
		this.expression = expression;
	}
	
	public JavaExpression getExpression() {
		return this.expression;
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("return");
		// A null expression gives a bare "return;" without the space.
		if(expression != null) {
			getFormatUtils().append(" ");
			expression.prepareCodeText();
		}
		getFormatUtils().append(";");
		getFormatUtils().append(getFormatUtils().newline());
		
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(expression != null) {
			expression.visitor(context);
		}
	}

}
