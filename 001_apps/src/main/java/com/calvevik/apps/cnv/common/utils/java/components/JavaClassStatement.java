/*
 * Wraps a class declaration so that it can stand as a statement. Rendering prints the declaration
 * followed by a semicolon and a newline, and visiting reports the statement before the
 * declaration.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaClassStatement extends JavaStatement
{
	private JavaClassDeclaration classDefinition;
	
	public JavaClassStatement(JavaSource source) {
		super(source, Type.CLASS);
	}
	
	public void setClassDefinition(JavaClassDeclaration classDefinition) {
		this.classDefinition = classDefinition;
	}
	
	public JavaClassDeclaration getClassDefinition() {
		return classDefinition;
	}
	
	public void prepareCodeText()
	{
		classDefinition.prepareCodeText();
		// JavaClassDeclaration already ends its output with a newline, so this semicolon is
		// written at the start of the next line.
		getFormatUtils().append(";");
		getFormatUtils().append(getFormatUtils().newline());
	}
	
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		classDefinition.visitor(context);
	}
}
