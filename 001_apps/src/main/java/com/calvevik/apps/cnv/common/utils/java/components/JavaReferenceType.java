/*
 * A type that is either a class or interface type or a primitive element type, optionally made an
 * array with a dimension count. Printing appends whichever type is set, then the brackets.
 * visiting reports the node and then whichever child is set.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaReferenceType extends JavaComponent 
	implements JavaType, JavaTypeArgument {

	/**
	 * array and dimensions are independent. Brackets print only when array is true, and then
	 * dimensions times. With array true and dimensions 0, only a space is added.
	 */
	private boolean array;
	private int dimensions;
	private JavaClassOrInterfaceType type;
	private JavaPrimitiveType primitive;

	public JavaReferenceType(JavaSource source) {
		super(source);
	}

	public void setArray(boolean array) {
		this.array = array;
	}
	
	public boolean isArray() {
		return this.array;
	}
	
	public void setDimensions(int dimensions) {
		this.dimensions = dimensions;
	}
	
	public int getDimensions() {
		return this.dimensions;
	}
	
	public void setType(JavaClassOrInterfaceType type) {
		this.type = type;
	}
	
	public JavaClassOrInterfaceType getType() {
		return this.type;
	}

	public void setPrimitive(JavaPrimitiveType primitive) {
		this.primitive = primitive;
	}
	
	public JavaPrimitiveType getPrimitive() {
		return this.primitive;
	}

	@Override
	public void prepareCodeText() {
		// The two checks are separate: if both are set, both print back to back, and if neither is
		// set, only the array part prints.
		if(this.type != null) {
			this.type.prepareCodeText();
		}
		if(this.primitive != null) {
			this.primitive.prepareCodeText();
		}
		
		// Example: primitive int with array true and dimensions 2 prints "int [][]", with a space
		// before the brackets.
		if(this.array) {
			getFormatUtils().append(" ");
			for(int i = 0; i < this.dimensions; i++) {
				getFormatUtils().append("[]");
			}
		}
	}

	@Override
	public void visitor(VisitorContext context) {
		// The dimension count is a plain field, so the visitor sees only the node and its type
		// children.
		context.notifyVisit(this);
		
		if(this.type != null) {
			this.type.visitor(context);
		}
		if(this.primitive != null) {
			this.primitive.visitor(context);
		}
	}
	
}
