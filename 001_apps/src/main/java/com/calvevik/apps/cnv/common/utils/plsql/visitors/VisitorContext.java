/*
 * Collects Visitor callbacks and forwards each object passed to notifyVisit to every registered
 * visitor in registration order; runVisitor hands this context to a program unit or anonymous
 * block.
 */
package com.calvevik.apps.cnv.common.utils.plsql.visitors;

import com.calvevik.apps.cnv.common.utils.plsql.components.AnonymousBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProgramUnit;

import java.util.ArrayList;

public class VisitorContext {

	private final ArrayList<Visitor> visitors = new ArrayList<Visitor>();

	public void registorVisitor(Visitor v) {
		visitors.add(v);
	}

	public void notifyVisit(Object ob) {
		for (Visitor v : visitors) {
			v.visit(ob);
		}
	}

	public void runVisitor(ProgramUnit unit) {
		unit.visitor(this);
	}

	public void runVisitor(AnonymousBlock block) {
		block.visitor(this);
	}
}
