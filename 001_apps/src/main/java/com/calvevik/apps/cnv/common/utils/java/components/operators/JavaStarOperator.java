/*
 * Binary-operator component that only fixes the operator kind to Type.STAR when handing its source
 * to JavaBinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaStarOperator extends JavaBinaryOperator {

    public JavaStarOperator(JavaSource source) {
        super(source, Type.STAR);
    }
}
