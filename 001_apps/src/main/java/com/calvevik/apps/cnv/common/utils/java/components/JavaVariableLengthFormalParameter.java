/*
 * Variable-arity method parameter that reuses JavaFormalParameter's data and replaces only the
 * printing, taking annotations, modifiers, type and name from the inherited declarator.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;

public class JavaVariableLengthFormalParameter extends JavaFormalParameter {

    public JavaVariableLengthFormalParameter( JavaSource source ) {
        super(source);
    }

    /**
     * Prints as JavaFormalParameter does, with "..." after the type: "String... args".
     */
    @Override
    public void prepareCodeText() {
        JavaVariableDeclarator decl = getDeclarator();
        // Each annotation and modifier is followed by one space, so a final parameter prints as
        // "final String... args".
        for ( JavaAnnotation annot : decl.getAnnotations() ) {
            annot.prepareCodeText();
            getFormatUtils().append(" ");
        }
        for ( JavaModifier modifier : decl.getModifiers() ) {
            modifier.prepareCodeText();
            getFormatUtils().append(" ");
        }
        decl.getType().prepareCodeText();
        getFormatUtils().append("... ");
        getFormatUtils().append(decl.getName());
    }
}
