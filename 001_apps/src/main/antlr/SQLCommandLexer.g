header {
package com.calvevik.apps.tools.sqlshell.commands.parser;
}

/**
 * Tokens of the shell's own commands (CONNECT, DESCRIBE, SERVEROUTPUT ...). Keywords are
 * identifiers found in the literals table, whatever their case. Blanks, line ends and a ';'
 * are skipped. A quoted string loses its quotes.
 */
class SQLCommandLexer extends Lexer;

options {
	importVocab = SQLCommand;
	exportVocab = SQLCommandLexer;
	k = 1;
	charVocabulary = '\u0000'..'\uFFFE';
	caseSensitiveLiterals = false;
	testLiterals = false;
}

SLASH
	:	'/'
	;

AT
	:	'@'
	;

DOT
	:	'.'
	;

NUMBER
	:	('0'..'9')+
	;

IDENTIFIER
	options { testLiterals = true; }
	:	('a'..'z'|'A'..'Z'|'_'|'$'|'#') ('a'..'z'|'A'..'Z'|'_'|'$'|'#'|'0'..'9')*
	;

QUOTED_STRING
	:	'"'! (~'"')* '"'!
	|	'\''! (~'\'')* '\''!
	;

WHITESPACE
	:	(' '|'\t'|'\f')+
		{ $setType(Token.SKIP); }
	;

NEWLINE
	:	('\r' ('\n')? | '\n')
		{ newline(); $setType(Token.SKIP); }
	;

SEMI
	:	';'
		{ $setType(Token.SKIP); }
	;
