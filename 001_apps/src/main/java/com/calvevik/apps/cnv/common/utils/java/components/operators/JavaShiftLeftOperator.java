/*
 * Binary-operator component that only fixes the operator kind to Type.SL when passing its source
 * to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaShiftLeftOperator extends JavaBinaryOperator {

    public JavaShiftLeftOperator(JavaSource source) {
        super(source, Type.SL);
    }
}
