/*
 * Pairs a case for keywords with a case for identifiers in six combinations, and each toString
 * label names both parts.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum CaseSettings {
	KEYWORD_UPPERCASE {
		@Override
		public String toString(){
			return "Keyword Uppercase, Identifier Keepcase";
		}
	},
	KEYWORD_LOWERCASE {
		@Override
		public String toString(){
			return "Keyword Lowercase, Identifier Keepcase";
		}
	},
	/**
	 * The SQL_ constants apply one case to both keywords and identifiers, while the KEYWORD_
	 * constants above keep identifier case unchanged.
	 */
	SQL_UPPERCASE {
		@Override
		public String toString(){
			return "Keyword Uppercase, Identifier Uppercase";
		}
	},
	SQL_LOWERCASE {
		@Override
		public String toString(){
			return "Keyword Lowercase, Identifier Lowercase";
		}
	},
	/**
	 * The last two constants mix cases, putting keywords and identifiers in opposite cases.
	 */
	KEYWORD_UPPER_IDENTIFIER_LOWER {
		@Override
		public String toString(){
			return "Keyword Uppercase, Identifier Lowercase";
		}
	},
	KEYWORD_LOWER_IDENTIFIER_UPPER {
		@Override
		public String toString(){
			return "Keyword Lowercase, Identifier Uppercase";
		}
	}
}
