/*
 * Operator node whose constructor fixes the JavaBinaryOperator kind to BXOR; it adds no members,
 * so emitting and visiting are inherited.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaBinaryXOROperator extends JavaBinaryOperator {

	public JavaBinaryXOROperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.BXOR);
	}

}
