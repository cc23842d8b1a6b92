header {
package com.calvevik.apps.cnv.common.utils.java.parser;
}

/*
 * Lexer of Java 5 source for JavaParser. Token numbers are those of the interface JavaTokenTypes
 * (see the tokens section), so the tree walker may use its constants. White space and comments are
 * skipped. Every '>' is a GT token of its own (so the closing brackets of nested type arguments need
 * no splitting); the parser joins adjacent GT tokens into the shift operators SR and BSR.
 */
class JavaLexer extends Lexer;

options {
	exportVocab = JavaLexer;
	k = 4;
	charVocabulary = '\u0003'..'\ufffe';
	testLiterals = false;
	codeGenBitsetTestThreshold = 20;
}

/*
 * The token vocabulary: the names of parser/JavaTokenTypes.java in the order of their numbers,
 * which run without a gap from 4 (structural nodes 4..119, then lexical tokens from 120). It is
 * written from that interface, which stays the interface the code uses; keep both in step. The
 * build exports it as the vocabulary JavaLexer, which JavaParser imports.
 */
tokens {
	COMPILATION_UNIT;
	PACKAGE_DEFINITION;
	IDENTIFIER_STAR;
	IDENTIFIER;
	IMPORT_LIST;
	IMPORT_DEFINITION;
	ANNOTATION_LIST;
	DOT_EXPRESSION;
	ANNOTATION;
	ANNOTATION_ARGUMENTS;
	ANNOTATION_MEMBER_VALUE_PAIRS;
	ANNOTATION_MEMBER_VALUE_PAIR;
	ANNOTATION_MEMBER_VALUE_INITIALIZER;
	ANNOTATION_MEMBER_ARRAY_INITIALIZER;
	ANNOTATION_MEMBER_ARRAY_VALUE_INITIALIZER;
	TYPE_DECLARATION_LIST;
	MODIFIER_OR_ANNOTATIONS;
	CLASS_DECLARATION;
	CLASS_EXTENDS_CLAUSE;
	CLASS_IMPLEMENTS_CLAUSE;
	CLASS_OR_INTERFACE_TYPE_NODE;
	TYPE_PARAMETER_LIST;
	TYPE_PARAMETER;
	TYPE_PARAMETER_BOUNDS;
	INTERFACE_DECLARATION;
	INTERFACE_EXTENDS_CLAUSE;
	ENUM_DECLARATION;
	ENUM_IMPLEMENTS_CLAUSE;
	ANNOTATION_TYPE_DECLARATION;
	CLASS_BODY;
	CLASS_BODY_DECLARATION_LIST;
	STATIC_INITIALIZER;
	INSTANCE_INITIALIZER;
	CONSTRUCTOR_DECLARATION;
	CONSTRUCTOR_BODY;
	ENUM_BODY;
	ENUM_CONSTANT_LIST;
	ENUM_CONSTANT;
	ANNOTATION_TYPE_BODY;
	ANNOTATION_TYPE_DECLARATION_LIST;
	ANNOTATION_ELEMENT_DECLARATION;
	ANNOTATION_DEFAULT_VALUE;
	CONSTANT_DECLARATION;
	INTERFACE_BODY;
	INTERFACE_MEMBER_DECLARATION_LIST;
	METHOD_DEFINITION;
	METHOD_DECLARATION;
	METHOD_BODY;
	FIELD_DECLARATION;
	CONDITIONAL_EXPRESSION;
	THROWS_CLAUSE;
	RETURN_TYPE;
	FORMAL_PARAMETER_LIST;
	FORMAL_PARAMETER;
	VARIABLE_FORMAL_PARAMETER;
	VARIABLE_DECLARATOR_LIST;
	VARIABLE_DECLARATOR;
	VARIABLE_INITIALIZER;
	ARRAY_INITIALIZER;
	VARIABLE_INITIALIZER_LIST;
	TYPE;
	PRIMITIVE_TYPE;
	REFERENCE_TYPE;
	CLASS_OR_INTERFACE_TYPE;
	DECLARATOR_BRACKETS;
	DECLARATOR_BRACKET;
	TYPE_ARGUMENTS;
	ACTUAL_TYPE_ARGUMENT_LIST;
	ACTUAL_TYPE_ARGUMENT;
	WILDCARD;
	WILDCARD_BOUNDS;
	BLOCK;
	BLOCK_STATEMENT_LIST;
	EMPTY_STATEMENT;
	THROW_STATEMENT;
	BREAK_STATEMENT;
	CONTINUE_STATEMENT;
	RETURN_STATEMENT;
	TRY_STATEMENT;
	CATCH_LIST;
	CATCH_STATEMENT;
	ASSERT_STATEMENT;
	FINALLY_BLOCK;
	SYNCHRONIZED_STATEMENT;
	DO_STATEMENT;
	LABELLED_STATEMENT;
	SWITCH_STATEMENT;
	SWITCH_CASE_LIST;
	SWITCH_CASE;
	SWITCH_LABEL_LIST;
	SWITCH_LABEL;
	WHILE_STATEMENT;
	IF_STATEMENT;
	BASIC_FOR_STATEMENT;
	ENHANCED_FOR_STATEMENT;
	FOR_INIT;
	FOR_CONDITION;
	FOR_UPDATE;
	EXPRESSION_STATEMENT;
	LOCAL_VARIABLE_DECLARATION_STATEMENT;
	LOCAL_VARIABLE_DECLARATION;
	ARGUMENT_LIST;
	LITERAL;
	EXPRESSION;
	EXPLICIT_CONSTRUCTOR_INVOCATION_STATEMENT;
	UNARY_PLUS;
	UNARY_MINUS;
	TYPE_CAST;
	POST_FIX_INC;
	POST_FIX_DEC;
	DIMENSION_EXPRESSION_LIST;
	DIMENSION_EXPRESSION;
	DIMENSION_LIST;
	DIMENSION;
	ARRAY_CREATION_EXPRESSION;
	CLASS_INSTANCE_CREATION_EXPRESSION;
	LITERAL_package="package";
	SEMI;
	LITERAL_import="import";
	LITERAL_static="static";
	IDENT;
	DOT;
	STAR;
	AT;
	LPAREN;
	RPAREN;
	COMMA;
	ASSIGN;
	LCURLY;
	RCURLY;
	LITERAL_class="class";
	LITERAL_interface="interface";
	LITERAL_enum="enum";
	LITERAL_public="public";
	LITERAL_private="private";
	LITERAL_protected="protected";
	LITERAL_native="native";
	LITERAL_abstract="abstract";
	LITERAL_volatile="volatile";
	LITERAL_strictfp="strictfp";
	LITERAL_threadsafe="threadsafe";
	LITERAL_transient="transient";
	LITERAL_synchronized="synchronized";
	LITERAL_final="final";
	LITERAL_extends="extends";
	LITERAL_implements="implements";
	LT;
	BAND;
	LITERAL_default="default";
	LITERAL_throws="throws";
	LITERAL_void="void";
	TRIPLE_DOT;
	LITERAL_byte="byte";
	LITERAL_short="short";
	LITERAL_int="int";
	LITERAL_long="long";
	LITERAL_char="char";
	LITERAL_float="float";
	LITERAL_double="double";
	LITERAL_boolean="boolean";
	LBRACK;
	RBRACK;
	GT;
	SR;
	BSR;
	QUESTION;
	LITERAL_super="super";
	COLON;
	LITERAL_assert="assert";
	LITERAL_break="break";
	LITERAL_continue="continue";
	LITERAL_throw="throw";
	LITERAL_try="try";
	LITERAL_catch="catch";
	LITERAL_finally="finally";
	LITERAL_return="return";
	LITERAL_do="do";
	LITERAL_while="while";
	LITERAL_switch="switch";
	LITERAL_case="case";
	LITERAL_if="if";
	LITERAL_else="else";
	LITERAL_for="for";
	LITERAL_this="this";
	NUM_INT;
	NUM_LONG;
	NUM_FLOAT;
	NUM_DOUBLE;
	LITERAL_true="true";
	LITERAL_false="false";
	CHAR_LITERAL;
	STRING_LITERAL;
	LITERAL_null="null";
	STAR_ASSIGN;
	DIV_ASSIGN;
	PLUS_ASSIGN;
	MINUS_ASSIGN;
	MOD_ASSIGN;
	SR_ASSIGN;
	BSR_ASSIGN;
	SL_ASSIGN;
	BXOR_ASSIGN;
	BOR_ASSIGN;
	BAND_ASSIGN;
	LOR;
	LAND;
	BOR;
	BXOR;
	EQUAL;
	NOT_EQUAL;
	LE;
	GE;
	LITERAL_instanceof="instanceof";
	SL;
	PLUS;
	MINUS;
	DIV;
	MOD;
	INC;
	DEC;
	LNOT;
	BNOT;
	LITERAL_new="new";
	WS;
	SL_COMMENT;
	ML_COMMENT;
	ESC;
	HEX_DIGIT;
	VOCAB;
	ID_START;
	ID_PART;
	EXPONENT;
	BINARY_EXPONENT;
	FLOAT_SUFFIX;
}

