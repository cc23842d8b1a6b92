/*
 * Represents a method parameter as a single variable declarator. Printing is forwarded to the
 * declarator, and visiting reports the parameter first and then the declarator.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java formal parameter.
 */
public class JavaFormalParameter extends JavaComponent {
    /**
     * Both prepareCodeText and visitor dereference this without a check, so it must be set first.
     */
    private JavaVariableDeclarator declarator;

    public JavaFormalParameter(JavaSource source) {
        super(source);
    }

    public void setDeclarator(JavaVariableDeclarator declarator) {
        this.declarator = declarator;
    }

    public JavaVariableDeclarator getDeclarator() {
        return this.declarator;
    }

    @Override
    public void prepareCodeText() {
        declarator.prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        declarator.visitor(context);
    }
}
