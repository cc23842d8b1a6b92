/*
 * Models a declaration of one or more variables sharing a type, such as "int a = 1, b". Printing
 * writes the first declarator's annotations, each on its own line, then its modifiers and type,
 * then each declarator's name with its initializer, separated by commas. Visiting notifies the
 * context and then visits every declarator in order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaVariableDeclaration extends JavaComponent {
    /**
     * Must hold at least one declarator before printing, since prepareCodeText reads element 0.
     */
    private ArrayList<JavaVariableDeclarator> declarators = new ArrayList<>();

    public JavaVariableDeclaration( JavaSource source ) {
        super(source);
    }

    public void setDeclarators( ArrayList<JavaVariableDeclarator> list ) {
        this.declarators = list;
    }

    public ArrayList<JavaVariableDeclarator> getDeclarators() {
        return this.declarators;
    }

    @Override
    public void prepareCodeText() {
        // Annotations, modifiers and type are shared by all declarators; take them from the first
        ArrayList<JavaAnnotation> annotations = this.declarators.get(0).getAnnotations();

        for ( JavaAnnotation annot : annotations ) {
            annot.prepareCodeText();

            this.getFormatUtils().append( this.getFormatUtils().newline() );
        }

        ArrayList<JavaModifier> modifiers = this.declarators.get(0).getModifiers();

        for ( JavaModifier modifier : modifiers ) {
            modifier.prepareCodeText();

            this.getFormatUtils().append(" ");
        }

        JavaType type = this.declarators.get(0).getType();

        type.prepareCodeText();

        this.getFormatUtils().append(" ");

        boolean first = true;

        // Only names and initializers come from each declarator here; later declarators' own
        // annotations, modifiers and types are not printed.
        for ( JavaVariableDeclarator decl : this.declarators ) {
            if ( !first )
                this.getFormatUtils().append(", ");

            this.getFormatUtils().append(decl.getName());

            if ( decl.getInitializer() != null ) {
                this.getFormatUtils().append(" = ");

                decl.getInitializer().prepareCodeText();
            }

            // Trace: declarator a with initializer 1 and declarator b without give "a = 1, b"
            // after the type; no semicolon is written here.
            first = false;
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        for (JavaVariableDeclarator decl : this.declarators) {
            decl.visitor(context);
        }
    }
}
