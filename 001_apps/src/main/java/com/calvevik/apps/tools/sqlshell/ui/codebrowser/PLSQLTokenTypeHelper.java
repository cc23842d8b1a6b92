package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

/**
 * PLSQL Token helper
 *
 */
public class PLSQLTokenTypeHelper {

	/**
	 * Static helpers only, so this is never instantiated.
	 */
	private PLSQLTokenTypeHelper() {
		
	}
	
	/**
	 * Besides comparison and arithmetic tokens, parameter placeholders and LEFT_BRACE also count
	 * as operators. Any other token type returns false.
	 */
	public static boolean isOperator(int tokenType) {
		switch(tokenType) {
		case 21: //OPERATOR
		case 29://NE
		case 18://LT
		case 20://LTE
		case 19://GT
		case 31://GTE
		case 8://EQUALS
		case 42://POWER
		case 30://STAR
		case 50 ://PLUS
		case 49://MINUS
		case 6://AT
		case 7://AT_AT
		case 37://COLON
		case 437://ASTERISK
		
		case 429://STRING_PARAM
		case 428://NUMBER_PARAM
		case 427://INTEGER_PARAM
		case 430://BOOLEAN_PARAM
		
		case 170://LEFT_BRACE
		return true;
		default: return false;
		}
	}
	
}
