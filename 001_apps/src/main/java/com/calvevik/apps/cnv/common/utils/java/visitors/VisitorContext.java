/*
 * Keeps registered visitors and passes each notified object to all of them in registration order;
 * runVisitor starts a walk by handing this context to the compilation unit's visitor method.
 */
package com.calvevik.apps.cnv.common.utils.java.visitors;

import com.calvevik.apps.cnv.common.utils.java.components.JavaCompilationUnit;

import java.util.ArrayList;

public class VisitorContext {
	
	private ArrayList<Visitor> visitors;
	
	public VisitorContext() {
		visitors = new ArrayList<Visitor>();
	}
	
	public void registorVisitor(Visitor visitor) {
		this.visitors.add(visitor);
	}
	
	public void notifyVisit(Object ob){
		for(Visitor v : visitors){
			v.visit(ob);
		}
	}
	
	public void runVisitor(JavaCompilationUnit unit){
		unit.visitor(this);
	}
}
