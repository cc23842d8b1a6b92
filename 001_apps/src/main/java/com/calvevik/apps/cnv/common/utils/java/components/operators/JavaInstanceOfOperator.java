/*
 * Models an instanceof test of an operand against a reference type. prepareCodeText writes the
 * operand, " instanceof " and the type, so operand o and type T give "o instanceof T". visitor
 * reports this node and then visits both children.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaReferenceType;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaInstanceOfOperator extends JavaComponent {
	/**
	 * Stored as Object and cast to JavaComponent and to Visitable, so it must be both or emitting
	 * and visiting throw ClassCastException.
	 */
	private Object loperand;
	private JavaReferenceType type;
	
	public JavaInstanceOfOperator(JavaSource source) {
		super(source);
	}

	public void setLoperand(Object loperand) {
		this.loperand = loperand;
	}

	public Object getLoperand() {
		return loperand;
	}


	public void setType(JavaReferenceType type) {
		this.type = type;
	}

	public JavaReferenceType getType() {
		return type;
	}

	@Override
	public void prepareCodeText() {
		((JavaComponent)loperand).prepareCodeText();
		getFormatUtils().append(" instanceof ");
		type.prepareCodeText();
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		// The visiting order, type then operand, is the reverse of the order in which the text is
		// written.
		type.visitor(context);
		((Visitable)loperand).visitor(context);
	}

}
