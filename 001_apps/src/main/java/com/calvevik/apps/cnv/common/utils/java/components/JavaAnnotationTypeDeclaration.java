/*
 * Prints an @interface declaration: each annotation on its own line, each modifier followed by a
 * space, then "@interface Name {", the members indented one level, and the closing brace followed
 * by a newline. The annotations, modifiers and name are fields inherited from JavaTypeDeclaration,
 * while the members live in this class's list. visitor walks the same parts in the order the
 * printer uses them.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Annotation type declaration
 *
 */
public class JavaAnnotationTypeDeclaration
        extends JavaTypeDeclaration {

    /**
     * Member specification of this annotation type
     */
    private ArrayList<JavaAnnotationMember> annotationMembers = new ArrayList<>();

    public JavaAnnotationTypeDeclaration(JavaSource source) {
        super(source);
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setAnnotationMembers(ArrayList<JavaAnnotationMember> annotationMembers) {
        this.annotationMembers = annotationMembers;
    }

    public ArrayList<JavaAnnotationMember> getAnnotationMembers() {
        return annotationMembers;
    }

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
        getFormatUtils().append("@interface ");
        getFormatUtils().append(name);
        getFormatUtils().append(" ");
        getFormatUtils().append("{");
        getFormatUtils().append(getFormatUtils().newline());
        // With no members the output is "{", newline, "}"; with members a blank line follows the
        // brace, and since an element declaration ends with its own newline, the extra newline
        // after each member leaves a blank line between members.
        if(annotationMembers.size() > 0) {
            getFormatUtils().append(getFormatUtils().newline());
            for(JavaAnnotationMember member : annotationMembers) {
                // Indent is raised and lowered around each member so the closing brace returns to
                // the declaration's own indent level.
                getFormatUtils().incrementIndent();
                member.prepareCodeText();
                getFormatUtils().decrementIndent();
                getFormatUtils().append(getFormatUtils().newline());
            }
        }
        getFormatUtils().append("}");
        getFormatUtils().append(getFormatUtils().newline());
    }

    /**
     * Visits this node, then its annotations, then its modifiers, then its members, in that order.
     */
    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for(JavaAnnotation annot : annotations) {
            annot.visitor(context);
        }
        for(JavaModifier modifier : modifiers) {
            modifier.visitor(context);
        }
        for(JavaAnnotationMember member : annotationMembers) {
            member.visitor(context);
        }
    }
}
