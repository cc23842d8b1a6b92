package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.extplsql;

/**
 * Token types of the ExtendedPLSQLLexer. The numbers are those of the PL/SQL parser's vocabulary
 * for the same names; HASH, which that vocabulary lacks, takes 17. Keywords come from the lexer's
 * literals table and use the numbers 218 to 712.
 */
public interface ExtendedPLSQLTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int RANGE = 4;
	int DOT = 5;
	int LT = 6;
	int GT = 7;
	int LE = 8;
	int HINT_TEXT = 9;
	int MULTI_LINE_COMMENT = 10;
	int SINGLE_LINE_COMMENT = 11;
	int WHITE_SPACE = 12;
	int QUOTED_STRING = 13;
	int HASH = 17;
	int PLUS = 18;
	int MINUS = 19;
	int MULTIPLY = 20;
	int DIVIDE = 21;
	int INTEGER = 22;
	int NUMBER = 23;
	int IDENTIFIER = 24;
	int CONCAT = 25;
	int SEMI_COLON = 26;
	int COLON = 27;
	int AT = 28;
	int EQ = 29;
	int NE = 30;
	int GE = 31;
	int COMMA = 32;
	int OPEN_PARAN = 33;
	int CLOSE_PARAN = 34;
	int QUOTED_IDENTIFIER = 35;
	int ATTRIBUTE = 36;
	int EXPONENT = 37;
	int ASSOCIATION = 38;
	int START_LABEL = 39;
	int END_LABEL = 40;
	int BIND_VARIABLE = 41;
	int ASSIGN = 42;
	int ERRORCHAR = 43;
}
