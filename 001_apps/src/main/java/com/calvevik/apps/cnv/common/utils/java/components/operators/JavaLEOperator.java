/*
 * Comparison node whose constructor fixes the JavaBinaryOperator kind to LE; emitting and visiting
 * are inherited from the base class.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaLEOperator extends JavaBinaryOperator {

	public JavaLEOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.LE);
	}

}
