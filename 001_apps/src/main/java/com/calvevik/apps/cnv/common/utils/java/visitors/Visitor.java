/*
 * Callback that receives each object a VisitorContext reports during a walk.
 */
package com.calvevik.apps.cnv.common.utils.java.visitors;

public interface Visitor {

	public void visit(Object ob);
	
}
