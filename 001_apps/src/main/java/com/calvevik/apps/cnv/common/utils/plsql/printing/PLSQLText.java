package com.calvevik.apps.cnv.common.utils.plsql.printing;

/**
 * This interface shall be implemented by all classes that can print in the PLSQL text format
 * This enables printing of entire abstract syntax trees defined by the user
 */
public interface PLSQLText{
	/**
	 * Implementers return their own PL/SQL rendering as a mutable buffer.
	 */
	public StringBuffer getPLSQLText();
}
