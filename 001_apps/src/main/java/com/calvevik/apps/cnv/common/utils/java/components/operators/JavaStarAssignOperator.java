/*
 * Binary-operator component that only fixes the operator kind to Type.STAR_ASSIGN when passing its
 * source to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaStarAssignOperator extends JavaBinaryOperator {

    public JavaStarAssignOperator(JavaSource source) {
        super(source, Type.STAR_ASSIGN);
    }
}
