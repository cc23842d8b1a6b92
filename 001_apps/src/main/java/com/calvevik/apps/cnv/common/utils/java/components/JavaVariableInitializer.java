/*
 * Models the right-hand side of a variable initialization, which is either an array initializer or
 * an ordinary expression. The arrayInit flag alone picks which field is printed and visited; the
 * other field is ignored even when set.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaVariableInitializer extends JavaComponent {
    /**
     * Defaults to false, so setting only arrayInitializer without setArrayInit(true) still prints
     * and visits the expression field.
     */
    private boolean arrayInit;

    private JavaArrayInitializer arrayInitializer;
    private JavaExpression initializer;

    public JavaVariableInitializer( JavaSource source ) {
        super(source);
    }

    public void setArrayInitializer( JavaArrayInitializer arrayInitializer ) {
        this.arrayInitializer = arrayInitializer;
    }

    public JavaArrayInitializer getArrayInitializer() {
        return this.arrayInitializer;
    }

    public void setInitializer( JavaExpression initializer ) {
        this.initializer = initializer;
    }

    public JavaExpression getInitializer() {
        return this.initializer;
    }

    public void setArrayInit( boolean arrayVariable ) {
        this.arrayInit = arrayVariable;
    }

    public boolean isArrayInit() {
        return arrayInit;
    }

    @Override
    public void prepareCodeText() {
        // The selected field must be non-null, as it is used directly here and in visitor.
        if ( this.arrayInit ) {
            this.arrayInitializer.prepareCodeText();
        } else {
            this.initializer.prepareCodeText();
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        if ( this.arrayInit ) {
            this.arrayInitializer.visitor(context);
        } else {
            this.initializer.visitor(context);
        }
    }
}
