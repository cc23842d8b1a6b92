/*
 * Assignment node: the constructor fixes the JavaBinaryOperator kind to ASSIGN and adds no
 * members, so emitting and visiting come from the base class.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaAssignOperator extends JavaBinaryOperator {

	public JavaAssignOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.ASSIGN);
	}

}
