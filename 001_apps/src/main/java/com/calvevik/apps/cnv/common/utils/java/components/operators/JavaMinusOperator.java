/*
 * Binary-operator component that only fixes the operator kind to Type.MINUS when handing its
 * source to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaMinusOperator extends JavaBinaryOperator {

    public JavaMinusOperator(JavaSource source) {
        super(source, Type.MINUS);
    }
}
