/*
 * Operator node whose constructor fixes the JavaBinaryOperator kind to EQUAL; it adds no members,
 * so emitting and visiting are inherited.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaEqualOperator extends JavaBinaryOperator {

	public JavaEqualOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.EQUAL);		
	}

}
