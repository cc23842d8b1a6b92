/*
 * Binary operator node; its constructor only passes Type.GT upward.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class GTOperator extends BinaryOperator {

	public GTOperator() {
		super(Type.GT);
	}
}