// Operators and separators

QUESTION		:	'?'		;
LPAREN			:	'('		;
RPAREN			:	')'		;
LBRACK			:	'['		;
RBRACK			:	']'		;
LCURLY			:	'{'		;
RCURLY			:	'}'		;
COLON			:	':'		;
COMMA			:	','		;
AT				:	'@'		;
ASSIGN			:	'='		;
EQUAL			:	"=="	;
LNOT			:	'!'		;
BNOT			:	'~'		;
NOT_EQUAL		:	"!="	;
DIV				:	'/'		;
DIV_ASSIGN		:	"/="	;
PLUS			:	'+'		;
PLUS_ASSIGN		:	"+="	;
INC				:	"++"	;
MINUS			:	'-'		;
MINUS_ASSIGN	:	"-="	;
DEC				:	"--"	;
STAR			:	'*'		;
STAR_ASSIGN		:	"*="	;
MOD				:	'%'		;
MOD_ASSIGN		:	"%="	;
// One '>' at a time (see above), unless it starts ">=", ">>=" or ">>>=".
GT
	:	'>'
		(	options {greedy=true;}
		:	(">>=") => ">>=" { $setType(BSR_ASSIGN); }
		|	(">=") => ">=" { $setType(SR_ASSIGN); }
		|	'=' { $setType(GE); }
		)?
	;
