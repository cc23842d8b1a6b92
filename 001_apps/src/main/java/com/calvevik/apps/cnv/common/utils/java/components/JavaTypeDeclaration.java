/*
 * Abstract base holding the data shared by type declarations: modifiers, a documentation comment,
 * a name and annotations. It only stores and returns these values through plain setters and
 * getters, and defines no printing or visiting of its own.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

import java.util.ArrayList;

public abstract class JavaTypeDeclaration extends JavaComponent implements Visitable {
    protected ArrayList<JavaModifier> modifiers = new ArrayList<>();
    protected String javaDoc;
    protected String name;
    /**
     * Unlike modifiers, this list has no default, so getAnnotations returns null until
     * setAnnotations is called.
     */
    protected ArrayList<JavaAnnotation> annotations;

    public JavaTypeDeclaration( JavaSource source ) {
        super(source);
    }

    public void setModifiers(ArrayList<JavaModifier> modifiers) {
        this.modifiers = modifiers;
    }

    public ArrayList<JavaModifier> getModifiers() {
        return this.modifiers;
    }

    public void setJavaDoc( String doc ) {
        this.javaDoc = doc;
    }

    public String getJavaDoc() {
        return this.javaDoc;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setAnnotations(ArrayList<JavaAnnotation> annotations) {
        this.annotations = annotations;
    }

    public ArrayList<JavaAnnotation> getAnnotations() {
        return this.annotations;
    }
}
