header {
package com.calvevik.apps.cnv.common.utils.plsql.parser;
}

/*
 * Lexer of PL/SQL and SQL text for the PL/SQL parser, the code folds and the bind variable scan.
 * Token numbers are those of the interface PLSQLTokenTypes (see the tokens section), so callers may
 * use the raw numbers. Keywords are the LITERAL_ entries there; an identifier is looked up in them
 * in any case, while the token text keeps the case of the input.
 *
 * setTokenStream(true) returns white space and comments as tokens, so the texts of all tokens
 * together are the whole input; with false (the default) they are skipped. Optimizer hints
 * (slash-star-plus comments and --+ lines) are returned as HINT_TEXT in both modes.
 */
class PLSQLLexer extends Lexer;

options {
	exportVocab = PLSQLLexer;
	k = 3;
	charVocabulary = '\u0003'..'\ufffe';
	caseSensitive = false;
	caseSensitiveLiterals = false;
	testLiterals = false;
}

/*
 * The token vocabulary: the names of parser/PLSQLTokenTypes.java in the order of their numbers,
 * which run without a gap from 4 (so the first here is 4, the next 5, and so on up to 508).
 * It is written from that interface (one line per constant, a keyword as LITERAL_kw="kw"), which
 * stays the interface the code uses; keep both in step. The build exports it as the vocabulary
 * PLSQLLexer (PLSQLLexerTokenTypes.txt/.java next to the generated lexer), so a parser grammar
 * over these tokens takes importVocab = PLSQLLexer, and its token numbers are these.
 */
