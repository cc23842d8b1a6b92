/*
 * Binary operator node fixed to the PLUS type; all its behaviour comes from BinaryOperator.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class PlusOperator extends BinaryOperator {

	public PlusOperator() {
		super(Type.PLUS);
	}

}
