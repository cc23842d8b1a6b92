/*
 * Lists four comma spacing choices, with toString returning readable labels such as "One Space
 * After" instead of ONE_SPACE_AFTER.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum CommaSpaceSettings {
	NO_SPACE {
		@Override
		public String toString(){return "No Space";}
	},
	ONE_SPACE_AROUND {
		@Override
		public String toString(){return "One Space Around";}
	},
	ONE_SPACE_AFTER {
		@Override
		public String toString(){return "One Space After";}
	},
	ONE_SPACE_BEFORE {
		@Override
		public String toString(){return "One Space Before";}
	}
}
