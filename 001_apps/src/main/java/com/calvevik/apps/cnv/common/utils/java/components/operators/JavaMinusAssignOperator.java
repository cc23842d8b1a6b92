/*
 * Binary-operator component that only fixes the operator kind to Type.MINUS_ASSIGN when passing
 * its source to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaMinusAssignOperator extends JavaBinaryOperator {

    public JavaMinusAssignOperator(JavaSource source) {
        super(source, Type.MINUS_ASSIGN);
    }
}
