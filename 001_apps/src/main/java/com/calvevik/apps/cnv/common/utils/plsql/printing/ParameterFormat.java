/*
 * Lists three parameter layouts whose labels differ from their names: NO_SPACE shows as "No
 * Formatting" and MAX_LENGTH as "Flexible Formatting".
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum ParameterFormat {
	NO_SPACE {
		@Override
		public String toString(){return "No Formatting";}
	},
	FIXED_30 {
		@Override
		public String toString(){return "Fixed Formatting";}
	},
	MAX_LENGTH {
		@Override
		public String toString(){return "Flexible Formatting";}	
	}
}
