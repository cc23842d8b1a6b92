/*
 * A primitive type as a tree node. prepareCodeText appends the keyword matching the stored enum
 * value, and in a visitor walk it is a leaf that only reports itself.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaPrimitiveType extends JavaComponent 
	implements JavaType, JavaText, Visitable {

	public static enum Type {
		INT,
		SHORT,
		LONG,
		BYTE,
		CHAR,
		FLOAT,
		DOUBLE,
		BOOLEAN
	}
	
	/**
	 * The constructor leaves this unset, so setType must be called before printing; a switch on
	 * null throws NullPointerException.
	 */
	private Type type;
	
	public JavaPrimitiveType(JavaSource source) {
		super(source);
	}
	
	public void setType(Type type) {
		this.type = type;
	}
	
	public Type getType() {
		return this.type;
	}

	@Override
	public void prepareCodeText() {
		// Each of the eight constants has a case, so every set value appends exactly one keyword,
		// for example BOOLEAN appends "boolean".
		switch(this.type) {
		case INT:
			getFormatUtils().append("int");
			break;
		case FLOAT:
			getFormatUtils().append("float");
			break;
		case DOUBLE:
			getFormatUtils().append("double");
			break;
		case CHAR:
			getFormatUtils().append("char");
			break;
		case BYTE:
			getFormatUtils().append("byte");
			break;
		case SHORT:
			getFormatUtils().append("short");
			break;
		case LONG:
			getFormatUtils().append("long");
			break;
		case BOOLEAN:
			getFormatUtils().append("boolean");
			break;
		}
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}
	
}
