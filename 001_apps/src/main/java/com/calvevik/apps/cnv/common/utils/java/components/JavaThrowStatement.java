/*
 * Models a throw statement and prints it as "throw ", the expression's text, ";" and a newline;
 * visitors see the statement itself before its expression.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaThrowStatement extends JavaStatement {
    private JavaExpression expression;

    public JavaThrowStatement( JavaSource source ) {
        super(source, JavaStatement.Type.THROW);
    }

    public void setExpression( JavaExpression expression ) {
        this.expression = expression;
    }

    public JavaExpression getExpression() {
        return this.expression;
    }

    @Override
    public void prepareCodeText() {
        this.getFormatUtils().append("throw ");
        // The expression must be set before printing or visiting, since both methods use it
        // directly; e.g. an expression printing "e" yields "throw e;".
        this.expression.prepareCodeText();
        this.getFormatUtils().append(";");
        this.getFormatUtils().append(this.getFormatUtils().newline());
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        this.expression.visitor(context);
    }
}
