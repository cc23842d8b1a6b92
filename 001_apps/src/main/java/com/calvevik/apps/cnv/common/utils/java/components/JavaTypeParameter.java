/*
 * Models one generic type parameter, a name with optional bounds. It prints the name, followed by
 * a space and the bounds text when bounds are present.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaTypeParameter extends JavaComponent {
    private String parameterName;
    private JavaTypeParameterBounds parameterBounds;

    public JavaTypeParameter( JavaSource source ) {
        super(source);
    }

    public void setParameterName( String name ) {
        this.parameterName = name;
    }

    public String getParameterName() {
        return this.parameterName;
    }

    public void setParameterBounds( JavaTypeParameterBounds bounds ) {
        this.parameterBounds = bounds;
    }

    public JavaTypeParameterBounds getParameterBounds() {
        return this.parameterBounds;
    }

    @Override
    public void prepareCodeText() {
        this.getFormatUtils().append(this.parameterName);

        // Without bounds only the bare name is written, e.g. "T"; with an upper bound of
        // Comparable the result reads "T extends Comparable".
        if ( this.parameterBounds != null ) {
            this.getFormatUtils().append(" ");

            this.parameterBounds.prepareCodeText();
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        // Bounds are visited after this node and skipped when absent, matching the null check used
        // while printing.
        if ( this.parameterBounds != null ) {
            this.parameterBounds.visitor(context);
        }
    }
}
