/*
 * Compound assignment node whose constructor fixes the JavaBinaryOperator kind to BXOR_ASSIGN; all
 * other behaviour is inherited from the base class.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaBinaryXORAssignOperator extends JavaBinaryOperator {

	public JavaBinaryXORAssignOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.BXOR_ASSIGN);
	}

}