tokens {
	RANGE;
	DOT;
	LT;
	GT;
	LE;
	HINT_TEXT;
	MULTI_LINE_COMMENT;
	SINGLE_LINE_COMMENT;
	WHITE_SPACE;
	QUOTED_STRING;
	NQUOTED_STRING;
	ALT_QUOTED_STRING;
	NALT_QUOTED_STRING;
	STRING;
	PLUS;
	MINUS;
	MULTIPLY;
	DIVIDE;
	INTEGER;
	NUMBER;
	IDENTIFIER;
	CONCAT;
	SEMI_COLON;
	COLON;
	AT;
	EQ;
	NE;
	GE;
	COMMA;
	OPEN_PARAN;
	CLOSE_PARAN;
	QUOTED_IDENTIFIER;
	ATTRIBUTE;
	EXPONENT;
	ASSOCIATION;
	START_LABEL;
	END_LABEL;
	BIND_VARIABLE;
	ASSIGN;
	ERRORCHAR;
	PACKAGE_BODY;
	PACKAGE_HEADER;
	FUNCTION_DECLARATION;
	PROCEDURE_DECLARATION;
	PROGRAM_UNIT;
	UNARY_PLUS;
	UNARY_MINUS;
	INSERT_STATEMENT;
	UPDATE_STATEMENT;
	DELETE_STATEMENT;
	SELECT_STATEMENT;
	SELECT_INTO_STATEMENT;
	COMMIT_STATEMENT;
	ROLLBACK_STATEMENT;
	SET_TRANSACTION_STATEMENT;
	LOCK_TABLE_STATEMENT;
	SAVEPOINT_STATEMENT;
	ASSIGNMENT_STATEMENT;
	EXIT_STATEMENT;
	IF_STATEMENT;
	GOTO_STATEMENT;
	RAISE_STATEMENT;
	RETURN_STATEMENT;
	NULL_STATEMENT;
	OPEN_STATEMENT;
	CLOSE_STATEMENT;
	FETCH_STATEMENT;
	EXECUTE_IMMEDIATE_STATEMENT;
	PLSQL_BLOCK_STATEMENT;
	LOOP_STATEMENT;
	FORALL_STATEMENT;
	PARAMETER_DECLARATION;
	FIELD_DECLARATION;
	TYPE_SPECIFICATION;
	VARIABLE;
	VARIABLE_DECLARATION;
	CONSTANT_DECLARATION;
	EXCEPTION_DECLARATION;
	CURSOR_DECLARATION;
	RECORD_TYPE_DEFINITION;
	TABLE_TYPE_DEFINITION;
	VARRAY_TYPE_DEFINITION;
	REF_CURSOR_TYPE_DEFINITION;
	SUBTYPE_DEFINITION;
	FUNCTION_SPECIFICATION;
	PROCEDURE_SPECIFICATION;
	CURSOR_SPECIFICATION;
	CURSOR;
	EXCEPTION_HANDLER;
	PACKAGE_NAME;
	PROCEDURE_NAME;
	FUNCTION_NAME;
	CURSOR_NAME;
	VARIABLE_NAME;
	CONSTANT_NAME;
	LABEL_NAME;
	EXCEPTION_NAME;
	FIELD_NAME;
	SUBTYPE_NAME;
	PARAMETER_NAME;
	SAVEPOINT_NAME;
	INDEX_NAME;
	TYPE_NAME;
	EXCEPTION_HANDLER_LIST;
	RETURN_TYPE;
	STATEMENT_LIST;
	PARAMETER_DECLARATION_LIST;
	DEFAULT_VALUE;
	PLSQL_EXPRESSION;
	EXCEPTION_LIST;
	EXCEPTION;
	AUTHID;
	PRAGMA_AUTONOMOUS_TRANSACTION;
	PRAGMA_SERIALLY_REUSABLE;
	LOOP_CONDITION;
	LOOP_LOWER_LIMIT;
	LOOP_UPPER_LIMIT;
	IF_CONDITION;
	ELSIF_STATEMENT;
	ELSE_STATEMENT;
	EXIT_CONDITION;
	RETURN_VALUE;
	PARAMETER_LIST;
	PARAMETER;
	VARIABLE_LIST;
	BULK_COLLECT_INTO_CLAUSE;
	INTO_CLAUSE;
	PLSQL_EXPRESSION_LIST;
	SELECT_CLAUSE;
	SELECT_EXPRESSION_LIST;
	SELECT_EXPRESSION;
	FROM_CLAUSE;
	FOR_UPDATE_CLAUSE;
	TABLE_REFERENCE_LIST;
	TABLE_REFERENCE;
	WHERE_CLAUSE;
	CONNECT_BY_CLAUSE;
	START_WITH_CLAUSE;
	HIERARCHICAL_CLAUSE;
	GROUPBY_CLAUSE;
	ORDERBY_CLAUSE;
	HAVING_CLAUSE;
	SET_CLAUSE;
	SUBQUERY_FACTORING_CLAUSE;
	SUBQUERY_FACTOR;
	GROUPING_EXPRESSION_LIST;
	GROUPING_EXPRESSION;
	ORDERING_EXPRESSION_LIST;
	ORDERING_EXPRESSION;
	CONDITION;
	RETURNING_CLAUSE;
	EXPRESSION;
	EXPRESSION_LIST;
	COLUMN;
	COLUMN_LIST;
	TABLE_ALIAS;
	TABLE;
	UPDATE_SET_CLAUSE_ASSIGN;
	UPDATE_SET_CLAUSE;
	ANONYMOUS_BLOCK;
	TYPE;
	VARIABLE_NODE;
	VARIABLE_NODE_LIST;
	FUNCTION;
	COLUMN_ALIAS;
	PRAGMA_EXCEPTION_INIT;
	MODULO;
	LABELLED_STATEMENT;
	ARGUMENT;
	ARGUMENT_LIST;
	ARGUMENT_MODE;
	PRAGMA_RESTRICT_REFERENCES;
	REFERENCE_TYPE;
	REFERENCE_TYPE_LIST;
	PRAGMA_INTERFACE;
	SCHEMA_NAME;
	EXPLAIN_PLAN;
	RENAME;
	VIEW_QUERY;
	VIEW_CONSTRAINT;
	SUB_SELECT_STATEMENT;
	QUERY_COLUMN;
	ALL_COLUMN;
	JOIN_CLAUSE;
	JOIN_CLAUSE_LIST;
	FLASHBACK_CLAUSE;
	FLASHBACK_VERSIONS_CLAUSE;
	SAMPLE_CLAUSE;
	TABLE_COLLECTION_EXPRESSION;
	SUBQUERY_RESTRICTION_CLAUSE;
	QUERY_TABLE_EXPRESSION;
	GROUPING_SETS_CLAUSE;
	ROLLUP_CUBE_CLAUSE;
	ERROR_LOGGING_CLAUSE;
	VALUES_CLAUSE;
	CONDITIONAL_INSERT_CLAUSE;
	SINGLE_TABLE_INSERT;
	MULTI_TABLE_INSERT;
	SUBQUERY;
	QUERY_BLOCK;
	SET_TYPE;
	DML_TABLE_REFERENCE;
	INSERT_INTO_VALUES_CLAUSE;
	CONDITIONAL_INSERT_CASE;
	CONDITIONAL_INSERT_ELSE;
	INSERT_INTO_CLAUSE;
	VALUE_CLAUSE;
	MERGE_STATEMENT;
	MERGE_UPDATE_CLAUSE;
	MERGE_INSERT_CLAUSE;
	CONTINUE_STATEMENT;
	CONTINUE_CONDITION;
	OPTION_EXPRESSION;
	CASE_EXPRESSION;
	CASE_STATEMENT;
	CASE_OPTION;
	USING_CLAUSE;
	DYNAMIC_RETURN_CLAUSE;
	ANALYTIC_CLAUSE;
	QUERY_PARTITION_CLAUSE;
	WINDOWING_CLAUSE;
	CALL_SPECIFICATION;
	ANALYTIC_EXPRESSION;
	PIPE_ROW_STATEMENT;
	XMLDB_EXPRESSION;
	XMLATTR_CLAUSE;
	XMLATTR;
	XML_PASSING_CLAUSE;
	CUSTOM_FUNCTION;
	COLUMN_ALIAS_LIST;
	SEARCH_CLAUSE;
	SEARCH_ORDER_COL_LIST;
	SEARCH_ORDER_COLUMN;
	CYCLE_CLAUSE;
	CAST_EXPRESSION;
	ROW_LIMITING_CLAUSE;
	WRITE_CLAUSE;
	XMLNAMESPACE_CLAUSE;
	XMLATTR_IDLIST;
	XMLTABLE_OPTIONS;
	XMLTABLE_COLUMN_LIST;
	XMLTABLE_COLUMN;
	XMLTABLE;
	XMLATTR_LIST;
	PIVOT_CLAUSE;
	PIVOT_EXPRESSION;
	PIVOT_FOR_CLAUSE;
	PIVOT_IN_CLAUSE;
	PIVOT_IN_EXPRESSION;
	UNPIVOT_CLAUSE;
	UNPIVOT_IN_CLAUSE;
	UNPIVOT_IN_EXPRESSION;
	LITERAL_block="block";
	LITERAL_bulk="bulk";
	LITERAL_close="close";
	LITERAL_constant="constant";
	LITERAL_create="create";
	LITERAL_current="current";
	LITERAL_current_user="current_user";
	LITERAL_delete="delete";
	LITERAL_execute="execute";
	LITERAL_exists="exists";
	LITERAL_first="first";
	LITERAL_found="found";
	LITERAL_full="full";
	LITERAL_function="function";
	LITERAL_immediate="immediate";
	LITERAL_join="join";
	LITERAL_last="last";
	LITERAL_left="left";
	LITERAL_level="level";
	LITERAL_limit="limit";
	LITERAL_mod="mod";
	LITERAL_name="name";
	LITERAL_savepoint="savepoint";
	LITERAL_open="open";
	LITERAL_prior="prior";
	LITERAL_type="type";
	LITERAL_raise="raise";
	LITERAL_record="record";
	LITERAL_ref="ref";
	LITERAL_replace="replace";
	LITERAL_right="right";
	LITERAL_rollup="rollup";
	LITERAL_row="row";
	LITERAL_rowcount="rowcount";
	LITERAL_segment="segment";
	LITERAL_standard="standard";
	LITERAL_subtype="subtype";
	LITERAL_locked="locked";
	LITERAL_write="write";
	LITERAL_transaction="transaction";
	LITERAL_body="body";
	LITERAL_reverse="reverse";
	LITERAL_interface="interface";
	LITERAL_use="use";
	LITERAL_return="return";
	LITERAL_sample="sample";
	LITERAL_comment="comment";
	LITERAL_sets="sets";
	LITERAL_out="out";
	LITERAL_nocycle="nocycle";
	LITERAL_read="read";
	LITERAL_isopen="isopen";
	LITERAL_notfound="notfound";
	LITERAL_value="value";
	LITERAL_matched="matched";
	LITERAL_wait="wait";
	LITERAL_date="date";
	LITERAL_timestamp="timestamp";
	LITERAL_reject="reject";
	LITERAL_unlimited="unlimited";
	LITERAL_local="local";
	LITERAL_time="time";
	LITERAL_zone="zone";
	LITERAL_unbounded="unbounded";
	LITERAL_preceding="preceding";
	LITERAL_following="following";
	LITERAL_rows="rows";
	LITERAL_range="range";
	LITERAL_multiset="multiset";
	LITERAL_inner="inner";
	LITERAL_outer="outer";
	LITERAL_natural="natural";
	LITERAL_grouping="grouping";
	LITERAL_regexp_like="regexp_like";
	LITERAL_log="log";
	LITERAL_rollback="rollback";
	LITERAL_exit="exit";
	LITERAL_continue="continue";
	LITERAL_merge="merge";
	LITERAL_errors="errors";
	LITERAL_scn="scn";
	LITERAL_save="save";
	LITERAL_exceptions="exceptions";
	LITERAL_indices="indices";
	LITERAL_bulk_exceptions="bulk_exceptions";
	LITERAL_set="set";
	LITERAL_except="except";
	LITERAL_empty="empty";
	LITERAL_a="a";
	LITERAL_bulk_rowcount="bulk_rowcount";
	LITERAL_collect="collect";
	LITERAL_language="language";
	LITERAL_java="java";
	LITERAL_partition="partition";
	LITERAL_skip="skip";
	LITERAL_pipelined="pipelined";
	LITERAL_work="work";
	LITERAL_at="at";
	LITERAL_pipe="pipe";
	LITERAL_authid="authid";
	LITERAL_commit="commit";
	LITERAL_array="array";
	LITERAL_escape="escape";
	LITERAL_relies_on="relies_on";
	LITERAL_result_cache="result_cache";
	LITERAL_cube="cube";
	LITERAL_only="only";
	LITERAL_loop="loop";
	LITERAL_committed="committed";
	LITERAL_cycle="cycle";
	LITERAL_keep="keep";
	LITERAL_dense_rank="dense_rank";
	LITERAL_constraint="constraint";
	LITERAL_definer="definer";
	LITERAL_siblings="siblings";
	LITERAL_case="case";
	LITERAL_over="over";
	LITERAL_package="package";
	LITERAL_version="version";
	LITERAL_document="document";
	LITERAL_content="content";
	LITERAL_wellformed="wellformed";
	LITERAL_yes="yes";
	LITERAL_no="no";
	LITERAL_standalone="standalone";
	LITERAL_the="the";
	LITERAL_interval="interval";
	LITERAL_new="new";
	LITERAL_within="within";
	LITERAL_passing="passing";
	LITERAL_search="search";
	LITERAL_depth="depth";
	LITERAL_breadth="breadth";
	LITERAL_nan="nan";
	LITERAL_infinite="infinite";
	LITERAL_submultiset="submultiset";
	LITERAL_member="member";
	LITERAL_versions="versions";
	LITERAL_minvalue="minvalue";
	LITERAL_maxvalue="maxvalue";
	LITERAL_month="month";
	LITERAL_year="year";
	LITERAL_day="day";
	LITERAL_second="second";
	LITERAL_next="next";
	LITERAL_percent="percent";
	LITERAL_ties="ties";
	LITERAL_offset="offset";
	LITERAL_seed="seed";
	LITERAL_apply="apply";
	LITERAL_batch="batch";
	LITERAL_sequence="sequence";
	LITERAL_ordinality="ordinality";
	LITERAL_path="path";
	LITERAL_columns="columns";
	LITERAL_include="include";
	LITERAL_exclude="exclude";
	LITERAL_pivot="pivot";
	LITERAL_unpivot="unpivot";
	LITERAL_xml="xml";
	LITERAL_null="null";
	LITERAL_true="true";
	LITERAL_false="false";
	LITERAL_insert="insert";
	LITERAL_update="update";
	LITERAL_procedure="procedure";
	LITERAL_isolation="isolation";
	LITERAL_exception="exception";
	LITERAL_cast="cast";
	LITERAL_treat="treat";
	LITERAL_as="as";
	LITERAL_or="or";
	LITERAL_and="and";
	LITERAL_not="not";
	LITERAL_is="is";
	LITERAL_in="in";
	LITERAL_of="of";
	LITERAL_like="like";
	LITERAL_likec="likec";
	LITERAL_like2="like2";
	LITERAL_like4="like4";
	LITERAL_between="between";
	LITERAL_to="to";
	LITERAL_union="union";
	LITERAL_intersect="intersect";
	LITERAL_all="all";
	LITERAL_distinct="distinct";
	LITERAL_from="from";
	LITERAL_nulls="nulls";
	LITERAL_end="end";
	LITERAL_when="when";
	LITERAL_then="then";
	LITERAL_else="else";
	LITERAL_rowtype="rowtype";
	LITERAL_cursor="cursor";
	LITERAL_with="with";
	LITERAL_default="default";
	LITERAL_table="table";
	LITERAL_index="index";
	LITERAL_by="by";
	LITERAL_varray="varray";
	LITERAL_varrying="varrying";
	LITERAL_pragma="pragma";
	LITERAL_exception_init="exception_init";
	LITERAL_autonomous_transaction="autonomous_transaction";
	LITERAL_connect_by_root="connect_by_root";
	LITERAL_returning="returning";
	LITERAL_on="on";
	LITERAL_for="for";
	LITERAL_group="group";
	LITERAL_unique="unique";
	LITERAL_some="some";
	LITERAL_any="any";
	LITERAL_select="select";
	LITERAL_subpartition="subpartition";
	LITERAL_check="check";
	LITERAL_option="option";
	LITERAL_using="using";
	LITERAL_cross="cross";
	LITERAL_where="where";
	LITERAL_start="start";
	LITERAL_connect="connect";
	LITERAL_having="having";
	LITERAL_order="order";
	LITERAL_asc="asc";
	LITERAL_desc="desc";
	LITERAL_nowait="nowait";
	LITERAL_fetch="fetch";
	LITERAL_minus="minus";
	LITERAL_into="into";
	LITERAL_values="values";
	LITERAL_lock="lock";
	LITERAL_mode="mode";
	LITERAL_share="share";
	LITERAL_exclusive="exclusive";
	LITERAL_serializable="serializable";
	LITERAL_elsif="elsif";
	LITERAL_if="if";
	LITERAL_goto="goto";
	LITERAL_forall="forall";
	LITERAL_while="while";
	LITERAL_declare="declare";
	LITERAL_begin="begin";
	LITERAL_parallel_enable="parallel_enable";
	LITERAL_deterministic="deterministic";
	LITERAL_nocopy="nocopy";
	LITERAL_serially_reusable="serially_reusable";
	LITERAL_restrict_references="restrict_references";
	LITERAL_rnds="rnds";
	LITERAL_wnds="wnds";
	LITERAL_rnps="rnps";
	LITERAL_wnps="wnps";
	LITERAL_trust="trust";
}

