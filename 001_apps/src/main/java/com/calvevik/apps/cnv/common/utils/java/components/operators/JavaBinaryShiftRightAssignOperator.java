/*
 * Compound assignment node whose constructor fixes the JavaBinaryOperator kind to BSR_ASSIGN; all
 * other behaviour is inherited from the base class.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaBinaryShiftRightAssignOperator extends JavaBinaryOperator {

	public JavaBinaryShiftRightAssignOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.BSR_ASSIGN);
	}

}
