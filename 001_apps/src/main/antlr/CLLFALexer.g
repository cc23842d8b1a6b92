header {
package com.calvevik.apps.tools.shell.utils;
}

/**
 * Splits a command line such as  ls -a -n=5 x "y z" 7;  into the tokens CLLFAParser reads.
 * Blanks only separate tokens; the quotes of a quoted value are not part of its text.
 */
class CLLFALexer extends Lexer;

options {
	importVocab = CLLFA;
	exportVocab = CLLFALexer;
	k = 1;
	charVocabulary = '\u0000'..'\uFFFE';
}

ID
	:	('a'..'z'|'A'..'Z'|'_'|'$') ('a'..'z'|'A'..'Z'|'_'|'$'|'0'..'9'|'.')*
	;

EQ
	:	'='
	;

MINUS
	:	'-'
	;

SEMI_COLON
	:	';'
	;

WHITESPACE
	:	(	' '
		|	'\t'
		|	'\f'
		|	'\r'
		|	'\n' { newline(); }
		)+
		{ $setType(Token.SKIP); }
	;

QUOTEDVALUE
	:	'"'! (~'"')* '"'!
	|	'\''! (~'\'')* '\''!
	;

NUMBERVALUE
	:	('0'..'9')+ ('.' ('0'..'9')+)?
	;
