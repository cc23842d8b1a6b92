header {
package com.calvevik.apps.cnv.common.utils.java.parser;
}

/*
 * Parser of Java 5 source (generics, annotations, enums, variable arity parameters, the enhanced
 * for statement and static imports). compilation_unit() builds a CommonAST tree whose structural
 * nodes are the imaginary tokens 4..119 of JavaTokenTypes; JavaTreeWalker turns that tree into the
 * component model. The shapes, children in order ([] optional, * repeated):
 *
 *   COMPILATION_UNIT: [PACKAGE_DEFINITION] IMPORT_LIST TYPE_DECLARATION_LIST
 *   PACKAGE_DEFINITION: ANNOTATION_LIST IDENTIFIER      IDENTIFIER: IDENT*
 *   IMPORT_DEFINITION: ["static"] IDENTIFIER_STAR        IDENTIFIER_STAR: IDENT* [STAR]
 *   ANNOTATION: IDENTIFIER [ANNOTATION_MEMBER_VALUE_PAIRS | annotation value]
 *   annotation value: ANNOTATION | CONDITIONAL_EXPRESSION | ANNOTATION_MEMBER_ARRAY_INITIALIZER
 *   CLASS_DECLARATION: MODIFIER_OR_ANNOTATIONS IDENT [TYPE_PARAMETER_LIST] [CLASS_EXTENDS_CLAUSE]
 *       [CLASS_IMPLEMENTS_CLAUSE] CLASS_BODY
 *   INTERFACE_DECLARATION: MODIFIER_OR_ANNOTATIONS IDENT [TYPE_PARAMETER_LIST]
 *       [INTERFACE_EXTENDS_CLAUSE] INTERFACE_BODY
 *   ENUM_DECLARATION: MODIFIER_OR_ANNOTATIONS IDENT [ENUM_IMPLEMENTS_CLAUSE] ENUM_BODY
 *   ENUM_BODY: ENUM_CONSTANT_LIST CLASS_BODY_DECLARATION_LIST
 *   ENUM_CONSTANT: ANNOTATION_LIST IDENT [ARGUMENT_LIST] [CLASS_BODY]
 *   ANNOTATION_TYPE_DECLARATION: MODIFIER_OR_ANNOTATIONS IDENT ANNOTATION_TYPE_BODY
 *   METHOD_DECLARATION: MODIFIER_OR_ANNOTATIONS [TYPE_PARAMETER_LIST] RETURN_TYPE IDENT
 *       FORMAL_PARAMETER_LIST DECLARATOR_BRACKET* [THROWS_CLAUSE] [BLOCK]
 *   CONSTRUCTOR_DECLARATION: MODIFIER_OR_ANNOTATIONS [TYPE_PARAMETER_LIST] IDENT
 *       FORMAL_PARAMETER_LIST [THROWS_CLAUSE] BLOCK
 *   FIELD_DECLARATION, CONSTANT_DECLARATION, LOCAL_VARIABLE_DECLARATION:
 *       MODIFIER_OR_ANNOTATIONS TYPE VARIABLE_DECLARATOR*
 *   VARIABLE_DECLARATOR: IDENT DECLARATOR_BRACKET* [VARIABLE_INITIALIZER]
 *   TYPE: (CLASS_OR_INTERFACE_TYPE | PRIMITIVE_TYPE) DECLARATOR_BRACKET*
 *   CLASS_OR_INTERFACE_TYPE: CLASS_OR_INTERFACE_TYPE_NODE*   (each: IDENT [TYPE_ARGUMENTS])
 *   EXPRESSION: expression tree, whose roots are operator tokens (ASSIGN, PLUS, QUESTION, DOT,
 *       LBRACK for an index, LPAREN for parentheses, TYPE_CAST, "instanceof", UNARY_MINUS ...),
 *       IDENT (a name, or a call with ARGUMENT_LIST and [TYPE_ARGUMENTS] children), literals,
 *       CLASS_INSTANCE_CREATION_EXPRESSION and ARRAY_CREATION_EXPRESSION.
 */
