/*
 * Binary-operator component that only fixes the operator kind to Type.PLUS_ASSIGN when passing its
 * source to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaPlusAssignOperator extends JavaBinaryOperator {

    public JavaPlusAssignOperator(JavaSource source) {
        super(source, Type.PLUS_ASSIGN);
    }
}
