/*
 * Operator node whose constructor fixes the JavaBinaryOperator kind to BAND; it adds no members,
 * so emitting and visiting are inherited.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaBinaryAndOperator extends JavaBinaryOperator {

	public JavaBinaryAndOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.BAND);
	}

}
