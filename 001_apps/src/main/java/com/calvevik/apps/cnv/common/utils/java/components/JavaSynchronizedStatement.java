/*
 * Represents a synchronized block. Printing writes "synchronized", configurable spacing, and the
 * lock expression in parentheses, then the body at one extra indent level. visitor reports the
 * node, then the expression, then the body.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaSynchronizedStatement extends JavaStatement {

	private JavaExpression expression;
	/**
	 * Typed as a compound statement, but its tag can be changed through setType, so printing
	 * checks the tag rather than the Java type.
	 */
	private JavaCompoundStatement statement;
	
	public JavaSynchronizedStatement(JavaSource source) {
		super(source, JavaStatement.Type.SYNCHRONIZED);
	}

	public void setExpression(JavaExpression syncExpression) {
		this.expression = syncExpression;
	}
	
	public JavaExpression getExpression() {
		return this.expression;
	}
	
	public void setStatement(JavaCompoundStatement syncStatement) {
		this.statement = syncStatement;
	}
	
	public JavaCompoundStatement getStatement() {
		return this.statement;
	}
	
	@Override
	public void prepareCodeText() {
		getFormatUtils().append("synchronized");
		getFormatUtils().append(getFormatUtils().spacing(
				"java.fmt.spacing.before.synchronized.condition"));
		getFormatUtils().append("(");
		expression.prepareCodeText();
		getFormatUtils().append(")");
		
		// A COMPOUND tag puts the block on the same line after a space; any other tag starts it on
		// a new line. Both paths raise the indent by one level and restore it afterwards.
		if(statement.getType() == Type.COMPOUND) {
			getFormatUtils().append(" ");
			getFormatUtils().incrementIndent();
			statement.prepareCodeText();
			getFormatUtils().decrementIndent();
		}
		else {
			getFormatUtils().append(getFormatUtils().newline());
			getFormatUtils().incrementIndent();
			statement.prepareCodeText();
			getFormatUtils().decrementIndent();
		}
	}

	@Override
	public void visitor(VisitorContext context) {
		// Both the expression and the body are required, since visiting, like printing, uses them
		// without null checks.
		context.notifyVisit(this);
		expression.visitor(context);
		statement.visitor(context);
	}
	
}
