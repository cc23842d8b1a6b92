/*
 * Unary-operator component that only fixes the operator kind to Type.POST_DEC when passing its
 * source to JavaUnaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaUnaryOperator;

public class JavaPostDecrementOperator extends JavaUnaryOperator {

    public JavaPostDecrementOperator(JavaSource source) {
        super(source, Type.POST_DEC);
    }
}