{
	private boolean tokenStream = false;

	public void setTokenStream(boolean value) {
		tokenStream = value;
	}

	public boolean getTokenStream() {
		return tokenStream;
	}

	/**
	 * Skips white space and comments unless they are asked for as tokens.
	 */
	private int hiddenType(int type) {
		return tokenStream ? type : Token.SKIP;
	}
}

WHITE_SPACE
	:	(	' '
		|	'\t'
		|	'\f'
		|	NL
		)+
		{ $setType(hiddenType(WHITE_SPACE)); }
	;

protected
NL
	:	(	options { generateAmbigWarnings = false; }
		:	'\r' '\n'
		|	'\r'
		|	'\n'
		)
		{ newline(); }
	;

MULTI_LINE_COMMENT
	:	"/*"
		(	options { generateAmbigWarnings = false; }
		:	{ LA(2) != '/' }? '*'
		|	NL
		|	~( '*' | '\n' | '\r' )
		)*
		"*/"
		{
			if ($getText.startsWith("/*+")) {
				$setType(HINT_TEXT);
			} else {
				$setType(hiddenType(MULTI_LINE_COMMENT));
			}
		}
	;

SINGLE_LINE_COMMENT
	:	"--" ( ~( '\n' | '\r' ) )*
		{
			if ($getText.startsWith("--+")) {
				$setType(HINT_TEXT);
			} else {
				$setType(hiddenType(SINGLE_LINE_COMMENT));
			}
		}
	;

