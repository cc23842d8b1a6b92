/*
 * Groups enums for parameter modes and auth IDs; ParameterMode constants print as keywords
 * formatted by FormatUtil, while AuthId keeps the default enum names.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;

/**
 * PL/SQL constants.
 * 
 */
public interface Constants {
	/**
	 * Parameter passing mode constants.
	 * 
	 */
	public enum ParameterMode {
		IN {
			@Override
			public String toString() {
				return FormatUtil.formatKeyWord("IN");
			}
		},
		OUT {
			@Override
			public String toString() {
				return FormatUtil.formatKeyWord("OUT");
			}
		},
		/**
		 * Prints as the two words "IN OUT", so its toString differs from name().
		 */
		INOUT {
			@Override
			public String toString() {
				return FormatUtil.formatKeyWord("IN OUT");
			}
		}
	}

	/**
	 * Auth ID options.
	 */
	public enum AuthId {
		CURRENT_USER, DEFINER
	}
}
