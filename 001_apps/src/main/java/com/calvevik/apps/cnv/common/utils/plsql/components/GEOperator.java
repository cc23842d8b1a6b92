/*
 * Binary operator node; its constructor only passes Type.GE upward.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class GEOperator extends BinaryOperator {

	public GEOperator() {
		super(Type.GE);
	}
}
