/*
 * Wraps a nested interface declaration so it can serve as a member of a class, interface or
 * annotation body. Printing is forwarded to the wrapped declaration, and visiting reports the
 * wrapper before the declaration.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java inner interface.
 */
public class JavaInnerInterface extends JavaMember implements JavaClassMember, JavaInterfaceMember, JavaAnnotationMember {
    /**
     * Must be set before prepareCodeText or visitor, since both call it without a check.
     */
    private JavaInterfaceDeclaration innerInterfaceDefinition;

    public JavaInnerInterface(JavaSource source) {
        super(source);
    }

    public void setInnerInterfaceDefinition(JavaInterfaceDeclaration innerInterfaceDefinition) {
        this.innerInterfaceDefinition = innerInterfaceDefinition;
    }

    public JavaInterfaceDeclaration getInnerInterfaceDefinition() {
        return this.innerInterfaceDefinition;
    }

    @Override
    public void prepareCodeText() {
        innerInterfaceDefinition.prepareCodeText();
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        innerInterfaceDefinition.visitor(context);
    }
}
