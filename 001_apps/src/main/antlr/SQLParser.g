header {
package com.calvevik.apps.cnv.common.utils.sql.parser;
}

/**
 * Oracle SELECT statements, building the trees SQLTreeWalker walks: SELECT_STATEMENT over the
 * clause nodes, CONDITION and EXPRESSION nodes holding their tokens in order, and COLUMN,
 * FUNCTION, ASTERISK, ALIAS nodes for the parts the walker turns into objects. Keywords that the
 * printing adds again (SELECT, FROM, WHERE, GROUP BY, ...) and the parentheses of a function call
 * are left out of the tree. A table alias is an ALIAS node, or, in a join, a plain name after its
 * table so that it prints in place.
 */
class SQLParser extends Parser;

options {
	importVocab = SQL;
	exportVocab = SQLParser;
	k = 2;
	buildAST = true;
	defaultErrorHandler = false;
}

start_rule
	:	select_statement (SEMI_COLON!)? EOF!
	;

select_statement
	:	(subquery_factoring_clause)? query_block (set_clause)? (order_by_clause)?
		{ #select_statement = #([SELECT_STATEMENT, "SELECT_STATEMENT"], #select_statement); }
	;

query_block
	:	select_clause from_clause (where_clause)? (hierarchical_clause)? (group_by_clause)?
	;

subquery_factoring_clause
	:	"with"! subquery_factor (COMMA! subquery_factor)*
		{ #subquery_factoring_clause = #([SUBQUERY_FACTORING_CLAUSE, "SUBQUERY_FACTORING_CLAUSE"], #subquery_factoring_clause); }
	;

subquery_factor
	:	query_name "as"! OPEN_PARAN! select_statement CLOSE_PARAN!
		{ #subquery_factor = #([SUBQUERY_FACTOR, "SUBQUERY_FACTOR"], #subquery_factor); }
	;

query_name
	:	IDENTIFIER
		{ #query_name = #([QUERY_NAME, "QUERY_NAME"], #query_name); }
	;

set_clause
	:	( set_operator set_operand )+
		{ #set_clause = #([SET_CLAUSE, "SET_CLAUSE"], #set_clause); }
	;

set_operator
	:	"union" ("all")?
	|	"intersect"
	|	"minus"
	;

set_operand
	:	query_block
		{ #set_operand = #([SELECT_STATEMENT, "SELECT_STATEMENT"], #set_operand); }
	;

select_clause
	:	"select"! (hint)? (selection_type)? select_item (COMMA! select_item)*
		{ #select_clause = #([SELECT_CLAUSE, "SELECT_CLAUSE"], #select_clause); }
	;

hint
	:	HINT_TEXT
		{ #hint = #([HINT, "HINT"], #hint); }
	;

selection_type
	:	( "all" | "distinct" | "unique" )
		{ #selection_type = #([SELECTION_TYPE, "SELECTION_TYPE"], #selection_type); }
	;

select_item
	:	(asterisk)=> asterisk
	|	select_expression
	;

asterisk
	:	( IDENTIFIER DOT ( IDENTIFIER DOT )? )? MULTIPLY
		{ #asterisk = #([ASTERISK, "ASTERISK"], #asterisk); }
	;

select_expression
	:	expression (alias)?
		{ #select_expression = #([SELECT_EXPRESSION, "SELECT_EXPRESSION"], #select_expression); }
	;

alias
	:	("as"!)? ( IDENTIFIER | DOUBLE_QUOTED_STRING | "type" | "sets" )
		{ #alias = #([ALIAS, "ALIAS"], #alias); }
	;

from_clause
	:	"from"! table_reference (COMMA! table_reference)*
		{ #from_clause = #([FROM_CLAUSE, "FROM_CLAUSE"], #from_clause); }
	;

table_reference!
	:	t:table_expression (a:table_alias)?
		(	j:joins
			{
				AST name = #a == null ? null : #a.getFirstChild();
				#table_reference = #([TABLE_REFERENCE, "TABLE_REFERENCE"], #t, name, #j);
			}
		|	{ #table_reference = #([TABLE_REFERENCE, "TABLE_REFERENCE"], #t, #a); }
		)
	;

table_alias
	:	IDENTIFIER
		{ #table_alias = #([ALIAS, "ALIAS"], #table_alias); }
	;

table_expression
	:	OPEN_PARAN select_statement CLOSE_PARAN
	|	dotted_name (AT dotted_name)? (partition_extension)?
	;

dotted_name
	:	IDENTIFIER (DOT IDENTIFIER)*
	;

partition_extension
	:	( "partition" | "subpartition" ) OPEN_PARAN IDENTIFIER CLOSE_PARAN
	;

joins
	:	( join_clause )+
	;

join_clause
	:	"cross" "join" table_expression (IDENTIFIER)?
	|	("natural")? ( "inner" | ( "left" | "right" | "full" ) ("outer")? )? "join"
		table_expression (IDENTIFIER)? (join_condition)?
	;

join_condition
	:	"on" condition
	|	"using" OPEN_PARAN column_list CLOSE_PARAN
	;

column_list
	:	column (COMMA column)*
		{ #column_list = #([EXPRESSION, "EXPRESSION"], #column_list); }
	;

where_clause
	:	"where"! condition
		{ #where_clause = #([WHERE_CLAUSE, "WHERE_CLAUSE"], #where_clause); }
	;

hierarchical_clause
	:	(	start_with_clause (connect_by_clause)?
		|	connect_by_clause (start_with_clause)?
		)
		{ #hierarchical_clause = #([HIERARCHICAL_CLAUSE, "HIERARCHICAL_CLAUSE"], #hierarchical_clause); }
	;

start_with_clause
	:	"start"! "with"! condition
		{ #start_with_clause = #([STARTWITH_CLAUSE, "STARTWITH_CLAUSE"], #start_with_clause); }
	;

connect_by_clause
	:	"connect"! "by"! ("nocycle")? condition
		{ #connect_by_clause = #([CONNECTBY_CLAUSE, "CONNECTBY_CLAUSE"], #connect_by_clause); }
	;

group_by_clause
	:	"group"! "by"! grouping_expression (COMMA! grouping_expression)* (having_clause)?
		{ #group_by_clause = #([GROUPBY_CLAUSE, "GROUPBY_CLAUSE"], #group_by_clause); }
	;

grouping_expression
	:	(	rollup_cube
		|	"grouping" "sets" OPEN_PARAN grouping_set (COMMA grouping_set)* CLOSE_PARAN
		|	expression
		)
		{ #grouping_expression = #([GROUPING_EXPRESSION, "GROUPING_EXPRESSION"], #grouping_expression); }
	;

rollup_cube
	:	( "rollup" | "cube" ) OPEN_PARAN grouping_element (COMMA grouping_element)* CLOSE_PARAN
	;

grouping_set
	:	rollup_cube
	|	grouping_element
	;

// A parenthesized list of two or more expressions, an empty pair of parentheses, or one expression.
grouping_element
	:	(OPEN_PARAN expression COMMA)=> OPEN_PARAN expression (COMMA expression)+ CLOSE_PARAN
	|	(OPEN_PARAN CLOSE_PARAN)=> OPEN_PARAN CLOSE_PARAN
	|	expression
	;

having_clause
	:	"having"! condition
		{ #having_clause = #([HAVING_CLAUSE, "HAVING_CLAUSE"], #having_clause); }
	;

order_by_clause
	:	"order"! ("siblings")? "by"! ordering_expression (COMMA! ordering_expression)*
		{ #order_by_clause = #([ORDERBY_CLAUSE, "ORDERBY_CLAUSE"], #order_by_clause); }
	;

ordering_expression
	:	expression ( "asc" | "desc" )? ( "nulls" ( "first" | "last" ) )?
		{ #ordering_expression = #([ORDERING_EXPRESSION, "ORDERING_EXPRESSION"], #ordering_expression); }
	;

// Conditions joined by AND and OR stay one flat CONDITION; a parenthesized one is nested.
condition
	:	condition_term ( ( "or" | "and" ) condition_term )*
		{ #condition = #([CONDITION, "CONDITION"], #condition); }
	;

condition_term
	:	"not" condition_term
	|	(OPEN_PARAN condition CLOSE_PARAN)=> OPEN_PARAN condition CLOSE_PARAN
	|	"exists" OPEN_PARAN select_statement CLOSE_PARAN
	|	(OPEN_PARAN expression COMMA)=> OPEN_PARAN expression (COMMA expression)+ CLOSE_PARAN comparison
	|	expression comparison
	;

comparison
	:	( EQ | NE | LT | LE | GT | GE )
		(	( "any" | "some" | "all" ) subquery_or_list
		|	expression
		)
	|	("not")?
		(	"in" subquery_or_list
		|	"between" expression "and" expression
		|	( "like" | "likec" ) expression ( "escape" expression )?
		)
	|	"is" ("not")? "null"
	;

subquery_or_list
	:	OPEN_PARAN
		(	select_statement
		|	expression (COMMA expression)*
		)
		CLOSE_PARAN
	;

// Operands and operators in order; a parenthesized expression is nested.
expression
	:	expression_term ( ( PLUS | MINUS | MULTIPLY | DIVIDE | CONCAT ) expression_term )*
		{ #expression = #([EXPRESSION, "EXPRESSION"], #expression); }
	;

expression_term
	:	unary_operator expression_term
	|	"PRIOR" expression_term
	|	primary
	;

unary_operator
	:	PLUS
		{ #unary_operator = #([UNARY_PLUS, "UNARY_PLUS"], #unary_operator); }
	|	MINUS
		{ #unary_operator = #([UNARY_MINUS, "UNARY_MINUS"], #unary_operator); }
	;

primary
	:	NUMBER
	|	QUOTED_STRING
	|	"null"
	|	BIND_VARIABLE
	|	case_expression
	|	"cursor" OPEN_PARAN select_statement CLOSE_PARAN
	|	(OPEN_PARAN ( "select" | "with" ))=> OPEN_PARAN select_statement CLOSE_PARAN
	|	OPEN_PARAN expression CLOSE_PARAN
	|	(column OPEN_PARAN PLUS CLOSE_PARAN)=> column OPEN_PARAN PLUS CLOSE_PARAN
	|	(function_start)=> function
	|	column
	;

case_expression
	:	"case"
		(	( "when" condition "then" expression )+
		|	expression ( "when" expression "then" expression )+
		)
		( "else" expression )?
		"end"
	;

// [schema.][table.]column: the parts the walker's Column holds.
column
	:	column_part ( DOT column_part ( DOT column_part )? )?
		{ #column = #([COLUMN, "COLUMN"], #column); }
	;

column_part
	:	IDENTIFIER
	|	DOUBLE_QUOTED_STRING
	|	"type"
	|	"sets"
	;

function_start
	:	IDENTIFIER ( DOT IDENTIFIER )? OPEN_PARAN
	;

function
	:	( (IDENTIFIER DOT)=> package_name DOT! )? function_name
		OPEN_PARAN! ( function_arguments )? CLOSE_PARAN!
		( analytic_clause )?
		{ #function = #([FUNCTION, "FUNCTION"], #function); }
	;

package_name
	:	IDENTIFIER
		{ #package_name = #([PACKAGE_NAME, "PACKAGE_NAME"], #package_name); }
	;

function_name
	:	IDENTIFIER
		{ #function_name = #([FUNCTION_NAME, "FUNCTION_NAME"], #function_name); }
	;

function_arguments
	:	function_asterisk
	|	(selection_type)? expression (COMMA! expression)*
	;

function_asterisk
	:	MULTIPLY
		{ #function_asterisk = #([ASTERISK, "ASTERISK"], #function_asterisk); }
	;

analytic_clause
	:	"over"! OPEN_PARAN! (partition_by_clause)? (order_by_clause)? CLOSE_PARAN!
		{ #analytic_clause = #([ANALYTIC_CLAUSE, "ANALYTIC_CLAUSE"], #analytic_clause); }
	;

partition_by_clause
	:	"partition"! "by"! expression (COMMA! expression)*
		{ #partition_by_clause = #([PARTITON_BY_CLAUSE, "PARTITON_BY_CLAUSE"], #partition_by_clause); }
	;
