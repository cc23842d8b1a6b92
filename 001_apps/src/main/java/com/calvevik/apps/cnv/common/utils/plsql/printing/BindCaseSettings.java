/*
 * Offers three case choices (keep, upper, lower), and each constant's toString returns a
 * capitalised display label.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum BindCaseSettings {
	KEEPCASE {
		@Override
		public String toString(){return "Keepcase";}
	},
	UPPERCASE {
		@Override
		public String toString(){return "Uppercase";}
	},
	LOWERCASE {
		@Override
		public String toString(){return "Lowercase";}
	};
}
