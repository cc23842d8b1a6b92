/*
 * Wraps one child node held as a plain Object and passes both rendering and visiting to it, so the
 * value must be both a JavaComponent and a Visitable or the casts throw ClassCastException.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaConditionalExpression extends JavaComponent implements JavaAnnotationMemberValueInitializer,
JavaAnnotationMemberArrayValueInitializer, Visitable{
	private Object value;
	
	public JavaConditionalExpression(JavaSource source) {
		super(source);
	}
	
	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return this.value;
	}

	@Override
	public void prepareCodeText() {
		((JavaComponent) this.value).prepareCodeText();
	}

	@Override
	public void visitor(VisitorContext context) {
		// Reports this wrapper before the wrapped value, giving parent-before-child order.
		context.notifyVisit(this);
		((Visitable) this.value).visitor(context);
	}

}
