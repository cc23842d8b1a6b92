package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * A marker for object, field, method and class
 *
 */
public class JavaAnnotation extends JavaComponent
        implements JavaAnnotationMemberValueInitializer,
                   JavaAnnotationMemberArrayValueInitializer,
                   JavaText, Visitable {

    /**
     * Name of the annotation
     */
    private JavaIdentifier name;
    /**
     * Arguments for the annotation, if specified
     */
    private JavaAnnotationArguments arguments;

    public JavaAnnotation(JavaSource source) {
        super(source);
    }

    /**
     * Set the name of the annotation.
     *
     * @param name the name of the annotation
     */
    public void setName(JavaIdentifier name) {
        this.name = name;
    }

    /**
     * Get the name of the annotation.
     *
     * @return the name of the annotation
     */
    public JavaIdentifier getName() {
        return name;
    }

    /**
     * Set the arguments for the annotation.
     *
     * @param arguments the arguments for the annotation
     */
    public void setArguments(JavaAnnotationArguments arguments) {
        this.arguments = arguments;
    }

    /**
     * Get the arguments for the annotation.
     *
     * @return the arguments for the annotation.
     */
    public JavaAnnotationArguments getArguments() {
        return arguments;
    }

    /**
     * Visits this node first, then the name, then the arguments only when they are set. The name
     * must be set before visiting, since it is used without a null check.
     */
    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        name.visitor(context);
        if(arguments != null) {
            arguments.visitor(context);
        }
    }

    @Override
    public void prepareCodeText() {
        getFormatUtils().append("@");
        name.prepareCodeText();
        if(arguments != null) {
            getFormatUtils().append("(");
            arguments.prepareCodeText();
            getFormatUtils().append(")");
        }
    }
}
