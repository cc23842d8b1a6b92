/*
 * Unary-operator component that only fixes the operator kind to Type.PRE_INC when passing its
 * source to JavaUnaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaUnaryOperator;

public class JavaPreIncrementOperator extends JavaUnaryOperator {

    public JavaPreIncrementOperator(JavaSource source) {
        super(source, Type.PRE_INC);
    }
}
