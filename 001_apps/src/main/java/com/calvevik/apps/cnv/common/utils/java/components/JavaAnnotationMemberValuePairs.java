/*
 * Holds the name = value pairs of an annotation's argument list and prints them in list order.
 * JavaAnnotation supplies the surrounding parentheses, so this class prints only the pairs joined
 * by ", ". visitor notifies the context of this node and then visits each pair in order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Collection of elements of type {@link JavaAnnotationMemberValuePair}
 *
 */
public class JavaAnnotationMemberValuePairs extends JavaComponent
        implements JavaAnnotationArguments, Visitable {

    /**
     * Collection of names and values of members
     */
    private ArrayList<JavaAnnotationMemberValuePair> memberValuePairs = new ArrayList<>();

    public JavaAnnotationMemberValuePairs(JavaSource source) {
        super(source);
    }

    /**
     * Keeps the caller's list reference; later addMemberValuePair calls add to that same list.
     */
    public void setMemberValuePairs(ArrayList<JavaAnnotationMemberValuePair> memberValuePairs) {
        this.memberValuePairs = memberValuePairs;
    }

    public void addMemberValuePair(JavaAnnotationMemberValuePair memberValuePair) {
        memberValuePairs.add(memberValuePair);
    }

    public ArrayList<JavaAnnotationMemberValuePair> getMemberValuePairs() {
        return memberValuePairs;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for(JavaAnnotationMemberValuePair pair : memberValuePairs) {
            pair.visitor(context);
        }
    }

    @Override
    public void prepareCodeText() {
        // Pairs a=1 and b=2 print "a = 1, b = 2"; an empty list prints nothing, which
        // JavaAnnotation then shows as "()".
        boolean first = true;
        for(JavaAnnotationMemberValuePair pair : memberValuePairs) {
            if(!first) {
                getFormatUtils().append(", ");
            }
            pair.prepareCodeText();
            first = false;
        }
    }
}
