/*
 * Token type numbers shared by parser and walker; types 11 to 16 label tree nodes the parser
 * creates itself.
 */
package com.calvevik.apps.tools.shell.utils;

public interface CLLFATokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int ID = 4;
	int EQ = 5;
	int MINUS = 6;
	int WHITESPACE = 7;
	int QUOTEDVALUE = 8;
	int NUMBERVALUE = 9;
	int SEMI_COLON = 10;
	int COMMAND_LINE = 11;
	int COMMAND_NAME = 12;
	int OPTION = 13;
	int OPTION_NAME = 14;
	int OPTION_VALUE = 15;
	int ARGUMENT = 16;
}
