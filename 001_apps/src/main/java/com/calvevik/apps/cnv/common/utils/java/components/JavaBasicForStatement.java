package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Basic for statement of style :-
 * <pre>
 *     for (initializer?; condition?; iteration*)
 *         statement;
 * </pre>
 * The condition, initializer and the iteration elements are optional as denoted by
 * <code>?</code> suffix on them. <code>iteration</code> elements form comma separated list
 * of expressions.
 *
 */
public class JavaBasicForStatement
        extends JavaStatement {

    /**
     * Optional initializer component of for statement
     */
    private JavaForStatementInitializer initializer;
    /**
     * Optional condition component of for statement
     */
    private JavaExpression condition;
    /**
     * Comma separated list of iteration expressions
     */
    private ArrayList<JavaExpression> iterations = new ArrayList<>();
    /**
     * Statement to be executed when the for statement condition evaluates to <code>truth-y</code>
     * value.
     */
    private JavaStatement statement;

    /**
     * Construct basic for statement.
     */
    public JavaBasicForStatement(JavaSource source) {
        super(source, Type.FOR);
    }

    /**
     * Set initializer expression on this for statement
     *
     * @param initializer initializer expression on this for statement
     */
    public void setInitializer(JavaForStatementInitializer initializer) {
        this.initializer = initializer;
    }

    /**
     * Get initializer expression on this for statement
     *
     * @return initializer expression on this for statement
     */
    public JavaForStatementInitializer getInitializer() {
        return initializer;
    }

    /**
     * Set condition component of this for statement
     *
     * @param condition condition component of this for statement
     */
    public void setCondition(JavaExpression condition) {
        this.condition = condition;
    }

    /**
     * Get condition component of this for statement
     *
     * @return condition component of this for statement
     */
    public JavaExpression getCondition() {
        return condition;
    }

    /**
     * Set statement for this basic for statement
     *
     * @param statement the statement to be set
     */
    public void setStatement(JavaStatement statement) {
        this.statement = statement;
    }

    /**
     * Get statement of this basic for statement
     *
     * @return the statement of this basic for statement
     */
    public JavaStatement getStatement() {
        return statement;
    }

    /**
     * Set list of iteration expressions of this for statement
     *
     * @param iterations the list of iteration for this for statement
     */
    public void setIterations(ArrayList<JavaExpression> iterations) {
        // Replaces the list outright; later calls to addIteration add to the list passed in here.
        this.iterations = iterations;
    }

    /**
     * Add an iteration expressions to this for statement
     *
     * @param iteration the iteration to be added
     */
    public void addIteration(JavaExpression iteration) {
        this.iterations.add(iteration);
    }

    /**
     * Get iteration expressions of this for statement
     *
     * @return the iteration expressions of this for statement
     */
    public ArrayList<JavaExpression> getIterations() {
        return iterations;
    }

    /**
     * A missing initializer or condition leaves only its semicolon, so an empty header prints as
     * "for(;;)" plus the spacing from the format key. No space is added after either semicolon.
     * Iteration expressions are joined with "," and no space, as in "i++,j++".
     */
    @Override
    public void prepareCodeText() {
        getFormatUtils().append("for");
        getFormatUtils().append(getFormatUtils().spacing(
                "java.fmt.spacing.before.for.condition"));
        getFormatUtils().append("(");
        // The initializer is printed only when set; the semicolon after it is always printed,
        // because the header needs both separators.
        if(initializer != null) {
            initializer.prepareCodeText();
        }
        getFormatUtils().append(";");
        if(condition != null) {
            condition.prepareCodeText();
        }
        getFormatUtils().append(";");
        // The first flag puts commas only between iteration expressions; an empty list prints
        // nothing before ")".
        boolean first = true;
        for(JavaExpression iter : iterations) {
            if(!first) {
                getFormatUtils().append(",");
            }
            iter.prepareCodeText();
            first = false;
        }
        getFormatUtils().append(")");
        // A block body or an empty statement stays on the header line after one space, as in
        // "for(;;) {". Any other body starts on a new line one indent level deeper. The body is
        // used without a null check, so it must be set before printing.
        if (statement.getType() == Type.COMPOUND) {
            getFormatUtils().append(" ");
            statement.prepareCodeText();
        } else if (statement.getType() == Type.EMPTY) {
            getFormatUtils().append(" ");
            statement.prepareCodeText();
        } else {
            getFormatUtils().append(getFormatUtils().newline());
            // The indent is lowered again right after the body, so statements that follow print at
            // the loop's own level.
            getFormatUtils().incrementIndent();
            statement.prepareCodeText();
            getFormatUtils().decrementIndent();
        }
    }

    /**
     * Visits the initializer and the condition only when present, then each iteration expression
     * in order, then the body. The body is required because it is used without a null check.
     */
    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        if(initializer != null) {
            initializer.visitor(context);
        }
        if(condition != null) {
            condition.visitor(context);
        }
        for(JavaExpression expr: iterations) {
            expr.visitor(context);
        }
        statement.visitor(context);
    }
}
