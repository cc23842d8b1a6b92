/*
 * Unary operator node whose constructor fixes the JavaUnaryOperator kind to BNOT; emitting and
 * visiting are inherited from JavaUnaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaUnaryOperator;

public class JavaBinaryNotOperator extends JavaUnaryOperator {

	public JavaBinaryNotOperator(JavaSource source) {
		super(source, JavaUnaryOperator.Type.BNOT);		
	}
}
