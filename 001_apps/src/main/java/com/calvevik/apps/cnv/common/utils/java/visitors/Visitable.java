/*
 * Contract for a type that accepts a VisitorContext so it can be walked.
 */
package com.calvevik.apps.cnv.common.utils.java.visitors;

public interface Visitable {
	
	public void visitor(VisitorContext context);
	
}
