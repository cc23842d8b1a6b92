/*
 * Comparison node whose constructor fixes the JavaBinaryOperator kind to GT; emitting and visiting
 * are inherited from the base class.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaGTOperator extends JavaBinaryOperator {

	public JavaGTOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.GT);
	}

}
