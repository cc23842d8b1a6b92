/*
 * Unary operator node whose constructor fixes the JavaUnaryOperator kind to LNOT; emitting and
 * visiting are inherited from JavaUnaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaUnaryOperator;

public class JavaLogicalNotOperator extends JavaUnaryOperator {

	public JavaLogicalNotOperator(JavaSource source) {
		super(source, JavaUnaryOperator.Type.LNOT);		
	}

}
