/*
 * Unary-operator component that only fixes the operator kind to Type.PRE_DEC when passing its
 * source to JavaUnaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaUnaryOperator;

public class JavaPreDecrementOperator extends JavaUnaryOperator {

    public JavaPreDecrementOperator(JavaSource source) {
        super(source, Type.PRE_DEC);
    }
}
