/*
 * Models the first clause of a for statement, which is either one variable declaration or a
 * comma-separated list of expressions. The declaration flag picks which of the two fields
 * prepareCodeText and visitor read, and the other field is ignored entirely.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * For statement initializer.
 * This can be an expression list or a variable declaration.
 */
public class JavaForStatementInitializer extends JavaComponent {
    /**
     * True selects varDeclaration and false selects expressions; it defaults to false.
     */
    private boolean declaration;
    /**
     * Starts empty, so in expression mode with nothing added the clause prints nothing and visits
     * nothing beyond itself.
     */
    private ArrayList<JavaExpression> expressions = new ArrayList<>();
    private JavaVariableDeclaration varDeclaration;


    public JavaForStatementInitializer(JavaSource source) {
        super(source);
    }

    public void setDeclaration(boolean declaration) {
        this.declaration = declaration;
    }

    public boolean isDeclaration() {
        return declaration;
    }

    public void setExpressions(ArrayList<JavaExpression> expressions) {
        this.expressions = expressions;
    }

    public void addExpression(JavaExpression expression) {
        this.expressions.add(expression);
    }

    public ArrayList<JavaExpression> getExpressions() {
        return this.expressions;
    }

    public void setVarDeclaration(JavaVariableDeclaration varDeclaration) {
        this.varDeclaration = varDeclaration;
    }

    public JavaVariableDeclaration getVarDeclaration() {
        return this.varDeclaration;
    }

    @Override
    public void prepareCodeText() {
        // In declaration mode varDeclaration must already be set, and any expressions that were
        // added are neither printed nor visited.
        if (declaration) {
            varDeclaration.prepareCodeText();
        } else {
            boolean first = true;
            for (JavaExpression expr : expressions) {
                // No space follows the comma, so two expressions A and B print as "A,B".
                if (!first)
                    getFormatUtils().append(",");
                expr.prepareCodeText();
                first = false;
            }
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        if (declaration) {
            varDeclaration.visitor(context);
        } else {
            for (JavaExpression expr : expressions)
                expr.visitor(context);
        }
    }
}
