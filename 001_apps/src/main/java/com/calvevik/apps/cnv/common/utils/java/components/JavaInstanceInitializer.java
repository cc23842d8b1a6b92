/*
 * Represents a bare initializer block in a class body, printed exactly as its wrapped compound
 * statement.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaInstanceInitializer extends JavaMember implements JavaClassMember {
    private JavaCompoundStatement statement;

    public JavaInstanceInitializer(JavaSource source) {
        super(source);
    }

    public void setStatement(JavaCompoundStatement statement) {
        this.statement = statement;
    }

    public JavaCompoundStatement getStatement() {
        return statement;
    }

    @Override
    public void prepareCodeText() {
        // The statement must be set here; unlike visitor, this path has no null check.
        statement.prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        // Without a statement the initializer is still reported, but nothing beneath it is
        // visited.
        if (statement != null) {
            statement.visitor(context);
        }
    }
}
