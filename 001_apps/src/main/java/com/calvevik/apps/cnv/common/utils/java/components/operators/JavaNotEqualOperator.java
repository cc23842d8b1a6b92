/*
 * Binary-operator component that only fixes the operator kind to Type.NOT_EQUAL when passing its
 * source to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaNotEqualOperator extends JavaBinaryOperator {

    public JavaNotEqualOperator(JavaSource source) {
        super(source, Type.NOT_EQUAL);
    }
}
