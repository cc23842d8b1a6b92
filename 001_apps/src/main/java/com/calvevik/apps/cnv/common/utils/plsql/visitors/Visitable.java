/*
 * Contract for objects that accept a VisitorContext through their visitor method.
 */
package com.calvevik.apps.cnv.common.utils.plsql.visitors;

public interface Visitable {
	public void visitor(VisitorContext context);
}