QUOTED_STRING
	:	'\''
		(	options { generateAmbigWarnings = false; }
		:	'\'' '\''
		|	NL
		|	~( '\'' | '\n' | '\r' )
		)*
		'\''
	;

QUOTED_IDENTIFIER
	:	'"'
		(	options { generateAmbigWarnings = false; }
		:	'"' '"'
		|	NL
		|	~( '"' | '\n' | '\r' )
		)*
		'"'
	;

/*
 * q'<d>...<d>' with the closing mark of [ { ( < or else the same character, as written.
 */
protected
ALT_QUOTE_BODY
	:	'\''
		{
			char open = inputState.getInput().LA(1);
			char close = open;
			switch (open) {
			case '[':
				close = ']';
				break;
			case '{':
				close = '}';
				break;
			case '(':
				close = ')';
				break;
			case '<':
				close = '>';
				break;
			default:
				break;
			}
			consume();
			while (inputState.getInput().LA(1) != close || LA(2) != '\'') {
				if (LA(1) == EOF_CHAR) {
					throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
				}
				if (LA(1) == '\n' || (LA(1) == '\r' && LA(2) != '\n')) {
					newline();
				}
				consume();
			}
			consume();
			consume();
		}
	;

protected
IDENTIFIER_BODY
	:	'a'..'z' ( 'a'..'z' | '0'..'9' | '_' | '$' | '#' )*
	;

