package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Assertion in Java.
 * <p>
 * Forms of assertion statement:
 * <ol>
 *     <li><code>assert &lt;expression-1&gt; ;</code></li>
 *     <li><code>assert &lt;expression-1&gt; : &lt;expression-2&gt; ;</code></li>
 * </ol>
 * <p>
 * <b>&lt;expression-1&gt;</b> is the boolean condition being checked and the
 * optional <b>&lt;expression-2&gt;</b> provides the detail of a failed assertion.
 *
 */
public class JavaAssertStatement
        extends JavaStatement {

    /**
     * Primary validation expression that follows directly after the keyword <code>assert</code>.
     */
    private JavaExpression condition;
    /**
     * Optional secondary expression that provides failure detail when
     * <code>condition</code> evaluates to false.
     */
    private JavaExpression detail;

    public JavaAssertStatement(JavaSource source) {
        super(source, Type.ASSERT);
    }

    /**
     * Set the condition for this assert statement.
     *
     * @param condition condition for this assert statement
     */
    public void setCondition(JavaExpression condition) {
        this.condition = condition;
    }

    /**
     * Get the condition for this assert statement.
     *
     * @return the condition for this assert statement
     */
    public JavaExpression getCondition() {
        return condition;
    }

    /**
     * Set the detail expression for the assert statement.
     *
     * @param detail the detail of the assert statement
     */
    public void setDetail(JavaExpression detail) {
        this.detail = detail;
    }

    /**
     * Get the detail of the assert statement.
     *
     * @return the detail of the assert statement
     */
    public JavaExpression getDetail() {
        return detail;
    }

    /**
     * The condition is required and is used without a null check. The detail is visited only when
     * it is present.
     */
    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        condition.visitor(context);
        if(detail != null) {
            detail.visitor(context);
        }
    }

    /**
     * Prints "assert cond;" or, when a detail is set, "assert cond : detail;", then a newline
     * like the other statements. The condition must be set before printing.
     */
    @Override
    public void prepareCodeText() {
        getFormatUtils().append("assert ");
        condition.prepareCodeText();
        if(detail != null) {
            getFormatUtils().append(" : ");
            detail.prepareCodeText();
        }
        getFormatUtils().append(";");
        getFormatUtils().append(getFormatUtils().newline());
    }
}
