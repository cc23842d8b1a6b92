/*
 * Models the bound clause of a type parameter: a direction keyword and one or more class or
 * interface types. Printing writes the keyword, then the types joined by " & "; visiting notifies
 * the context and then each type in list order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaTypeParameterBounds extends JavaComponent {
    public enum BoundType {
        LOWER,
        UPPER
    }

    /**
     * No list is created by default, so setClassOrInterfaceTypes must supply one before adding,
     * printing or visiting.
     */
    private ArrayList<JavaClassOrInterfaceType> classOrInterfaceTypes;
    private BoundType boundType;

    public JavaTypeParameterBounds( JavaSource source ) {
        super(source);
    }

    public void setClassOrInterfaceTypes( ArrayList<JavaClassOrInterfaceType> bounds ) {
        this.classOrInterfaceTypes = bounds;
    }

    public void addClassOrInterfaceTypes( JavaClassOrInterfaceType bounds ) {
        this.classOrInterfaceTypes.add(bounds);
    }

    public ArrayList<JavaClassOrInterfaceType> getClassOrInterfaceTypes() {
        return this.classOrInterfaceTypes;
    }

    public void setBoundType( BoundType type ) {
        this.boundType = type;
    }

    public BoundType getBoundType() {
        return this.boundType;
    }

    @Override
    public void prepareCodeText() {
        // Only UPPER selects "extends"; LOWER and an unset (null) bound type both fall through to
        // "super".
        if ( this.boundType == BoundType.UPPER ) {
            this.getFormatUtils().append("extends ");
        } else {
            this.getFormatUtils().append("super ");
        }

        boolean first = true;

        for ( JavaClassOrInterfaceType type : this.classOrInterfaceTypes ) {
            // The separator goes before every type except the first; e.g. UPPER with Runnable and
            // Serializable prints "extends Runnable & Serializable".
            if (!first) this.getFormatUtils().append(" & ");

            type.prepareCodeText();

            first = false;
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        for ( JavaClassOrInterfaceType type : this.classOrInterfaceTypes ) {
            type.visitor(context);
        }
    }
}
