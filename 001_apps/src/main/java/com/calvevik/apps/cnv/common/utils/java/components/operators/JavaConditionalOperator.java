/*
 * Models a conditional expression made of a condition and two branch expressions. prepareCodeText
 * writes the condition, " ? ", the true branch, " : " and the false branch, so parts c, x and y
 * give "c ? x : y". visitor reports this node, then visits the condition, the true branch and the
 * false branch in that order.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaConditionalOperator extends JavaComponent {
	/**
	 * Stored as Object but cast to JavaComponent for emitting and to Visitable for visiting, so it
	 * must be both or those methods throw ClassCastException.
	 */
	private Object condition;
	private JavaExpression trueExpression, falseExpression;
	
	public JavaConditionalOperator(JavaSource source) {
		super(source);
	}
	
	public void setCondition(Object condition) {
		this.condition = condition;
	}

	public Object getCondition() {
		return condition;
	}

	public void setTrueExpression(JavaExpression expr) {
		this.trueExpression = expr;
	}

	public JavaExpression getTrueExpression() {
		return trueExpression;
	}

	public void setFalseExpression(JavaExpression expr) {
		this.falseExpression = expr;
	}

	public JavaExpression getFalseExpression() {
		return falseExpression;
	}

	@Override
	public void prepareCodeText() {
		((JavaComponent)condition).prepareCodeText();
		
		// No parentheses are added around the whole expression or around any of its three parts.
		getFormatUtils().append(" ? ");
		trueExpression.prepareCodeText();
		getFormatUtils().append(" : ");
		falseExpression.prepareCodeText();		
	}


	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		((Visitable)condition).visitor(context);
		trueExpression.visitor(context);
		falseExpression.visitor(context);
	}
}
