/*
 * Binary operator node that only fixes its type to Type.LT at construction.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class LTOperator extends BinaryOperator
{
	public LTOperator()
	{
		super(Type.LT);
	}
}
