/*
 * Operator node whose constructor fixes the JavaBinaryOperator kind to BSR; it adds no members, so
 * emitting and visiting are inherited unchanged.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaBinaryShiftRightOperator extends JavaBinaryOperator {

	public JavaBinaryShiftRightOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.BSR);
	}

}
