/*
 * Models a single declared variable with its own annotations, modifiers, type, name and optional
 * initializer. On its own it prints annotations and modifiers each followed by a space, then the
 * type, a space, the name, and " = " with the initializer when one exists, e.g. "final int count =
 * 0". Visiting notifies the context, then walks annotations, modifiers, type and initializer in
 * that order. JavaVariableDeclaration reads these fields through the getters to print several
 * declarators as one declaration.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaVariableDeclarator extends JavaComponent {
    private String name;
    /**
     * Both lists start empty so the printing and visiting loops work when no setter has been
     * called; the setters replace them with the caller's own lists.
     */
    private ArrayList<JavaModifier> modifiers = new ArrayList<>();
    private ArrayList<JavaAnnotation> annotations = new ArrayList<>();

    /**
     * Required: prepareCodeText and visitor use the type directly.
     */
    private JavaType type;
    private JavaVariableInitializer initializer;

    public JavaVariableDeclarator( JavaSource source ) {
        super(source);
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setInitializer( JavaVariableInitializer initializer ) {
        this.initializer = initializer;
    }

    public JavaVariableInitializer getInitializer() {
        return this.initializer;
    }

    public void setModifiers( ArrayList<JavaModifier> modifiers ) {
        this.modifiers = modifiers;
    }

    public ArrayList<JavaModifier> getModifiers() {
        return this.modifiers;
    }

    public void setAnnotations( ArrayList<JavaAnnotation> annotations ) {
        this.annotations = annotations;
    }

    public ArrayList<JavaAnnotation> getAnnotations() {
        return this.annotations;
    }

    public void setType( JavaType type ) {
        this.type = type;
    }

    public JavaType getType() {
        return this.type;
    }

    @Override
    public void prepareCodeText() {
        for ( JavaAnnotation annot : this.annotations ) {
            annot.prepareCodeText();

            // Annotations are followed by a space here, keeping them on the declaration's line,
            // whereas JavaVariableDeclaration puts each on its own line.
            this.getFormatUtils().append(" ");
        }

        for ( JavaModifier modifier : this.modifiers ) {
            modifier.prepareCodeText();

            this.getFormatUtils().append(" ");
        }

        this.type.prepareCodeText();

        this.getFormatUtils().append(" ");
        this.getFormatUtils().append(this.name);

        if ( this.initializer != null ) {
            this.getFormatUtils().append(" = ");

            this.initializer.prepareCodeText();
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        for ( JavaAnnotation annot : this.annotations ) {
            annot.visitor(context);
        }

        for ( JavaModifier modifier : this.modifiers ) {
            modifier.visitor(context);
        }

        this.type.visitor(context);

        if ( this.initializer != null) {
            this.initializer.visitor(context);
        }
    }
}
