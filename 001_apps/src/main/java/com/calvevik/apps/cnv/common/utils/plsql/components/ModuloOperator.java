package com.calvevik.apps.cnv.common.utils.plsql.components;

/**
 * Modulo Operator
 * @see BinaryOperator
 * @see ExponentOperator
 * @see MultiplyOperator
 * @see DivideOperator
 */
public class ModuloOperator extends BinaryOperator {
	/**
	 * Construtor
	 */
	public ModuloOperator() {
		// This only fixes the operator type; everything else is inherited from BinaryOperator.
		super(Type.MODULO);
	}
}
