/*
 * Abstract base for type specifications, each tagged with one of its own SpecificationType kinds.
 * This enum is separate from the one nested in Specification, despite the shared name.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;

public abstract class TypeSpecification implements PLSQLText, Visitable{
	
	protected SpecificationType specificationType;
	
	public TypeSpecification(SpecificationType type) {
	    this.specificationType = type;
	}

	/**
	 * Unlike the kind of a Specification, this kind can be changed after construction.
	 */
	public void setSpecificationType(SpecificationType specificationType) {
        this.specificationType = specificationType;
    }

    public SpecificationType getSpecificationType() {
        return specificationType;
    }

    public static enum SpecificationType{
        VARIABLE_ATTRIBUTE,
        NAMED,
        INTERVAL,
        REF_CURSOR
    }
}
