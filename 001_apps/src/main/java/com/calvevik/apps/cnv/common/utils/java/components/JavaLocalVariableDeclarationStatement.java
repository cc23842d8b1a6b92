/*
 * Turns a variable declaration into a statement by adding ";" and a newline. Visiting reports the
 * statement first and then passes the visitor to the declaration.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Local variable declaration statement
 */
public class JavaLocalVariableDeclarationStatement extends JavaStatement {
    private JavaVariableDeclaration declaration;

    public JavaLocalVariableDeclarationStatement(JavaSource source) {
        super(source, Type.LOCAL_VARIABLE_DECLARATION);
    }

    public void setDeclaration(JavaVariableDeclaration declaration) {
        this.declaration = declaration;
    }

    public JavaVariableDeclaration getDeclaration() {
        return this.declaration;
    }

    @Override
    public void prepareCodeText() {
        // The semicolon and newline are added here rather than by the declaration. This lets the
        // same JavaVariableDeclaration print bare inside a for initializer, where
        // JavaForStatementInitializer prints it with nothing after it.
        declaration.prepareCodeText();
        getFormatUtils().append(";");
        getFormatUtils().append(getFormatUtils().newline());
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        declaration.visitor(context);
    }
}
