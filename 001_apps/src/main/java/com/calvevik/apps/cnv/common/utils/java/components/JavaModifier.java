/*
 * One modifier keyword as a tree node. prepareCodeText appends the keyword text from
 * getModifierString, and visitor only reports the node because it has no children.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaModifier extends JavaComponent {

	public static enum Type {
		PRIVATE,
		PUBLIC,
		PROTECTED,
		STATIC,
		TRANSIENT,
		FINAL,
		ABSTRACT,
		NATIVE,
		THREADSAFE,
		SYNCHRONIZED,
		VOLATILE,
		STRICTFP
	}
	
	/**
	 * Set by the constructor and replaceable through setModifier; printing reflects the value at
	 * the time of the call.
	 */
	private Type modifier;
	
	@Override
	public void prepareCodeText() {
		getFormatUtils().append(getModifierString());
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}
	
	public JavaModifier(JavaSource source, Type type) {
		super(source);
		modifier = type;
	}
	
	public void setModifier(Type modifier) {
		this.modifier = modifier;
	}
	
	public Type getModifier() {
		return modifier;
	}
	
	/**
	 * Maps each enum constant to its lower-case keyword, so STRICTFP gives "strictfp". Every
	 * constant has a case. A null modifier makes the switch throw NullPointerException.
	 */
	public String getModifierString() {
		String str = null;
		
		switch(modifier) {
		case PRIVATE:
			str = "private";
			break;
		case PUBLIC:
			str = "public";
			break;
		case PROTECTED:
			str = "protected";
			break;
		case STATIC:
			str = "static";
			break;
		case TRANSIENT:
			str = "transient";
			break;
		case FINAL:
			str = "final";
			break;
		case ABSTRACT:
			str = "abstract";
			break;
		case NATIVE:
			str = "native";
			break;
		case THREADSAFE:
			str = "threadsafe";
			break;
		case SYNCHRONIZED:
			str = "synchronized";
			break;
		case VOLATILE:
			str = "volatile";
			break;
		case STRICTFP:
			str = "strictfp";
			break;
		}
		
		return str;
		
	}
	
}
