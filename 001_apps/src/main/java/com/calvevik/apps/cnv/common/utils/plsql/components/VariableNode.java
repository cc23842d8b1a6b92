/*
 * Abstract base for the parts of a dotted variable reference. Each part carries a kind that is
 * fixed when the subclass constructs it.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;

public abstract class VariableNode implements PLSQLText, Visitable {

	public static enum Type {
		SIMPLE, CUSTOM_FUNCTION, CAST_FUNCTION, TREAT_FUNCTION, XMLDB_FUNCTION
	}

	/**
	 * There is no setter, so the kind cannot change after construction.
	 */
	protected Type type;

	protected VariableNode(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

}
