package com.calvevik.apps.cnv.common.utils.plsql.components;

/**
 * Multiply Operator
 * @see BinaryOperator
 * @see MultiplyOperator
 * @see DivideOperator
 */
public class MultiplyOperator extends BinaryOperator {
	/**
	 * Constructor 
	 */
	public MultiplyOperator() {
		// This only fixes the operator type; everything else is inherited from BinaryOperator.
		super(Type.MULTIPLY);
	}
}
