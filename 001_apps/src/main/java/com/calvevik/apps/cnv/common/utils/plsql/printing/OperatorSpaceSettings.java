/*
 * Offers two operator spacing choices, shown as "No Space" or "One Space Around".
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum OperatorSpaceSettings {
	NO_SPACE {
		@Override
		public String toString(){return "No Space";}
	},
	ONE_SPACE_AROUND {
		@Override
		public String toString(){return "One Space Around";}
	}
}
