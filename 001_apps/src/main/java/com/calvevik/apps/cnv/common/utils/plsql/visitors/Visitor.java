/*
 * Callback that VisitorContext.notifyVisit invokes with each object it receives.
 */
package com.calvevik.apps.cnv.common.utils.plsql.visitors;

public interface Visitor {
	public void visit(Object ob);
}
