/*
 * Models a catch clause made of an exception parameter and a block body. Rendering writes catch
 * (parameter) and then the body one indent level deeper. Visiting reports the clause, then the
 * parameter, then the body.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaCatchStatement extends JavaComponent
{
	private JavaFormalParameter parameter;
	private JavaCompoundStatement statement;
	
	public JavaCatchStatement(JavaSource source) {
		super(source);
	}
	
	public void setParameter(JavaFormalParameter parameter) {
		this.parameter = parameter;
	}
	
	public JavaFormalParameter getParameter() {
		return parameter;
	}
	
	public void setStatement(JavaCompoundStatement statement) {
		this.statement = statement;
	}
	
	public JavaCompoundStatement getStatement() {
		return statement;
	}
	
	public void prepareCodeText()
	{
		getFormatUtils().append("catch (");
		parameter.prepareCodeText();
		getFormatUtils().append(") ");
		
		// The indent is raised only around the body and restored afterwards, so text after the
		// clause keeps the caller's level. Parameter and statement must both be set before
		// rendering or visiting.
		getFormatUtils().incrementIndent();
		statement.prepareCodeText();
		getFormatUtils().decrementIndent();
	}
	
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		parameter.visitor(context);
		statement.visitor(context);
	}
}
