/*
 * Abstract base for a call specification that records whether the target is JAVA or C and leaves
 * rendering and visitor traversal to subclasses. The type is given at construction and can be
 * replaced with setType.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public abstract class CallSpecification implements PLSQLText, Visitable{

	protected CallType type;
	
	public CallSpecification(final CallType type) {
		this.type = type;
	}
	
	@Override
	public abstract StringBuffer getPLSQLText();
	
	@Override
	public abstract void visitor(VisitorContext context);

	public void setType(CallType type) {
		this.type = type;
	}

	public CallType getType() {
		return type;
	}
	
	public static enum CallType { JAVA, C }
	
}
