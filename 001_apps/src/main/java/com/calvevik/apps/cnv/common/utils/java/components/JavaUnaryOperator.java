/*
 * Models a unary expression: an operator kind fixed at construction and a single operand. Printing
 * writes the operator symbol before the operand for the plus, minus, pre-increment, pre-decrement,
 * logical-not and bitwise-not kinds, and after it for the two post kinds. Visiting notifies the
 * context of this node and then passes the context on to the operand.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public abstract class JavaUnaryOperator extends JavaComponent {
    /**
     * Stored untyped; prepareCodeText and visitor cast it only at call time, so an unsuitable
     * operand fails there with a ClassCastException, not in setOperand.
     */
    private Object operand;
    private Type type;

    public enum Type {
        UNARY_PLUS,
        UNARY_MINUS,

        PRE_INC,
        PRE_DEC,
        POST_INC,
        POST_DEC,

        LNOT,
        BNOT
    }

    public JavaUnaryOperator(JavaSource source, Type type) {
        super(source);
        this.type = type;
    }

    /**
     * Sets Unary operator operand
     *
     * @param operand a JavaComponent that is also Visitable
     */
    public void setOperand(Object operand) {
        this.operand = operand;
    }

    public Object getOperand() {
        return this.operand;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public void prepareCodeText() {
        // E.g. PRE_INC with an operand printing "i" gives "++i", POST_INC gives "i++", and LNOT
        // with "flag" gives "!flag".
        switch (this.type) {
            case UNARY_PLUS:
                this.getFormatUtils().append("+");

                ((JavaComponent) this.operand).prepareCodeText();
                break;
            case UNARY_MINUS:
                this.getFormatUtils().append("-");

                ((JavaComponent) this.operand).prepareCodeText();
                break;
            case PRE_INC:
                this.getFormatUtils().append("++");

                ((JavaComponent) this.operand).prepareCodeText();
                break;
            case PRE_DEC:
                this.getFormatUtils().append("--");

                ((JavaComponent) this.operand).prepareCodeText();
                break;
            // Post kinds print the operand first, so the symbol lands after it.
            case POST_INC:
                ((JavaComponent) this.operand).prepareCodeText();

                this.getFormatUtils().append("++");
                break;
            case POST_DEC:
                ((JavaComponent) this.operand).prepareCodeText();

                this.getFormatUtils().append("--");
                break;
            case LNOT:
                this.getFormatUtils().append("!");

                ((JavaComponent) this.operand).prepareCodeText();
                break;
            case BNOT:
                this.getFormatUtils().append("~");

                ((JavaComponent) this.operand).prepareCodeText();
                break;
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        ((Visitable) this.operand).visitor(context);
    }
}