class JavaParser extends Parser;

options {
	k = 2;
	importVocab = JavaLexer;
	buildAST = true;
	defaultErrorHandler = false;
	codeGenMakeSwitchThreshold = 2;
	codeGenBitsetTestThreshold = 3;
}

compilation_unit
	:	(	(annotations "package") => packageDefinition
		|	/* no package */
		)
		importList
		typeDeclarationList
		EOF!
		{ ## = #(#[COMPILATION_UNIT,"COMPILATION_UNIT"], ##); }
	;

packageDefinition
	:	annotations "package"! identifier SEMI!
		{ ## = #(#[PACKAGE_DEFINITION,"PACKAGE_DEFINITION"], ##); }
	;

identifier
	:	IDENT ( DOT! IDENT )*
		{ ## = #(#[IDENTIFIER,"IDENTIFIER"], ##); }
	;

identifierStar
	:	IDENT ( DOT! IDENT )* ( DOT! STAR )?
		{ ## = #(#[IDENTIFIER_STAR,"IDENTIFIER_STAR"], ##); }
	;

importList
	:	( importDefinition )*
		{ ## = #(#[IMPORT_LIST,"IMPORT_LIST"], ##); }
	;

importDefinition
	:	"import"! ( "static" )? identifierStar SEMI!
		{ ## = #(#[IMPORT_DEFINITION,"IMPORT_DEFINITION"], ##); }
	;

typeDeclarationList
	:	( typeDeclaration )*
		{ ## = #(#[TYPE_DECLARATION_LIST,"TYPE_DECLARATION_LIST"], ##); }
	;

typeDeclaration
	:	m:modifiers! typeDefinition[#m]
	|	SEMI!
	;

typeDefinition[AST mods]
	:	classDefinition[mods]
	|	interfaceDefinition[mods]
	|	enumDefinition[mods]
	|	annotationTypeDefinition[mods]
	;

// Annotations

annotations
	:	( annotation )*
		{ ## = #(#[ANNOTATION_LIST,"ANNOTATION_LIST"], ##); }
	;

annotation
	:	AT! identifier ( LPAREN! annotationArguments RPAREN! )?
		{ ## = #(#[ANNOTATION,"ANNOTATION"], ##); }
	;

annotationArguments
	:	annotationMemberValuePairs
	|	annotationMemberValue
	|	/* @A() */
		{ ## = #[ANNOTATION_MEMBER_VALUE_PAIRS,"ANNOTATION_MEMBER_VALUE_PAIRS"]; }
	;

annotationMemberValuePairs
	:	annotationMemberValuePair ( COMMA! annotationMemberValuePair )*
		{ ## = #(#[ANNOTATION_MEMBER_VALUE_PAIRS,"ANNOTATION_MEMBER_VALUE_PAIRS"], ##); }
	;

annotationMemberValuePair
	:	IDENT ASSIGN! annotationMemberValue
		{ ## = #(#[ANNOTATION_MEMBER_VALUE_PAIR,"ANNOTATION_MEMBER_VALUE_PAIR"], ##); }
	;

annotationMemberValue
	:	annotation
	|	annotationConditionalExpression
	|	annotationMemberArrayInitializer
	;

annotationConditionalExpression
	:	conditionalExpression
		{ ## = #(#[CONDITIONAL_EXPRESSION,"CONDITIONAL_EXPRESSION"], ##); }
	;

annotationMemberArrayInitializer
	:	LCURLY!
		(	annotationMemberArrayValue
			( options {greedy=true;} : COMMA! annotationMemberArrayValue )*
			( COMMA! )?
		)?
		RCURLY!
		{ ## = #(#[ANNOTATION_MEMBER_ARRAY_INITIALIZER,"ANNOTATION_MEMBER_ARRAY_INITIALIZER"], ##); }
	;

annotationMemberArrayValue
	:	annotation
	|	annotationConditionalExpression
	;

// Modifiers

modifiers
	:	( options {greedy=true;} : modifier | annotation )*
		{ ## = #(#[MODIFIER_OR_ANNOTATIONS,"MODIFIER_OR_ANNOTATIONS"], ##); }
	;

localModifiers
	:	( "final" | annotation )*
		{ ## = #(#[MODIFIER_OR_ANNOTATIONS,"MODIFIER_OR_ANNOTATIONS"], ##); }
	;

modifier
	:	"private"
	|	"public"
	|	"protected"
	|	"static"
	|	"transient"
	|	"final"
	|	"abstract"
	|	"native"
	|	"threadsafe"
	|	"synchronized"
	|	"volatile"
	|	"strictfp"
	;

// Type declarations

classDefinition[AST mods]
	:	"class"! IDENT ( typeParameters )? ( superClassClause )? ( implementsClause )? classBody
		{ ## = #(#[CLASS_DECLARATION,"CLASS_DECLARATION"], mods, ##); }
	;

superClassClause
	:	"extends"! classOrInterfaceType
		{ ## = #(#[CLASS_EXTENDS_CLAUSE,"CLASS_EXTENDS_CLAUSE"], ##); }
	;

implementsClause
	:	"implements"! classOrInterfaceType ( COMMA! classOrInterfaceType )*
		{ ## = #(#[CLASS_IMPLEMENTS_CLAUSE,"CLASS_IMPLEMENTS_CLAUSE"], ##); }
	;

interfaceDefinition[AST mods]
	:	"interface"! IDENT ( typeParameters )? ( interfaceExtends )? interfaceBody
		{ ## = #(#[INTERFACE_DECLARATION,"INTERFACE_DECLARATION"], mods, ##); }
	;

interfaceExtends
	:	"extends"! classOrInterfaceType ( COMMA! classOrInterfaceType )*
		{ ## = #(#[INTERFACE_EXTENDS_CLAUSE,"INTERFACE_EXTENDS_CLAUSE"], ##); }
	;

enumDefinition[AST mods]
	:	"enum"! IDENT ( enumImplements )? enumBody
		{ ## = #(#[ENUM_DECLARATION,"ENUM_DECLARATION"], mods, ##); }
	;

enumImplements
	:	"implements"! classOrInterfaceType ( COMMA! classOrInterfaceType )*
		{ ## = #(#[ENUM_IMPLEMENTS_CLAUSE,"ENUM_IMPLEMENTS_CLAUSE"], ##); }
	;

annotationTypeDefinition[AST mods]
	:	AT! "interface"! IDENT annotationTypeBody
		{ ## = #(#[ANNOTATION_TYPE_DECLARATION,"ANNOTATION_TYPE_DECLARATION"], mods, ##); }
	;

// Generics

typeParameters
	:	LT! typeParameter ( COMMA! typeParameter )* GT!
		{ ## = #(#[TYPE_PARAMETER_LIST,"TYPE_PARAMETER_LIST"], ##); }
	;

typeParameter
	:	IDENT ( typeParameterBounds )?
		{ ## = #(#[TYPE_PARAMETER,"TYPE_PARAMETER"], ##); }
	;

typeParameterBounds
	:	"extends"! classOrInterfaceType ( BAND! classOrInterfaceType )*
		{ ## = #(#[TYPE_PARAMETER_BOUNDS,"TYPE_PARAMETER_BOUNDS"], ##); }
	;

typeArguments
	:	LT! typeArgument ( COMMA! typeArgument )* GT!
		{ ## = #(#[TYPE_ARGUMENTS,"TYPE_ARGUMENTS"], ##); }
	;

typeArgument
	:	type
		{ ## = #(#[ACTUAL_TYPE_ARGUMENT,"ACTUAL_TYPE_ARGUMENT"], ##); }
	|	wildcard
	;

wildcard
	:	QUESTION! ( wildcardBounds )?
		{ ## = #(#[WILDCARD,"WILDCARD"], ##); }
	;

wildcardBounds
	:	( "extends" | "super" ) type
		{ ## = #(#[WILDCARD_BOUNDS,"WILDCARD_BOUNDS"], ##); }
	;

// Types

type
	:	( classOrInterfaceType | primitiveType )
		( options {greedy=true;} : declaratorBracket )*
		{ ## = #(#[TYPE,"TYPE"], ##); }
	;

classOrInterfaceType
	:	classOrInterfaceTypeNode ( options {greedy=true;} : DOT! classOrInterfaceTypeNode )*
		{ ## = #(#[CLASS_OR_INTERFACE_TYPE,"CLASS_OR_INTERFACE_TYPE"], ##); }
	;

classOrInterfaceTypeNode
	:	IDENT ( options {greedy=true;} : typeArguments )?
		{ ## = #(#[CLASS_OR_INTERFACE_TYPE_NODE,"CLASS_OR_INTERFACE_TYPE_NODE"], ##); }
	;

primitiveType
	:	(	"byte" | "short" | "int" | "long" | "char" | "float" | "double" | "boolean" )
		{ ## = #(#[PRIMITIVE_TYPE,"PRIMITIVE_TYPE"], ##); }
	;

declaratorBracket
	:	LBRACK! RBRACK!
		{ ## = #[DECLARATOR_BRACKET,"[]"]; }
	;

// Bodies and members

classBody
	:	LCURLY! ( classBodyDeclaration )* RCURLY!
		{ ## = #(#[CLASS_BODY,"CLASS_BODY"], ##); }
	;

interfaceBody
	:	LCURLY! ( classBodyDeclaration )* RCURLY!
		{ ## = #(#[INTERFACE_BODY,"INTERFACE_BODY"], ##); }
	;

classBodyDeclaration
	:	SEMI!
	|	"static"! compoundStatement
		{ ## = #(#[STATIC_INITIALIZER,"STATIC_INITIALIZER"], ##); }
	|	compoundStatement
		{ ## = #(#[INSTANCE_INITIALIZER,"INSTANCE_INITIALIZER"], ##); }
	|	m:modifiers! memberDefinition[#m]
	;

memberDefinition[AST mods]
	:	classDefinition[mods]
	|	interfaceDefinition[mods]
	|	enumDefinition[mods]
	|	annotationTypeDefinition[mods]
	|	tp:typeParameters! methodOrConstructor[mods, #tp]
	|	(IDENT LPAREN) => methodOrConstructor[mods, null]
	|	(returnType IDENT LPAREN) => methodOrConstructor[mods, null]
	|	type variableDeclarators SEMI!
		{ ## = #(#[FIELD_DECLARATION,"FIELD_DECLARATION"], mods, ##); }
	;

methodOrConstructor[AST mods, AST tp]
	:	IDENT formalParameters ( throwsClause )? compoundStatement
		{ ## = #(#[CONSTRUCTOR_DECLARATION,"CONSTRUCTOR_DECLARATION"], mods, tp, ##); }
	|	returnType IDENT formalParameters ( declaratorBracket )* ( throwsClause )?
		( compoundStatement | SEMI! )
		{ ## = #(#[METHOD_DECLARATION,"METHOD_DECLARATION"], mods, tp, ##); }
	;

returnType
	:	( "void" | type )
		{ ## = #(#[RETURN_TYPE,"RETURN_TYPE"], ##); }
	;

enumBody
	:	LCURLY! enumConstants enumBodyDeclarations RCURLY!
		{ ## = #(#[ENUM_BODY,"ENUM_BODY"], ##); }
	;

enumConstants
	:	(	enumConstant
			( options {greedy=true;} : COMMA! enumConstant )*
			( COMMA! )?
		)?
		{ ## = #(#[ENUM_CONSTANT_LIST,"ENUM_CONSTANT_LIST"], ##); }
	;

enumConstant
	:	annotations IDENT ( LPAREN! argList RPAREN! )? ( classBody )?
		{ ## = #(#[ENUM_CONSTANT,"ENUM_CONSTANT"], ##); }
	;

enumBodyDeclarations
	:	( SEMI! ( classBodyDeclaration )* )?
		{ ## = #(#[CLASS_BODY_DECLARATION_LIST,"CLASS_BODY_DECLARATION_LIST"], ##); }
	;

annotationTypeBody
	:	LCURLY! ( annotationBodyDeclaration )* RCURLY!
		{ ## = #(#[ANNOTATION_TYPE_BODY,"ANNOTATION_TYPE_BODY"], ##); }
	;

annotationBodyDeclaration
	:	SEMI!
	|	m:modifiers! annotationMember[#m]
	;

annotationMember[AST mods]
	:	classDefinition[mods]
	|	interfaceDefinition[mods]
	|	enumDefinition[mods]
	|	annotationTypeDefinition[mods]
	|	(type IDENT LPAREN) => type IDENT LPAREN! RPAREN! ( annotationDefault )? SEMI!
		{ ## = #(#[ANNOTATION_ELEMENT_DECLARATION,"ANNOTATION_ELEMENT_DECLARATION"], mods, ##); }
	|	type variableDeclarators SEMI!
		{ ## = #(#[CONSTANT_DECLARATION,"CONSTANT_DECLARATION"], mods, ##); }
	;

annotationDefault
	:	"default"! annotationMemberValue
		{ ## = #(#[ANNOTATION_DEFAULT_VALUE,"ANNOTATION_DEFAULT_VALUE"], ##); }
	;

variableDeclarators
	:	variableDeclarator ( COMMA! variableDeclarator )*
	;

variableDeclarator
	:	IDENT ( declaratorBracket )* ( ASSIGN! variableInitializer )?
		{ ## = #(#[VARIABLE_DECLARATOR,"VARIABLE_DECLARATOR"], ##); }
	;

variableInitializer
	:	(	arrayInitializer
		|	expression
		)
		{ ## = #(#[VARIABLE_INITIALIZER,"VARIABLE_INITIALIZER"], ##); }
	;

arrayInitializer
	:	LCURLY!
		(	variableInitializer
			( options {greedy=true;} : COMMA! variableInitializer )*
			( COMMA! )?
		)?
		RCURLY!
		{ ## = #(#[ARRAY_INITIALIZER,"ARRAY_INITIALIZER"], ##); }
	;

formalParameters
	:	LPAREN! ( formalParameter ( COMMA! formalParameter )* )? RPAREN!
		{ ## = #(#[FORMAL_PARAMETER_LIST,"FORMAL_PARAMETER_LIST"], ##); }
	;

formalParameter
	:	localModifiers type
		(	TRIPLE_DOT! IDENT
			{ ## = #(#[VARIABLE_FORMAL_PARAMETER,"VARIABLE_FORMAL_PARAMETER"], ##); }
		|	IDENT ( declaratorBracket )*
			{ ## = #(#[FORMAL_PARAMETER,"FORMAL_PARAMETER"], ##); }
		)
	;

throwsClause
	:	"throws"! classOrInterfaceType ( COMMA! classOrInterfaceType )*
		{ ## = #(#[THROWS_CLAUSE,"THROWS_CLAUSE"], ##); }
	;

// Statements

compoundStatement
	:	LCURLY! ( blockStatement )* RCURLY!
		{ ## = #(#[BLOCK,"BLOCK"], ##); }
	;

blockStatement
	:	(localModifiers type IDENT) => localVariableDeclaration SEMI!
		{ ## = #(#[LOCAL_VARIABLE_DECLARATION_STATEMENT,"LOCAL_VARIABLE_DECLARATION_STATEMENT"], ##); }
	|	(modifiers "class") => m:modifiers! classDefinition[#m] ( options {greedy=true;} : SEMI! )?
	|	statement
	;

localVariableDeclaration
	:	localModifiers type variableDeclarators
		{ ## = #(#[LOCAL_VARIABLE_DECLARATION,"LOCAL_VARIABLE_DECLARATION"], ##); }
	;

statement
	:	compoundStatement
	|	"if"! LPAREN! expression RPAREN! statement
		( options {warnWhenFollowAmbig=false;} : "else"! statement )?
		{ ## = #(#[IF_STATEMENT,"IF_STATEMENT"], ##); }
	|	forStatement
	|	"while"! LPAREN! expression RPAREN! statement
		{ ## = #(#[WHILE_STATEMENT,"WHILE_STATEMENT"], ##); }
	|	"do"! statement "while"! LPAREN! expression RPAREN! SEMI!
		{ ## = #(#[DO_STATEMENT,"DO_STATEMENT"], ##); }
	|	"break"! ( IDENT )? SEMI!
		{ ## = #(#[BREAK_STATEMENT,"BREAK_STATEMENT"], ##); }
	|	"continue"! ( IDENT )? SEMI!
		{ ## = #(#[CONTINUE_STATEMENT,"CONTINUE_STATEMENT"], ##); }
	|	"return"! ( expression )? SEMI!
		{ ## = #(#[RETURN_STATEMENT,"RETURN_STATEMENT"], ##); }
	|	"throw"! expression SEMI!
		{ ## = #(#[THROW_STATEMENT,"THROW_STATEMENT"], ##); }
	|	"switch"! LPAREN! expression RPAREN! LCURLY! ( switchCase )* RCURLY!
		{ ## = #(#[SWITCH_STATEMENT,"SWITCH_STATEMENT"], ##); }
	|	"try"! compoundStatement ( handler )* ( finallyBlock )?
		{ ## = #(#[TRY_STATEMENT,"TRY_STATEMENT"], ##); }
	|	"synchronized"! LPAREN! expression RPAREN! compoundStatement
		{ ## = #(#[SYNCHRONIZED_STATEMENT,"SYNCHRONIZED_STATEMENT"], ##); }
	|	"assert"! expression ( COLON! expression )? SEMI!
		{ ## = #(#[ASSERT_STATEMENT,"ASSERT_STATEMENT"], ##); }
	|	SEMI!
		{ ## = #[EMPTY_STATEMENT,"EMPTY_STATEMENT"]; }
	|	IDENT COLON! statement
		{ ## = #(#[LABELLED_STATEMENT,"LABELLED_STATEMENT"], ##); }
	|	(( typeArguments )? ( "this" | "super" ) LPAREN) =>
		( typeArguments )? ( "this" | "super" ) LPAREN! argList RPAREN! SEMI!
		{ ## = #(#[EXPLICIT_CONSTRUCTOR_INVOCATION_STATEMENT,"EXPLICIT_CONSTRUCTOR_INVOCATION_STATEMENT"], ##); }
	|	expression SEMI!
		{ ## = #(#[EXPRESSION_STATEMENT,"EXPRESSION_STATEMENT"], ##); }
	;

forStatement
	:	"for"! LPAREN!
		(	(localModifiers type IDENT COLON) =>
			localModifiers type IDENT COLON! expression RPAREN! statement
			{ ## = #(#[ENHANCED_FOR_STATEMENT,"ENHANCED_FOR_STATEMENT"], ##); }
		|	forInit SEMI! forCondition SEMI! forUpdate RPAREN! statement
			{ ## = #(#[BASIC_FOR_STATEMENT,"BASIC_FOR_STATEMENT"], ##); }
		)
	;

forInit
	:	(	(localModifiers type IDENT) => localVariableDeclaration
		|	expressionList
		)?
		{ ## = #(#[FOR_INIT,"FOR_INIT"], ##); }
	;

forCondition
	:	( expression )?
		{ ## = #(#[FOR_CONDITION,"FOR_CONDITION"], ##); }
	;

forUpdate
	:	( expressionList )?
		{ ## = #(#[FOR_UPDATE,"FOR_UPDATE"], ##); }
	;

switchCase
	:	switchLabelList blockStatementList
		{ ## = #(#[SWITCH_CASE,"SWITCH_CASE"], ##); }
	;

switchLabelList
	:	( options {greedy=true;} : switchLabel )+
		{ ## = #(#[SWITCH_LABEL_LIST,"SWITCH_LABEL_LIST"], ##); }
	;

switchLabel
	:	(	"case"! expression COLON!
		|	"default" COLON!
		)
		{ ## = #(#[SWITCH_LABEL,"SWITCH_LABEL"], ##); }
	;

blockStatementList
	:	( blockStatement )*
		{ ## = #(#[BLOCK_STATEMENT_LIST,"BLOCK_STATEMENT_LIST"], ##); }
	;

handler
	:	"catch"! LPAREN! formalParameter RPAREN! compoundStatement
		{ ## = #(#[CATCH_STATEMENT,"CATCH_STATEMENT"], ##); }
	;

finallyBlock
	:	"finally"! compoundStatement
		{ ## = #(#[FINALLY_BLOCK,"FINALLY_BLOCK"], ##); }
	;

// Expressions

expressionList
	:	expression ( COMMA! expression )*
	;

argList
	:	( expression ( COMMA! expression )* )?
		{ ## = #(#[ARGUMENT_LIST,"ARGUMENT_LIST"], ##); }
	;

expression
	:	assignmentExpression
		{ ## = #(#[EXPRESSION,"EXPRESSION"], ##); }
	;

assignmentExpression
	:	conditionalExpression
		(	(	ASSIGN^
			|	PLUS_ASSIGN^
			|	MINUS_ASSIGN^
			|	STAR_ASSIGN^
			|	DIV_ASSIGN^
			|	MOD_ASSIGN^
			|	SR_ASSIGN^
			|	BSR_ASSIGN^
			|	SL_ASSIGN^
			|	BAND_ASSIGN^
			|	BXOR_ASSIGN^
			|	BOR_ASSIGN^
			)
			assignmentExpression
		)?
	;

conditionalExpression
	:	logicalOrExpression ( QUESTION^ assignmentExpression COLON! conditionalExpression )?
	;

logicalOrExpression
	:	logicalAndExpression ( LOR^ logicalAndExpression )*
	;

logicalAndExpression
	:	inclusiveOrExpression ( LAND^ inclusiveOrExpression )*
	;

inclusiveOrExpression
	:	exclusiveOrExpression ( BOR^ exclusiveOrExpression )*
	;

exclusiveOrExpression
	:	andExpression ( BXOR^ andExpression )*
	;

andExpression
	:	equalityExpression ( BAND^ equalityExpression )*
	;

equalityExpression
	:	relationalExpression ( ( NOT_EQUAL^ | EQUAL^ ) relationalExpression )*
	;

relationalExpression
	:	shiftExpression
		(	(	( LT^ | GT^ | LE^ | GE^ ) shiftExpression )*
		|	"instanceof"^ type
		)
	;

// '>' tokens come one by one from the lexer: two or three in a row make a right shift.
shiftExpression
	:	additiveExpression
		(	SL^ additiveExpression
		|	(GT GT) => o:shiftRight! r:additiveExpression! { ## = #(#o, ##, #r); }
		)*
	;

shiftRight
	:	GT! GT!
		(	GT! { ## = #[BSR,">>>"]; }
		|	{ ## = #[SR,">>"]; }
		)
	;

additiveExpression
	:	multiplicativeExpression ( ( PLUS^ | MINUS^ ) multiplicativeExpression )*
	;

multiplicativeExpression
	:	unaryExpression ( ( STAR^ | DIV^ | MOD^ ) unaryExpression )*
	;

unaryExpression
	:	INC^ unaryExpression
	|	DEC^ unaryExpression
	|	m:MINUS^ { #m.setType(UNARY_MINUS); } unaryExpression
	|	p:PLUS^ { #p.setType(UNARY_PLUS); } unaryExpression
	|	unaryExpressionNotPlusMinus
	;

unaryExpressionNotPlusMinus
	:	BNOT^ unaryExpression
	|	LNOT^ unaryExpression
	|	(LPAREN primitiveType ( declaratorBracket )* RPAREN) =>
		c1:LPAREN^ { #c1.setType(TYPE_CAST); } type RPAREN! unaryExpression
	|	(LPAREN classOrInterfaceType ( declaratorBracket )* RPAREN unaryExpressionNotPlusMinus) =>
		c2:LPAREN^ { #c2.setType(TYPE_CAST); } type RPAREN! unaryExpressionNotPlusMinus
	|	postfixExpression
	;

postfixExpression
	:	primaryExpression
		(	options {greedy=true;}
		:	DOT^ selector
		|	LBRACK^ assignmentExpression RBRACK!
		)*
		(	options {greedy=true;}
		:	i:INC^ { #i.setType(POST_FIX_INC); }
		|	d:DEC^ { #d.setType(POST_FIX_DEC); }
		)?
	;

selector
	:	nameOrCall
	|	genericCall
	|	"this"
	|	"super"
	|	"class"
	|	newExpression
	;

// A name, or a call when an ARGUMENT_LIST child follows
nameOrCall
	:	IDENT^ ( options {greedy=true;} : LPAREN! argList RPAREN! )?
	;

genericCall
	:	ta:typeArguments! id:IDENT! LPAREN! a:argList! RPAREN!
		{ ## = #(#id, #ta, #a); }
	;

primaryExpression
	:	(classOrInterfaceType ( declaratorBracket )+ DOT "class") =>
		type DOT^ "class"
	|	nameOrCall
	|	constant
	|	"true"
	|	"false"
	|	"null"
	|	"this"
	|	"super"
	|	LPAREN^ assignmentExpression RPAREN!
	|	newExpression
	|	primitiveClassType DOT^ "class"
	|	"void" DOT^ "class"
	;

primitiveClassType
	:	primitiveType ( declaratorBracket )*
		{ ## = #(#[TYPE,"TYPE"], ##); }
	;

constant
	:	NUM_INT
	|	NUM_LONG
	|	NUM_FLOAT
	|	NUM_DOUBLE
	|	CHAR_LITERAL
	|	STRING_LITERAL
	;

newExpression
	:	"new"! ( typeArguments )?
		(	(classOrInterfaceType LPAREN) =>
			classOrInterfaceType LPAREN! argList RPAREN! ( options {greedy=true;} : classBody )?
			{ ## = #(#[CLASS_INSTANCE_CREATION_EXPRESSION,"CLASS_INSTANCE_CREATION_EXPRESSION"], ##); }
		|	( classOrInterfaceType | primitiveType ) arrayDimensions
			{ ## = #(#[ARRAY_CREATION_EXPRESSION,"ARRAY_CREATION_EXPRESSION"], ##); }
		)
	;

arrayDimensions
	:	( options {greedy=true;} : dimensionExpression )+
		( options {greedy=true;} : dimension )*
	|	( dimension )+ arrayInitializer
	;

dimensionExpression
	:	LBRACK! expression RBRACK!
		{ ## = #(#[DIMENSION_EXPRESSION,"DIMENSION_EXPRESSION"], ##); }
	;

dimension
	:	LBRACK! RBRACK!
		{ ## = #[DIMENSION,"[]"]; }
	;