SL				:	"<<"	;
SL_ASSIGN		:	"<<="	;
LE				:	"<="	;
LT				:	'<'		;
BXOR			:	'^'		;
BXOR_ASSIGN		:	"^="	;
BOR				:	'|'		;
BOR_ASSIGN		:	"|="	;
LOR				:	"||"	;
BAND			:	'&'		;
BAND_ASSIGN		:	"&="	;
LAND			:	"&&"	;
SEMI			:	';'		;

WS
	:	(	' '
		|	'\t'
		|	'\f'
		|	(	options {generateAmbigWarnings=false;}
			:	"\r\n"
			|	'\r'
			|	'\n'
			)
			{ newline(); }
		)+
		{ _ttype = Token.SKIP; }
	;

SL_COMMENT
	:	"//" (~('\n'|'\r'))* ('\n'|'\r'('\n')?)?
		{ $setType(Token.SKIP); newline(); }
	;

ML_COMMENT
	:	"/*"
		(	options {generateAmbigWarnings=false;}
		:	{ LA(2)!='/' }? '*'
		|	'\r' '\n'		{ newline(); }
		|	'\r'			{ newline(); }
		|	'\n'			{ newline(); }
		|	~('*'|'\n'|'\r')
		)*
		"*/"
		{ $setType(Token.SKIP); }
	;

