/*
 * Binary-operator component that only fixes the operator kind to Type.SR when passing its source
 * to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaShiftRightOperator extends JavaBinaryOperator {

    public JavaShiftRightOperator(JavaSource source) {
        super(source, Type.SR);
    }
}
