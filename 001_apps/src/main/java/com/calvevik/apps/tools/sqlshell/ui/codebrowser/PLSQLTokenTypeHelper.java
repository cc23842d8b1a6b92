package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenTypes;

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
	 * Comparison, arithmetic and assignment tokens count as operators, and so do the keywords OR,
	 * AND, NOT, IS and BETWEEN. Any other token type returns false.
	 */
	public static boolean isOperator(int tokenType) {
		switch(tokenType) {
		case PLSQLTokenTypes.DIVIDE:
		case PLSQLTokenTypes.EQ:
		case PLSQLTokenTypes.PLUS:
		case PLSQLTokenTypes.MULTIPLY:
		case PLSQLTokenTypes.MINUS:
		case PLSQLTokenTypes.GE:
		case PLSQLTokenTypes.LE:
		case PLSQLTokenTypes.ASSIGN:
		case PLSQLTokenTypes.NE:
		case PLSQLTokenTypes.UNARY_MINUS:
		case PLSQLTokenTypes.UNARY_PLUS:
		case PLSQLTokenTypes.LT:
		case PLSQLTokenTypes.GT:
		case PLSQLTokenTypes.EXPONENT:
		case PLSQLTokenTypes.LITERAL_between:
		
		case PLSQLTokenTypes.LITERAL_not:
		case PLSQLTokenTypes.LITERAL_and:
		case PLSQLTokenTypes.LITERAL_or:
		case PLSQLTokenTypes.LITERAL_is:
		
		case PLSQLTokenTypes.MODULO:
		return true;
		default: return false;
		}
	}
	
}
