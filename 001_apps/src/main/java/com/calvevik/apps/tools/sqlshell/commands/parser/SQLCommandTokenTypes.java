/*
 * Integer codes for the token and node types of the shell-command grammar, shared by the ANTLR
 * lexer, the parser and SQLCommandWalker. The walker compares each AST node's getType() against
 * these constants to tell apart usernames, passwords, connection names, schema names and the
 * on/off keywords, so every value here must match the one the lexer and parser give their nodes.
 */
package com.calvevik.apps.tools.sqlshell.commands.parser;

public interface SQLCommandTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int CMD_DISCONNECT = 4;
	int CMD_CONNINFO = 5;
	int CMD_CONNECT = 6;
	int CMD_USER = 7;
	int CMD_CONNECTION = 8;
	int CMD_DESCRIBE = 9;
	int CMD_STATUS = 10;
	int PARAM_NAME = 11;
	int PARAM_VALUE = 12;
	int CONNECTION = 13;
	int USERNAME = 14;
	int PASSWORD = 15;
	int CONNECTION_NAME = 16;
	int CMD_DBMSOUTPUT = 17;
	int CMD_DBINFO = 18;
	int SCHEMA_NAME = 19;
	/**
	 * LITERAL_ constants are keyword tokens; of these, the walker tests only LITERAL_on and
	 * LITERAL_off.
	 */
	int LITERAL_ti = 20;
	int LITERAL_gettns = 21;
	int LITERAL_tns = 22;
	int LITERAL_conninfo = 23;
	int LITERAL_tnsinfo = 24;
	int LITERAL_tnsget = 25;
	int LITERAL_dbinfo = 26;
	int LITERAL_user = 27;
	int LITERAL_status = 28;
	int LITERAL_connection = 29;
	int LITERAL_connect = 30;
	int LITERAL_conn = 31;
	int SLASH = 32;
	int AT = 33;
	int LITERAL_disconnect = 34;
	int LITERAL_disconn = 35;
	int LITERAL_desc = 36;
	int LITERAL_describe = 37;
	int DOT = 38;
	int LITERAL_serveroutput = 39;
	int LITERAL_on = 40;
	int LITERAL_size = 41;
	int LITERAL_off = 42;
	int NUMBER = 43;
	int IDENTIFIER = 44;
	int QUOTED_STRING = 45;
	int WHITESPACE = 46;
	int NEWLINE = 47;
	int SEMI = 48;
}
