/*
 * Wraps one untyped value as an expression node and hands printing and visiting to it. The value
 * must be a JavaComponent for prepareCodeText and a Visitable for visitor, or the casts throw
 * ClassCastException.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java expressions.
 */
public class JavaExpression extends JavaComponent {
    /**
     * Held as Object with no type check in setValue, so a value of the wrong type only fails
     * later, at the casts below.
     */
    private Object value;

    public JavaExpression(JavaSource source) {
        super(source);
    }

    public void setValue(Object expression) {
        this.value = expression;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public void prepareCodeText() {
        ((JavaComponent)value).prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        // The expression is reported before its wrapped value, so a visitor always meets the
        // wrapper first.
        context.notifyVisit(this);
        ((Visitable) value).visitor(context);
    }
}
