/*
 * Models a method call as a tree node with optional explicit type arguments, a method name and a
 * list of argument expressions. prepareCodeText writes the node out through the shared format
 * utilities in the order type arguments, name, configurable spacing, then a parenthesised argument
 * list, and each child writes its own text in place. visitor reports this node first and then
 * walks every type argument and every argument in list order. The setters replace whole lists
 * rather than copying them.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTypeArgument;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaMethodInvocation extends JavaComponent {

    /**
     * Starts empty so a call with no explicit type arguments needs no setter; a null list set
     * later would make the size check in prepareCodeText throw.
     */
    private ArrayList<JavaTypeArgument> typeArguments = new ArrayList<>();
    private String methodName;
    private ArrayList<JavaExpression> arguments = new ArrayList<>();

    public JavaMethodInvocation(JavaSource source) {
        super(source);
    }

    public void setTypeArguments(ArrayList<JavaTypeArgument> typeArguments) {
        this.typeArguments = typeArguments;
    }

    public ArrayList<JavaTypeArgument> getTypeArguments() {
        return typeArguments;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setArguments(ArrayList<JavaExpression> arguments) {
        this.arguments = arguments;
    }

    public ArrayList<JavaExpression> getArguments() {
        return arguments;
    }

    @Override
    public void prepareCodeText() {
        // The angle-bracket block is written only when there is at least one type argument, so an
        // empty list gives plain "name(...)" with no "<>".
        if (typeArguments.size() > 0) {
            getFormatUtils().append("<");
            boolean first = true;
            for (JavaTypeArgument arg : typeArguments) {
                // The separator goes before every element except the first, so there is no
                // trailing comma; for [String, Integer] the text is "<String, Integer>".
                if (!first) {
                    getFormatUtils().append(", ");
                }
                arg.prepareCodeText();
                first = false;
            }
            getFormatUtils().append(">");
        }
        getFormatUtils().append(methodName);
        // The gap between the name and "(" comes from the formatting setting looked up under this
        // key, not from a fixed space.
        getFormatUtils().append(getFormatUtils().spacing("java.fmt.spacing.before.method.actual.parameter.list"));
        getFormatUtils().append("(");
        // Same first-element rule as the type arguments; for arguments [a, b] with name "get" the
        // output ends "get", then the spacing, then "(a, b)", and an empty list still gives "()".
        boolean first = true;
        for (JavaExpression arg : arguments) {
            if (!first) {
                getFormatUtils().append(", ");
            }
            arg.prepareCodeText();
            first = false;
        }
        getFormatUtils().append(")");
    }

    @Override
    public void visitor(VisitorContext context) {
        // The visit is pre-order: the context sees the invocation before any of its children, and
        // type arguments before arguments.
        context.notifyVisit(this);
        for (JavaTypeArgument typeArgument : typeArguments) {
            typeArgument.visitor(context);
        }
        for (JavaExpression argument : arguments) {
            argument.visitor(context);
        }
    }
}
