/*
 * Prints an if statement with an optional else, and visits the condition, then the if branch, then
 * the else branch. The layout depends on each branch's type. A compound block stays on the same
 * line after one space. An else branch that is itself an if chains as "else if". Any other
 * statement goes on the next line, one indent deeper.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java if statement.
 */
public class JavaIfStatement extends JavaStatement {
    /**
     * condition and ifStatement are required and dereferenced without checks; elseStatement is
     * optional, and null means no else clause.
     */
    private JavaExpression condition;
    private JavaStatement ifStatement;
    private JavaStatement elseStatement;

    public JavaIfStatement(JavaSource source) {
        super(source, Type.IF);
    }

    public void setCondition(JavaExpression expression) {
        this.condition = expression;
    }

    public JavaExpression getCondition() {
        return condition;
    }

    public void setIfStatement(JavaStatement ifStatement) {
        this.ifStatement = ifStatement;
    }

    public JavaStatement getIfStatement() {
        return this.ifStatement;
    }

    public void setElseStatement(JavaStatement elseStatement) {
        this.elseStatement = elseStatement;
    }

    public JavaStatement getElseStatement() {
        return this.elseStatement;
    }

    @Override
    public void prepareCodeText() {
        getFormatUtils().append("if");
        // The text between "if" and "(" comes from the formatter setting under this key, so the
        // output may be "if(" or "if (" depending on configuration.
        getFormatUtils().append(getFormatUtils().spacing("java.fmt.spacing.before.if.condition"));
        getFormatUtils().append("(");
        condition.prepareCodeText();
        getFormatUtils().append(")");
        // For a block body the output is "if (x) " followed directly by the block's own text.
        if (ifStatement.getType() == Type.COMPOUND) {
            getFormatUtils().append(" ");
            ifStatement.prepareCodeText();
        } else {
            // For a single-statement body the output is a newline and then the statement one level
            // deeper. The indent is restored afterwards so that following output is unaffected.
            getFormatUtils().append(getFormatUtils().newline());
            getFormatUtils().incrementIndent();
            ifStatement.prepareCodeText();
            getFormatUtils().decrementIndent();
        }
        if (elseStatement != null) {
            // "else" follows the if branch's output with nothing added between them, so any line
            // break before it must come from that branch's own text.
            getFormatUtils().append("else");
            if (elseStatement.getType() == Type.COMPOUND) {
                getFormatUtils().append(" ");
                elseStatement.prepareCodeText();
            } else {
                // An else-if gets only a single space and no extra indent, so chains print as
                // "else if (...)" and stay flat instead of nesting deeper at each step.
                if (elseStatement.getType() == Type.IF) {
                    getFormatUtils().append(" ");
                    elseStatement.prepareCodeText();
                }
                else {
                    getFormatUtils().append(getFormatUtils().newline());
                    getFormatUtils().incrementIndent();
                    elseStatement.prepareCodeText();
                    getFormatUtils().decrementIndent();
                }
            }
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        condition.visitor(context);
        ifStatement.visitor(context);
        if (elseStatement != null)
            elseStatement.visitor(context);
    }
}
