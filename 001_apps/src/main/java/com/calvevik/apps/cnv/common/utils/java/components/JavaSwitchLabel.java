/*
 * One label of a switch case, printed either as "default :" or as "case", the expression and " :".
 * No newline is added; the enclosing case adds one after each label.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaSwitchLabel extends JavaComponent {

	/**
	 * When true, the expression is ignored by both printing and visiting. When false, the
	 * expression must be set, because both use it unchecked.
	 */
	private boolean defaultCase;
	private JavaExpression expression;
	
	public JavaSwitchLabel(JavaSource source) {
		super(source);
	}

	public void setDefaultCase(boolean defaultCase) {
		this.defaultCase = defaultCase;
	}
	
	public boolean isDefaultCase() {
		return defaultCase;
	}
	
	
	public void setExpression(JavaExpression expression) {
		this.expression = expression;
	}

	public JavaExpression getExpression() {
		return expression;
	}
	
	@Override
	public void prepareCodeText() {
		if(defaultCase) {
			getFormatUtils().append("default :");
		}
		else {
			getFormatUtils().append("case ");
			expression.prepareCodeText();
			getFormatUtils().append(" :");
		}
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(!defaultCase) {
			expression.visitor(context);
		}
	}
	
}