CHAR_LITERAL
	:	'\'' ( ESC | ~('\''|'\n'|'\r'|'\\') ) '\''
	;

STRING_LITERAL
	:	'"' ( ESC | ~('"'|'\\'|'\n'|'\r') )* '"'
	;

protected
ESC
	:	'\\'
		(	'n'
		|	'r'
		|	't'
		|	'b'
		|	'f'
		|	'"'
		|	'\''
		|	'\\'
		|	('u')+ HEX_DIGIT HEX_DIGIT HEX_DIGIT HEX_DIGIT
		|	'0'..'3'
			(	options {warnWhenFollowAmbig = false;}
			:	'0'..'7'
				(	options {warnWhenFollowAmbig = false;}
				:	'0'..'7'
				)?
			)?
		|	'4'..'7'
			(	options {warnWhenFollowAmbig = false;}
			:	'0'..'7'
			)?
		)
	;

protected
HEX_DIGIT
	:	('0'..'9'|'A'..'F'|'a'..'f')
	;

// Characters the lexer accepts at all; not a token of its own.
protected
VOCAB
	:	'\3'..'\377'
	;

IDENT
	options {testLiterals=true;}
	:	ID_START (ID_PART)*
	;

protected
ID_START
	:	'_' | '$' | 'a'..'z' | 'A'..'Z' | '\u00c0'..'\ufffe'
	;

protected
ID_PART
	:	'_' | '$' | 'a'..'z' | 'A'..'Z' | '0'..'9' | '\u00c0'..'\ufffe'
	;

// Numbers, and the tokens that start with '.': DOT, TRIPLE_DOT and fractions like .5
NUM_INT
	{ boolean isDecimal = false; Token t = null; }
	:	'.' { _ttype = DOT; }
		(	(	"..") { _ttype = TRIPLE_DOT; }
		|	(	('0'..'9')+ (EXPONENT)? (f1:FLOAT_SUFFIX {t=f1;})?
				{
				if (t != null && t.getText().toUpperCase().indexOf('F') >= 0) {
					_ttype = NUM_FLOAT;
				} else {
					_ttype = NUM_DOUBLE;
				}
				}
			)
		)?
	|	(	'0' { isDecimal = true; }
			(	('x'|'X') { isDecimal = false; }
				(	options {warnWhenFollowAmbig=false;}
				:	HEX_DIGIT
				)*
				(	options {greedy=true;}
				:	('.' (HEX_DIGIT)*)? BINARY_EXPONENT
					( options {greedy=true;} : f5:FLOAT_SUFFIX {t=f5;} )?
					{
					if (t != null && t.getText().toUpperCase().indexOf('F') >= 0) {
						_ttype = NUM_FLOAT;
					} else {
						_ttype = NUM_DOUBLE;
					}
					}
				)?
			|	(('0'..'9')+ ('.'|EXPONENT|FLOAT_SUFFIX)) => ('0'..'9')+
			|	('0'..'7')+
			)?
		|	('1'..'9') ('0'..'9')* { isDecimal = true; }
		)
		(	('l'|'L') { _ttype = NUM_LONG; }
		|	{isDecimal}?
			(	'.' ('0'..'9')* (EXPONENT)? (f2:FLOAT_SUFFIX {t=f2;})?
			|	EXPONENT (f3:FLOAT_SUFFIX {t=f3;})?
			|	f4:FLOAT_SUFFIX {t=f4;}
			)
			{
			if (t != null && t.getText().toUpperCase().indexOf('F') >= 0) {
				_ttype = NUM_FLOAT;
			} else {
				_ttype = NUM_DOUBLE;
			}
			}
		)?
	;

protected
EXPONENT
	:	('e'|'E') ('+'|'-')? ('0'..'9')+
	;

protected
BINARY_EXPONENT
	:	('p'|'P') ('+'|'-')? ('0'..'9')+
	;

protected
FLOAT_SUFFIX
	:	'f'|'F'|'d'|'D'
	;
