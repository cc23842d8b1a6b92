/*
 * One segment of a dotted name, holding either a plain text value or the "*" wildcard. When
 * printing, the star flag takes precedence over value.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Node of Java identifier/identifier star.
 */
public class JavaIdentifierNode extends JavaComponent {
    private boolean star;
    private String value;

    /**
     * The named-value constructor always clears the star flag.
     */
    public JavaIdentifierNode(JavaSource source, String value) {
        super(source);
        this.value = value;
        this.star = false;
    }

    /**
     * This constructor leaves value unset, so a node built with star false needs setValue before
     * it is printed.
     */
    public JavaIdentifierNode(JavaSource source, boolean star) {
        super(source);
        this.star = star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public boolean isStar() {
        return this.star;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public void prepareCodeText() {
        // If a node has star set and also a value, the value is ignored and "*" is written.
        if (star) {
            getFormatUtils().append("*");
        } else {
            getFormatUtils().append(value);
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        // Identifier nodes are not reported to the visitor
    }
}
