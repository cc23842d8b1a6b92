/*
 * Comparison node whose constructor fixes the JavaBinaryOperator kind to GE; emitting and visiting
 * are inherited from the base class.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaGEOperator extends JavaBinaryOperator {

	public JavaGEOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.GE);
	}

}
