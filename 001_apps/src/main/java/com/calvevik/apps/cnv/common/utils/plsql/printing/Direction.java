package com.calvevik.apps.cnv.common.utils.plsql.printing;

/**
 * Side to which a keyword is aligned within the indent width; the label is shown in the
 * formatter settings, the constant name is what a settings file stores.
 */
public enum Direction {
	LEFT {
		@Override
		public String toString(){
			return "Left";
		}
	},
	RIGHT {
		@Override
		public String toString(){
			return "Right";
		}
	}
}
