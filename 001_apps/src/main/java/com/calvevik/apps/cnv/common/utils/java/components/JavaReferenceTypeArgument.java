/*
 * Wraps a reference type so it can stand as a type argument. Printing delegates straight to the
 * wrapped type, and visiting reports the wrapper before the wrapped type.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaReferenceTypeArgument extends JavaComponent 
	implements JavaTypeArgument {

	/**
	 * Must be set before printing or visiting, since neither method checks it for null.
	 */
	private JavaReferenceType type;

	public JavaReferenceTypeArgument(JavaSource source) {
		super(source);
	}

	public void setType(JavaReferenceType type) {
		this.type = type;
	}
	
	public JavaReferenceType getType() {
		return this.type;
	}
	
	@Override
	public void prepareCodeText() {
		this.type.prepareCodeText();
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		type.visitor(context);
	}

}
