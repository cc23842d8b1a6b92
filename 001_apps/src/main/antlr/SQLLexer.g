header {
package com.calvevik.apps.cnv.common.utils.sql.parser;
}

/**
 * Tokens of an Oracle SELECT statement for SQLParser, with the numbers of SQLTokenTypes.
 * Keywords are identifiers found in the literals table, whatever their case; the token keeps the
 * text as written. White space and comments are skipped, except a comment that starts with
 * slash-star-plus, which is an optimizer hint (HINT_TEXT, the whole comment).
 */
class SQLLexer extends Lexer;

options {
	importVocab = SQL;
	exportVocab = SQLLexer;
	k = 2;
	charVocabulary = '\u0003'..'\uFFFE';
	caseSensitiveLiterals = false;
	testLiterals = false;
}

SEMI_COLON		:	';' ;
OPEN_PARAN		:	'(' ;
CLOSE_PARAN		:	')' ;
COMMA			:	',' ;
AT				:	'@' ;
PLUS			:	'+' ;
MULTIPLY		:	'*' ;
CONCAT			:	"||" ;
EQ				:	'=' ;
NE				:	"!=" | "^=" | "~=" ;
LT				:	'<' ( '=' { $setType(LE); } | '>' { $setType(NE); } )? ;
GT				:	'>' ( '=' { $setType(GE); } )? ;

// A dot followed by a digit starts a number (.5).
DOT
	:	'.' ( ('0'..'9')+ (EXPONENT)? { $setType(NUMBER); } )?
	;

NUMBER
	:	('0'..'9')+
		( options { greedy = true; } : { LA(2) != '.' }? '.' ('0'..'9')* )?
		(EXPONENT)?
	;

protected
EXPONENT
	:	('e'|'E') ('+'|'-')? ('0'..'9')+
	;

IDENTIFIER
	options { testLiterals = true; }
	:	('a'..'z'|'A'..'Z') ('a'..'z'|'A'..'Z'|'0'..'9'|'_'|'$'|'#')*
	;

DOUBLE_QUOTED_STRING
	:	'"' (~'"')+ '"'
	;

QUOTED_STRING
	:	'\'' ( options { greedy = true; } : "''" | ~'\'' )* '\''
	;

// A colon and a name (block.name) is a bind variable; a colon alone is COLON.
BIND_VARIABLE
	:	':'
		(	('a'..'z'|'A'..'Z'|'0'..'9'|'_'|'$'|'#')+
			( '.' ('a'..'z'|'A'..'Z'|'0'..'9'|'_'|'$'|'#')+ )?
		|	{ $setType(COLON); }
		)
	;

// "--" starts a comment to the end of the line.
MINUS
	:	'-'
		(	'-' (~('\n'|'\r'))*
			{ $setType(Token.SKIP); }
		)?
	;

// "/*" starts a comment, "/*+" a hint.
DIVIDE
	:	'/'
		(	'*'
			(	{ LA(1) == '+' }? '+' { $setType(HINT_TEXT); }
			|	{ $setType(MULTI_LINE_COMMENT); }
			)
			(	options { generateAmbigWarnings = false; }
			:	{ LA(2) != '/' }? '*'
			|	'\r' ( options { greedy = true; } : '\n' )? { newline(); }
			|	'\n' { newline(); }
			|	~('*'|'\r'|'\n')
			)*
			"*/"
			{ if (_ttype == MULTI_LINE_COMMENT) $setType(Token.SKIP); }
		)?
	;

WHITE_SPACE
	:	(	' '
		|	'\t'
		|	'\f'
		|	'\r' ( options { greedy = true; } : '\n' )? { newline(); }
		|	'\n' { newline(); }
		)+
		{ $setType(Token.SKIP); }
	;
