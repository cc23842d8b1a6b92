/*
 * Compound assignment node whose constructor fixes the JavaBinaryOperator kind to BAND_ASSIGN; all
 * other behaviour is inherited from the base class.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaBinaryAndAssignOperator extends JavaBinaryOperator {

	public JavaBinaryAndAssignOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.BAND_ASSIGN);		
	}
}