IDENTIFIER
options { testLiterals = true; }
	:	( 'n' 'q' '\'' ) => 'n' 'q' ALT_QUOTE_BODY { $setType(NALT_QUOTED_STRING); }
	|	( 'n' '\'' ) => 'n' QUOTED_STRING { $setType(NQUOTED_STRING); }
	|	( 'q' '\'' ) => 'q' ALT_QUOTE_BODY { $setType(ALT_QUOTED_STRING); }
	|	IDENTIFIER_BODY
	;

protected
INTEGER
	:	( '0'..'9' )+
	;

protected
EXPONENT_PART
	:	'e' ( '+' | '-' )? INTEGER
	;

/*
 * Numbers, and the marks that start with a dot: ".." and ".". A trailing f or d marks a binary
 * float or double. "1..10" is a number, a range and a number.
 */
NUMBER
	:	INTEGER
		(	{ LA(2) != '.' }? '.' ( INTEGER )?
		)?
		( ( 'e' ( '+' | '-' )? '0'..'9' ) => EXPONENT_PART )?
		( 'f' | 'd' )?
	|	'.'
		(	INTEGER
			( ( 'e' ( '+' | '-' )? '0'..'9' ) => EXPONENT_PART )?
			( 'f' | 'd' )?
		|	'.' { $setType(RANGE); }
		|	{ $setType(DOT); }
		)
	;

