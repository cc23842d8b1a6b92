package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * A <b>member value pair</b> is used to pass a value to a named element in an
 * annotation type.
 *
 */
public class JavaAnnotationMemberValuePair
        extends JavaComponent {

    /**
     * Name of the annotation member
     */
    private String memberName;
    /**
     * Value of this annotation member
     */
    private JavaAnnotationMemberValueInitializer memberValueInitializer;

    public JavaAnnotationMemberValuePair(JavaSource source) {
        super(source);
    }

    /**
     * Get the name of this annotation member
     *
     * @return the name of this annotation member
     */
    public String getMemberName() {
        return memberName;
    }

    /**
     * Get the member value initializer
     *
     * @return the member value initializer
     */
    public JavaAnnotationMemberValueInitializer getMemberValueInitializer() {
        return memberValueInitializer;
    }

    /**
     * Set the name of this annotation member
     *
     * @param memberName the name of this annotation member
     */
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Set the member value initializer
     *
     * @param memberValueInitializer the member value initializer
     */
    public void setMemberValueInitializer(JavaAnnotationMemberValueInitializer memberValueInitializer) {
        this.memberValueInitializer = memberValueInitializer;
    }

    /**
     * Prints "name = value" with a space on each side of the equals sign, for example "count = 3".
     * The value initializer is used without a null check, so it must be set first.
     */
    @Override
    public void prepareCodeText() {
        getFormatUtils().append(memberName);
        getFormatUtils().append(" = ");
        memberValueInitializer.prepareCodeText();
    }

    /**
     * Visits only the value, because the member name is a plain string and not a visitable node.
     * The value must be set before visiting.
     */
    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        memberValueInitializer.visitor(context);
    }
}
