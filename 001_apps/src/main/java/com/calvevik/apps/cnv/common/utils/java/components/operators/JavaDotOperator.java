/*
 * Operator node whose constructor fixes the JavaBinaryOperator kind to DOT; it adds no members, so
 * emitting and visiting are inherited.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;

public class JavaDotOperator extends JavaBinaryOperator {

	public JavaDotOperator(JavaSource source) {
		super(source, JavaBinaryOperator.Type.DOT);		
	}

}
