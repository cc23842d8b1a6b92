/*
 * Lists the set operators that join queries. toString gives each one's SQL spelling, so UNION_ALL
 * prints as UNION ALL with a space.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

public enum SqlSetType {

	UNION {
		@Override
		public String toString() {
			return "UNION";
		}
	},
	UNION_ALL {
		@Override
		public String toString() {
			return "UNION ALL";
		}
	},
	INTERSECT {
		@Override
		public String toString() {
			return "INTERSECT";
		}
	},
	MINUS {
		@Override
		public String toString() {
			return "MINUS";
		}
	};

}
