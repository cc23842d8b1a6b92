package com.calvevik.apps.cnv.common.utils.plsql.components;

/**
 * Minus Operator
 * @see BinaryOperator
 * @see AddOperator
 */
public class MinusOperator extends BinaryOperator {
	/**
	 * Constructor
	 */
	public MinusOperator() {
		// This only fixes the operator type; everything else is inherited from BinaryOperator.
		super(Type.MINUS);
	}
}
