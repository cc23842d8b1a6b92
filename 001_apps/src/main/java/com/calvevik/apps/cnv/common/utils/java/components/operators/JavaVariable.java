/*
 * Tree node for a named variable with an optional count of array dimensions. prepareCodeText
 * writes the name followed by one "[]" per dimension, and visitor reports this node alone because
 * it has no children.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaVariable extends JavaComponent {

    private String name;
    /**
     * Defaults to 0, which gives a bare name; zero or a negative count adds no brackets.
     */
    private int numDimensions;

    /**
     * Creates a new instance of <code>JavaVariable</code>.
     */
    public JavaVariable(JavaSource source) {
        super(source);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void prepareCodeText() {
        getFormatUtils().append(name);
        // Appends the name once and then one pair of brackets per pass; for name "m" and
        // numDimensions 2 the text is "m[][]".
        int i = 0;
        while (i < numDimensions) {
            getFormatUtils().append("[]");
            i = i + 1;
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
    }

    public void setNumDimensions(int numDimensions) {
        this.numDimensions = numDimensions;
    }

    public int getNumDimensions() {
        return numDimensions;
    }
}
