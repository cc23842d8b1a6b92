/*
 * Emits a call to another constructor of the same class through "this": prepareCodeText writes
 * "this (", the parameters separated by commas, and ")". Parameters a and b give "this (a, b)",
 * and an empty list gives "this ()". visitor reports this node and then each parameter in order.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaConstructorInvocation extends JavaComponent {

	private ArrayList<JavaExpression> parameters;
	
	public JavaConstructorInvocation(JavaSource source) {
		super(source);
		
		// Starts as an empty list, so an instance whose parameters are never set still emits and
		// visits without a null list.
		parameters = new ArrayList<JavaExpression>();
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("this (");
		boolean first = true;
		for(JavaExpression  expr: parameters) {
			if(!first)
				getFormatUtils().append(", ");
			
			expr.prepareCodeText();
			
			first = false;
		}
		getFormatUtils().append(")");
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		for(JavaExpression expr: parameters) {
			expr.visitor(context);
		}		
	}

	public void setParameters(ArrayList<JavaExpression> parameters) {
		this.parameters = parameters;
	}

	public ArrayList<JavaExpression> getParameters() {
		return parameters;
	}

	
}
