/*
 * Builds an annotation array value such as {a,b} from an ordered list of element initializers.
 * prepareCodeText writes the opening brace, the elements joined by a bare comma and the closing
 * brace; visitor notifies the context of this node first and then visits each element in list
 * order. Elements are appended one at a time or the whole list is swapped out with the setter.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Initializer for array annotation member.
 *
 * Syntax: {...}
 *
 */
public class JavaAnnotationMemberArrayInitializer extends JavaComponent
        implements JavaAnnotationMemberValueInitializer {

    /**
     * Annotation type to represent certain element of array to be initialized.
     */
    private ArrayList<JavaAnnotationMemberArrayValueInitializer> arrayValueInitializer = new ArrayList<>();

    public JavaAnnotationMemberArrayInitializer(JavaSource source) {
        super(source);
    }

    /**
     * Keeps the caller's list reference, so later calls to addArrayValueInitializer add to that
     * list, and a null list makes printing and visiting throw on iteration.
     */
    public void setArrayValueInitializer(ArrayList<JavaAnnotationMemberArrayValueInitializer> arrayValueInitializer) {
        this.arrayValueInitializer = arrayValueInitializer;
    }

    public void addArrayValueInitializer(JavaAnnotationMemberArrayValueInitializer init) {
        arrayValueInitializer.add(init);
    }

    public ArrayList<JavaAnnotationMemberArrayValueInitializer> getArrayValueInitializer() {
        return arrayValueInitializer;
    }

    @Override
    public void prepareCodeText() {
        getFormatUtils().append("{");
        // The flag puts a comma only between elements: elements a, b, c print "{a,b,c}" with no
        // space, and an empty list prints "{}".
        boolean first = true;
        for(JavaAnnotationMemberArrayValueInitializer member : arrayValueInitializer) {
            if(!first) {
                getFormatUtils().append(",");
            }
            member.prepareCodeText();
            first = false;
        }
        getFormatUtils().append("}");
    }

    @Override
    public void visitor(VisitorContext context) {
        // Parent before children, so a visitor sees this array node before any of its elements.
        context.notifyVisit(this);
        for(JavaAnnotationMemberArrayValueInitializer member : arrayValueInitializer) {
            member.visitor(context);
        }
    }
}
