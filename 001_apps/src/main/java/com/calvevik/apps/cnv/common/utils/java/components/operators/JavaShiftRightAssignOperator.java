/*
 * Binary-operator component that adds nothing of its own and only fixes the operator kind to
 * Type.SR_ASSIGN for JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaShiftRightAssignOperator extends JavaBinaryOperator {

    public JavaShiftRightAssignOperator(JavaSource source) {
        super(source, Type.SR_ASSIGN);
    }
}
