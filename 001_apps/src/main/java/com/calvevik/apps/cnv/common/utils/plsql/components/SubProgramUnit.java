/*
 * Common type for sub-program units: each prints itself as PL/SQL, accepts visitors and reports
 * which of the listed kinds it is.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;

public interface SubProgramUnit extends PLSQLText, Visitable{
    
    public static enum SubProgramUnitType{
        SPECIFICATION,
        ITEM_DECLARATION,
        TYPE_DEFINITION,
        FUNCTION_DECLARATION,
        PROCEDURE_DECLARATION,
        PRAGMA_RESTRICT_REFERENCES,
        PRAGMA_INTERFACE
    }
	
	/**
	 * Lets callers branch on the unit kind without instanceof checks.
	 */
	public SubProgramUnitType getSubProgramUnitType();

}
