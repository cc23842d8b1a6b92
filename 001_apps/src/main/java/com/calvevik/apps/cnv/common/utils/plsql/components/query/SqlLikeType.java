/*
 * Enumerates the LIKE keyword forms that SqlLike prints by name.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

public enum SqlLikeType {
	LIKE,LIKEC,LIKE2,LIKE4
}
