/*
 * Builds a one-dimensional array initializer from an ordered list of variable initializers.
 * prepareCodeText writes the opening brace, the values joined by ", " and the closing brace, and
 * visitor notifies the context of this node before visiting each initializer in order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * One-dimensional array initializer that forms a string of comma separated array initializer values enclosed inside
 * curly braces.
 *
 */
public class JavaArrayInitializer
        extends JavaComponent implements Visitable {

    /**
     * Collection of {@link JavaVariableInitializer} elements that form this array initializer content
     */
    private ArrayList<JavaVariableInitializer> initializers = new ArrayList<>();

    public JavaArrayInitializer(JavaSource source) {
        super(source);
    }

    public void setInitializers(ArrayList<JavaVariableInitializer> initializers) {
        this.initializers = initializers;
    }

    /**
     * Appends to whichever list is current, including one handed in through setInitializers.
     */
    public void addInitializer(JavaVariableInitializer initializer) {
        initializers.add(initializer);
    }

    public ArrayList<JavaVariableInitializer> getInitializers() {
        return initializers;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for(JavaVariableInitializer init : initializers) {
            init.visitor(context);
        }
    }

    @Override
    public void prepareCodeText() {
        getFormatUtils().append("{");
        // Initializers 1, 2 and 3 print "{1, 2, 3}" and an empty list prints "{}"; unlike the
        // annotation array form, the separator here includes a space.
        boolean first = true;
        for(JavaVariableInitializer init : initializers) {
            if(!first) {
                getFormatUtils().append(", ");
            }
            init.prepareCodeText();
            first = false;
        }
        getFormatUtils().append("}");
    }
}
