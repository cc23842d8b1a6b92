/*
 * Wraps one expression in parentheses: prepareCodeText writes "(", the expression, then ")", so an
 * expression e becomes "(e)". visitor reports this node to the context before visiting the wrapped
 * expression.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaCompoundOperator extends JavaComponent {
	private JavaExpression expression;

	public JavaCompoundOperator(JavaSource source) {
		super(source);
	}
	
	public void setExpression(JavaExpression expression) {
		this.expression = expression;
	}

	public JavaExpression getExpression() {
		return expression;
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("(");
		// The expression must be set before either method runs; a null one throws
		// NullPointerException here.
		expression.prepareCodeText();
		getFormatUtils().append(")");
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		expression.visitor(context);
	}
	
}
