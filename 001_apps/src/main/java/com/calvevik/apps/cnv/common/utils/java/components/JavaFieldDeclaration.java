/*
 * Prints a field declaration as one line per variable declarator, each ended with ";" and a
 * newline. Visiting reports the field first and then each declarator in list order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Java field declaration.
 */
public class JavaFieldDeclaration extends JavaComponent implements JavaClassMember {
    /**
     * Has no default, so setVariableDeclarators must be called before prepareCodeText or visitor,
     * since both iterate the list directly.
     */
    private ArrayList<JavaVariableDeclarator> variableDeclarators;

    public JavaFieldDeclaration(JavaSource source) {
        super(source);
    }

    public void setVariableDeclarators(ArrayList<JavaVariableDeclarator> variableDeclarators) {
        this.variableDeclarators = variableDeclarators;
    }

    public ArrayList<JavaVariableDeclarator> getVariableDeclarators() {
        return this.variableDeclarators;
    }

    @Override
    public void prepareCodeText() {
        boolean first = true;
        for (JavaVariableDeclarator decl : variableDeclarators) {
            // From the second declarator on, an extra newline is written first. Declarators a and
            // b therefore print as "a;", newline, newline, "b;", newline, with a blank line
            // between them.
            if (!first)
                getFormatUtils().append(getFormatUtils().newline());
            decl.prepareCodeText();
            getFormatUtils().append(";");
            getFormatUtils().append(getFormatUtils().newline());
            first = false;
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for (JavaVariableDeclarator decl : variableDeclarators)
            decl.visitor(context);
    }
}
