package com.calvevik.apps.cnv.common.utils.plsql.components.query;

/**
 * 
 * <code>SqlRollupCube</code> - the kind of a ROLLUP or CUBE grouping clause.
 * 
 */
public enum SqlRollupCube {
	 /**
	  * The constant names are printed as the keywords through toString, so renaming one changes
	  * the emitted SQL.
	  */
	 ROLLUP,
	 CUBE
}
