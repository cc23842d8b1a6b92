package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Method specification for Annotation type using interface declaration syntax
 *
 */
public class JavaAnnotationElementDeclaration extends JavaMember
        implements JavaAnnotationMember {

    /**
     * Annotations on this annotation element
     */
    private ArrayList<JavaAnnotation> annotations = new ArrayList<>();
    /**
     * Return type of the element. Both visitor and prepareCodeText use it without a null check, so
     * it must be set before either runs.
     */
    private JavaType type;
    /**
     * Named annotation element
     */
    private String name;
    /**
     * Default value of annotation element
     */
    private JavaAnnotationMemberValueInitializer defaultValue;

    public JavaAnnotationElementDeclaration(JavaSource source) {
        super(source);
    }

    /**
     * Set the type of this annotation element.
     *
     * @param type the type of this annotation element
     */
    public void setType(JavaType type) {
        this.type = type;
    }

    /**
     * Get the type of this annotation element.
     *
     * @return the type of this annotation element.
     */
    public JavaType getType() {
        return type;
    }

    /**
     * Set the identifier name of the annotation element.
     *
     * @param name the identifier name of the annotation element
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the identifier name of the annotation element.
     *
     * @return the identifier name of the annotation element.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the default value of this annotation element
     *
     * @param defaultValue the default value of this annotation element
     */
    public void setDefaultValue(JavaAnnotationMemberValueInitializer defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Get the default value of this annotation element
     *
     * @return the default value of this annotation element
     */
    public JavaAnnotationMemberValueInitializer getDefaultValue() {
        return defaultValue;
    }

    /**
     * Set the annotations on this annotation element
     *
     * @param annotations annotations on this annotation element
     */
    public void setAnnotations(ArrayList<JavaAnnotation> annotations) {
        this.annotations = annotations;
    }

    /**
     * Get the annotations on this annotation element
     *
     * @return the annotations on this annotation element
     */
    public ArrayList<JavaAnnotation> getAnnotations() {
        return annotations;
    }

    /**
     * Visits modifiers before annotations, while prepareCodeText prints annotations first. The
     * default value is optional and is visited only when present.
     */
    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for(JavaModifier modifier : modifiers) {
            modifier.visitor(context);
        }
        for(JavaAnnotation annotation : annotations) {
            annotation.visitor(context);
        }
        type.visitor(context);
        if(defaultValue != null) {
            defaultValue.visitor(context);
        }
    }

    /**
     * Prints each annotation on its own line, then each modifier followed by a space, then the
     * type, the name and "()". For example, "int count() default 0;" is printed with a trailing
     * newline. The " default " part appears only when a default value is set.
     */
    @Override
    public void prepareCodeText() {
        for(JavaAnnotation annot : annotations) {
            annot.prepareCodeText();
            getFormatUtils().append(getFormatUtils().newline());
        }
        for(JavaModifier modifier : modifiers) {
            modifier.prepareCodeText();
            getFormatUtils().append(" ");
        }
        type.prepareCodeText();
        getFormatUtils().append(" ");
        getFormatUtils().append(name);
        // The gap between the element name and "()" uses the same format key as method parameter
        // lists, so both follow one setting.
        getFormatUtils().append(getFormatUtils().spacing("java.fmt.spacing.before.method.formal.parameter.list"));
        getFormatUtils().append("()");
        if(defaultValue != null) {
            getFormatUtils().append(" default ");
            defaultValue.prepareCodeText();
        }
        getFormatUtils().append(";");
        getFormatUtils().append(getFormatUtils().newline());
    }
}
