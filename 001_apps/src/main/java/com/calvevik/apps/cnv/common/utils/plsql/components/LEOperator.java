/*
 * Binary operator node that only fixes its type to Type.LE at construction.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class LEOperator extends BinaryOperator
{
	public LEOperator()
	{
		super(Type.LE);
	}
}
