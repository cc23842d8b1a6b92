/*
 * Tree node for a call to the superclass constructor, holding only its argument expressions.
 * prepareCodeText writes the call with comma-separated arguments, and visitor reports this node
 * and then each argument in order.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaSuperConstructorInvocation extends JavaComponent {

    private ArrayList<JavaExpression> parameters = new ArrayList<>();

    public JavaSuperConstructorInvocation(JavaSource source) {
        super(source);
    }

    @Override
    public void prepareCodeText() {
        // The space before "(" is part of the literal here, unlike JavaMethodInvocation, which
        // looks up a spacing setting; with no parameters the output is "super ()".
        getFormatUtils().append("super (");
        boolean first = true;
        for (JavaExpression expr : parameters) {
            if (!first) {
                getFormatUtils().append(", ");
            }
            expr.prepareCodeText();
            first = false;
        }
        getFormatUtils().append(")");
    }

    @Override
    public void visitor(VisitorContext context) {
        // Pre-order walk: the context is notified of this node before any parameter expression.
        context.notifyVisit(this);
        for (JavaExpression expr : parameters) {
            expr.visitor(context);
        }
    }

    public void setParameters(ArrayList<JavaExpression> parameters) {
        this.parameters = parameters;
    }

    public ArrayList<JavaExpression> getParameters() {
        return parameters;
    }
}
