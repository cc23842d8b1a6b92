/*
 * Wraps a nested class declaration so it can serve as a member of a class, interface or annotation
 * body. Printing is forwarded to the wrapped declaration, and visiting reports the wrapper before
 * the declaration.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java inner class.
 */
public class JavaInnerClass extends JavaMember implements JavaClassMember, JavaAnnotationMember, JavaInterfaceMember {
    /**
     * Must be set before printing or visiting, since both dereference it without a check.
     */
    private JavaClassDeclaration innerClassDefinition;

    public JavaInnerClass(JavaSource source) {
        super(source);
    }

    public void setInnerClassDefinition(JavaClassDeclaration innerClassDefinition) {
        this.innerClassDefinition = innerClassDefinition;
    }

    public JavaClassDeclaration getInnerClassDefinition() {
        return this.innerClassDefinition;
    }

    @Override
    public void prepareCodeText() {
        innerClassDefinition.prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        innerClassDefinition.visitor(context);
    }
}