/*
 * ":" alone, ":=" or a bind variable such as :name, :1 or :new.col (the colon is in the text).
 */
COLON
	:	':'
		(	'=' { $setType(ASSIGN); }
		|	IDENTIFIER_BODY ( '.' IDENTIFIER_BODY )? { $setType(BIND_VARIABLE); }
		|	INTEGER { $setType(BIND_VARIABLE); }
		|	QUOTED_IDENTIFIER { $setType(BIND_VARIABLE); }
		)?
	;

LT
	:	'<'
		(	'=' { $setType(LE); }
		|	'>' { $setType(NE); }
		|	'<' { $setType(START_LABEL); }
		)?
	;

GT
	:	'>'
		(	'=' { $setType(GE); }
		|	'>' { $setType(END_LABEL); }
		)?
	;

NE
	:	( '!' | '^' | '~' )
		(	'='
		|	{ $setType(ERRORCHAR); }
		)
	;

EQ
	:	'=' ( '>' { $setType(ASSOCIATION); } )?
	;

MULTIPLY
	:	'*' ( '*' { $setType(EXPONENT); } )?
	;

CONCAT
	:	'|'
		(	'|'
		|	{ $setType(ERRORCHAR); }
		)
	;

PLUS		:	'+' ;
MINUS		:	'-' ;
DIVIDE		:	'/' ;
SEMI_COLON	:	';' ;
AT			:	'@' ;
COMMA		:	',' ;
OPEN_PARAN	:	'(' ;
CLOSE_PARAN	:	')' ;
ATTRIBUTE	:	'%' ;

/*
 * Any other character, so that no input stops the lexer.
 */
ERRORCHAR
	:	~(	' ' | '\t' | '\f' | '\n' | '\r' | '\'' | '"' | 'a'..'z' | '0'..'9' | '.' | ':' | '<' | '>'
		|	'!' | '^' | '~' | '=' | '*' | '|' | '+' | '-' | '/' | ';' | '@' | ',' | '(' | ')' | '%'
		)
	;
