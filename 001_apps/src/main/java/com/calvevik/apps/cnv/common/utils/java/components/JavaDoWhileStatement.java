/*
 * Renders a do-while loop from a body statement and a condition expression, and visits the body
 * before the condition. Both must be set before either method runs, because both methods
 * dereference them.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaDoWhileStatement extends JavaStatement{
	private JavaExpression condition;
	private JavaStatement statement;
	
	public JavaDoWhileStatement(JavaSource source) {
		super(source, JavaStatement.Type.DO_WHILE);
	}
	
	public void setCondition(JavaExpression condition) {
		this.condition = condition;
	}

	public JavaExpression getCondition() {
		return this.condition;
	}

	public void setStatement(JavaStatement statement) {
		this.statement = statement;
	}

	public JavaStatement getStatement() {
		return this.statement;
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("do ");
		
		// A block body stays on the 'do' line and is followed by a space. Any other statement
		// starts on a new line one indent deeper, so 'x++;' is written below 'do ' and is followed
		// by 'while', the configured spacing and the parenthesised condition.
		if (statement.getType() == Type.COMPOUND) {
			statement.prepareCodeText();
			getFormatUtils().append(" ");
		} else {
			getFormatUtils().append(getFormatUtils().newline());
			getFormatUtils().incrementIndent();
			statement.prepareCodeText();
			getFormatUtils().decrementIndent();
		}
		
		getFormatUtils().append("while");
		getFormatUtils().append(getFormatUtils().spacing("java.fmt.spacing.before.do.condition"));
		getFormatUtils().append("(");
		condition.prepareCodeText();
		getFormatUtils().append(");");
		getFormatUtils().append(getFormatUtils().newline());
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		statement.visitor(context);
		condition.visitor(context);
	}
}
