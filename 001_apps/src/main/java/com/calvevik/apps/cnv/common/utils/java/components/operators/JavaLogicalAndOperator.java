/*
 * Operator node whose constructor fixes the JavaBinaryOperator kind to LAND; it adds no members,
 * so emitting and visiting are inherited.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaLogicalAndOperator extends JavaBinaryOperator {

	public JavaLogicalAndOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.LAND);
	}

}
