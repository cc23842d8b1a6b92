/*
 * Prints "label:" followed by the labelled statement. Visiting reports the labelled statement
 * first and then the inner statement only.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java labelled statement.
 */
public class JavaLabelledStatement extends JavaStatement {
    /**
     * A plain string appended as it is, and never passed to the visitor.
     */
    private String label;
    private JavaStatement statement;

    public JavaLabelledStatement(JavaSource source) {
        super(source, Type.LABELLED);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setStatement(JavaStatement statement) {
        this.statement = statement;
    }

    public JavaStatement getStatement() {
        return this.statement;
    }

    @Override
    public void prepareCodeText() {
        getFormatUtils().append(label);
        getFormatUtils().append(":");
        // Whether a line break follows the colon depends on the formatter setting under this key,
        // so "outer:" may sit on its own line or share a line with its statement.
        getFormatUtils().append(getFormatUtils().linebreak("java.fmt.linebreak.on.statement.label"));
        statement.prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        statement.visitor(context);
    }
}
