/*
 * Wraps a nested enum declaration so it can serve as a member of a class, interface or annotation
 * body. Printing goes straight to the enum, and visiting reports the wrapper before the enum.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java inner enum.
 */
public class JavaInnerEnum extends JavaMember implements JavaClassMember, JavaInterfaceMember, JavaAnnotationMember {
    /**
     * Must be set before printing or visiting; neither path checks for null.
     */
    private JavaEnumDeclaration innerEnumDefinition;

    public JavaInnerEnum(JavaSource source) {
        super(source);
    }

    public void setInnerEnumDefinition(JavaEnumDeclaration innerEnumDefinition) {
        this.innerEnumDefinition = innerEnumDefinition;
    }

    public JavaEnumDeclaration getInnerEnumDefinition() {
        return this.innerEnumDefinition;
    }

    @Override
    public void prepareCodeText() {
        innerEnumDefinition.prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        innerEnumDefinition.visitor(context);
    }
}
