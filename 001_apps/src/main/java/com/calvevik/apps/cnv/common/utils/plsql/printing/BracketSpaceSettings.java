/*
 * Lists four bracket spacing choices; toString gives readable labels, so ONE_SPACE_INSIDE prints
 * as "One Space Inside" rather than the constant name.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum BracketSpaceSettings {
	NO_SPACE {
		@Override
		public String toString(){return "No Space";}
	},
	ONE_SPACE_INSIDE {
		@Override
		public String toString(){return "One Space Inside";}
	},
	ONE_SPACE_OUTSIDE {
		@Override
		public String toString(){return "One Space Outside";}
	},
	ONE_SPACE_AROUND {
		@Override
		public String toString(){return "One Space Around";}
	}
}
