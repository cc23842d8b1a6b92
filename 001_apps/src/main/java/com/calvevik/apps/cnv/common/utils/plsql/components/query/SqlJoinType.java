/*
 * Lists the join kinds that SqlJoin turns into keywords.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

public enum SqlJoinType{
	INNER,LEFT_OUTER,RIGHT_OUTER,FULL_OUTER,CROSS,
	NATURAL_INNER,NATURAL_LEFT_OUTER,NATURAL_RIGHT_OUTER,NATURAL_FULL_OUTER,
	OUTER_APPLY,CROSS_APPLY
}
