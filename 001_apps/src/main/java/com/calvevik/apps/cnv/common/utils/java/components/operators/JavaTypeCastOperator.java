/*
 * Tree node for a cast, holding the target type and an operand stored as a plain Object.
 * prepareCodeText writes "(", the type, ")" and then the operand, and visitor reports this node,
 * then the type, then the operand. Both type and operand must be set first, since each is used
 * without a null check.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaType;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Represents type-cast operation
 */
public class JavaTypeCastOperator extends JavaComponent {

    private JavaType type;
    /**
     * Declared as Object but used as both JavaComponent and Visitable, so any other value fails
     * with ClassCastException when text is prepared or the node is visited.
     */
    private Object operand;

    public JavaTypeCastOperator(JavaSource source) {
        super(source);
    }

    public void setType(JavaType type) {
        this.type = type;
    }

    public JavaType getType() {
        return type;
    }

    public void setOperand(Object operand) {
        this.operand = operand;
    }

    public Object getOperand() {
        return operand;
    }

    @Override
    public void prepareCodeText() {
        // No space is written between ")" and the operand, so a cast of x to int comes out as
        // "(int)x".
        getFormatUtils().append("(");
        type.prepareCodeText();
        getFormatUtils().append(")");
        ((JavaComponent) operand).prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        type.visitor(context);
        ((Visitable) operand).visitor(context);
    }
}
