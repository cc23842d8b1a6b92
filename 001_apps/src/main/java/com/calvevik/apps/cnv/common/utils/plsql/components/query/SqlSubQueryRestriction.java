package com.calvevik.apps.cnv.common.utils.plsql.components.query;

/**
 * Enumeration to represent the Sub query restriction (optional).
 */

public enum SqlSubQueryRestriction {
	/**
	 * The two restriction forms a subquery may carry.
	 */
	WITH_READ_ONLY,
	WITH_CHECK_OPTION
}
