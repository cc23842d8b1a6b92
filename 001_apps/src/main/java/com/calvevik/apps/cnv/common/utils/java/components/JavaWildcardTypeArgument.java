/*
 * Models a wildcard type argument: "?" alone, or "?" with a bound keyword and a reference type.
 * Visiting notifies the context and visits the bound type only when one is set.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaWildcardTypeArgument extends JavaComponent implements JavaTypeArgument {
    public enum BoundType {
        LOWER, UPPER
    }

    private BoundType boundType;
    private JavaReferenceType type;

    public JavaWildcardTypeArgument( JavaSource source ) {
        super(source);
    }

    public void setBoundType( BoundType boundType ) {
        this.boundType = boundType;
    }

    public BoundType getBoundType() {
        return this.boundType;
    }

    public void setType( JavaReferenceType type ) {
        this.type = type;
    }

    public JavaReferenceType getType() {
        return this.type;
    }

    @Override
    public void prepareCodeText() {
        this.getFormatUtils().append("?");

        // With no type the bound type is ignored and just "?" is printed. Only LOWER selects "
        // super "; UPPER and an unset bound both print " extends ", e.g. "? extends Number".
        if ( this.type != null ) {
            if ( this.boundType == BoundType.LOWER ) {
                this.getFormatUtils().append(" super ");
            } else {
                this.getFormatUtils().append(" extends ");
            }

            this.type.prepareCodeText();
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        if ( this.type != null ) {
            this.type.visitor(context);
        }
    }
}
