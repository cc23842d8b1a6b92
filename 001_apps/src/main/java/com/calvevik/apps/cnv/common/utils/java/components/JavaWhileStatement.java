/*
 * Models a while loop with a condition and a body statement. Printing writes "while", a
 * configurable spacing, the parenthesized condition and then the body; visiting notifies the
 * context and then visits the condition before the body.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaWhileStatement extends JavaStatement {
    private JavaExpression condition;
    private JavaStatement statement;

    public JavaWhileStatement( JavaSource source ) {
        super(source, JavaStatement.Type.WHILE);
    }

    public void setCondition( JavaExpression condition ) {
        this.condition = condition;
    }

    public JavaExpression getCondition() {
        return this.condition;
    }

    public void setStatement( JavaStatement statement ) {
        this.statement = statement;
    }

    public JavaStatement getStatement() {
        return this.statement;
    }

    @Override
    public void prepareCodeText() {
        this.getFormatUtils().append("while");

        // The gap between "while" and "(" comes from the formatter's spacing setting under this
        // key rather than a fixed space.
        this.getFormatUtils().append(this.getFormatUtils().spacing("java.fmt.spacing.before.while.condition"));

        this.getFormatUtils().append("(");

        this.condition.prepareCodeText();

        this.getFormatUtils().append(")");

        // A compound body stays on the same line after one space; any other body moves to the next
        // line with the indent raised for it and restored afterwards, so later output is not
        // shifted.
        if ( this.statement.getType() == Type.COMPOUND ) {
            this.getFormatUtils().append(" ");

            this.statement.prepareCodeText();
        } else {
            this.getFormatUtils().append(this.getFormatUtils().newline());

            this.getFormatUtils().incrementIndent();

            this.statement.prepareCodeText();

            this.getFormatUtils().decrementIndent();
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        this.condition.visitor(context);
        this.statement.visitor(context);
    }
}
