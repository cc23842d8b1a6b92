package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaUnaryOperator;

/**
 * Unary operator node whose kind is always fixed to Type.UNARY_MINUS.
 */
public class JavaUnaryMinusOperator extends JavaUnaryOperator {

    public JavaUnaryMinusOperator(JavaSource source) {
        super(source, Type.UNARY_MINUS);
    }
}
