/*
 * Represents a static initializer block. Printing writes "static " followed by the block; visitor
 * reports the node and then the block.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaStaticInitializer extends JavaMember implements JavaClassMember {

	private JavaCompoundStatement statement;
	
	public JavaStaticInitializer(JavaSource source) {
		super(source);
	}

	public void setStatement(JavaCompoundStatement statement) {
		this.statement = statement;
	}
	
	public JavaCompoundStatement getStatement() {
		return this.statement;
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("static ");
		// Printing does not check for null, unlike the visitor, so the block must be set first.
		// Modifiers inherited from JavaMember are neither printed nor visited here.
		statement.prepareCodeText();
	}

	@Override
	public void visitor(VisitorContext context) {
		// This node is reported, then the block is visited.
		context.notifyVisit(this);
		if (statement != null) {
			statement.visitor(context);
		}
	}
	
}
