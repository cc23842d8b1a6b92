/*
 * Abstract base for statement nodes. It holds a kind tag that each subclass constructor passes in,
 * such as RETURN or SWITCH, and other nodes test that tag; the synchronized statement, for
 * example, checks for COMPOUND to choose its layout.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

public abstract class JavaStatement extends JavaComponent 
	implements Visitable {

	public static enum Type {
		COMPOUND,
		SIMPLE,
		IF,
		WHILE,
		DO_WHILE,
		TRY_CATCH,
		SYNCHRONIZED,
		LABELLED,
		RETURN,
		BREAK,
		CONTINUE,
		FOR,
		ENHANCED_FOR,
		SWITCH,
		THROW,
		ASSERT,
		EMPTY,
		CLASS,
		EXPLICIT_CONSTRUCTOR_INVOCATION,
		LOCAL_VARIABLE_DECLARATION
	}
	
	/**
	 * setType can overwrite the tag a subclass constructor passed, which changes how tag-testing
	 * code treats the node.
	 */
	private Type type;

	public JavaStatement(JavaSource source, Type type) {
		super(source);
		this.type = type;
	}
	
	public void setType(Type type) {
		this.type = type;
	}
	
	public Type getType() {
		return this.type;
	}
	
}
