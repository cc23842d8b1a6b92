header {
package com.calvevik.apps.cnv.common.utils.plsql.parser;

import java.util.ArrayList;
}

/**
 * Parser for PL/SQL program units, anonymous blocks and SQL statements. Each rule builds the tree
 * shape that the matching process method of PLSQLTreeWalker reads: a root node of a type from
 * PLSQLTokenTypes, then its children in a fixed order. Keywords the walker does not read are left
 * out of the tree, and keywords used as names become IDENTIFIER nodes.
 */
class PLSQLParser extends Parser;
options {
	k = 2;
	importVocab = PLSQLLexer;
	buildAST = true;
	defaultErrorHandler = false;
	codeGenMakeSwitchThreshold = 3;
	codeGenBitsetTestThreshold = 4;
}

{
	/**
	 * Creates an imaginary node of the given type holding the given children (a sibling list, or
	 * null for none).
	 */
	private AST make(int type, AST children) {
		AST root = astFactory.create(type, getTokenName(type));
		if (children != null) {
			root.setFirstChild(children);
		}
		return root;
	}

	/**
	 * Links the non-null nodes into one sibling list and returns its first node.
	 */
	private AST list(AST... nodes) {
		AST first = null;
		AST last = null;
		for (AST node : nodes) {
			if (node == null) {
				continue;
			}
			if (first == null) {
				first = node;
			} else {
				last.setNextSibling(node);
			}
			last = node;
			while (last.getNextSibling() != null) {
				last = last.getNextSibling();
			}
		}
		return first;
	}

	/**
	 * Builds the name wrappers of a dotted name of one to three parts: the last part goes into a
	 * node of lastType, the one before it into PACKAGE_NAME and the first of three into
	 * SCHEMA_NAME.
	 */
	private AST qualify(int lastType, AST a, AST b, AST c) {
		if (c != null) {
			return list(make(SCHEMA_NAME, a), make(PACKAGE_NAME, b), make(lastType, c));
		}
		if (b != null) {
			return list(make(PACKAGE_NAME, a), make(lastType, b));
		}
		return make(lastType, a);
	}

	/**
	 * Reports whether the next token may start a table alias, that is whether it is not a keyword
	 * that starts the clause after the table.
	 */
	private boolean aliasAllowed() throws TokenStreamException {
		switch (LA(1)) {
			case LITERAL_pivot:
			case LITERAL_unpivot:
				return LA(2) != OPEN_PARAN && LA(2) != LITERAL_xml && LA(2) != LITERAL_include && LA(2) != LITERAL_exclude;
			case LITERAL_sample:
				return LA(2) != OPEN_PARAN && LA(2) != LITERAL_block;
			case LITERAL_versions:
				return LA(2) != LITERAL_between;
			case LITERAL_log:
				return LA(2) != LITERAL_errors;
			case LITERAL_partition:
			case LITERAL_subpartition:
				return LA(2) != OPEN_PARAN && LA(2) != LITERAL_by;
			default:
				return true;
		}
	}

	/**
	 * Reports whether the next two tokens start one of the functions with their own syntax
	 * (TRIM, EXTRACT, FIRST_VALUE, LAST_VALUE).
	 */
	private boolean customFunctionAhead() throws TokenStreamException {
		if (LA(1) != IDENTIFIER || LA(2) != OPEN_PARAN) {
			return false;
		}
		String name = LT(1).getText().toUpperCase();
		return "TRIM".equals(name) || "EXTRACT".equals(name) || "FIRST_VALUE".equals(name) || "LAST_VALUE".equals(name);
	}

	/**
	 * Reports whether the next two tokens start one of the XML functions the walker knows.
	 */
	private boolean xmlFunctionAhead() throws TokenStreamException {
		if (LA(1) != IDENTIFIER || LA(2) != OPEN_PARAN) {
			return false;
		}
		String name = LT(1).getText().toUpperCase();
		return name.startsWith("XML") && XML_FUNCTIONS.contains(name);
	}

	private static final java.util.List<String> XML_FUNCTIONS = java.util.Arrays.asList("XMLELEMENT", "XMLFOREST",
			"XMLCONCAT", "XMLCOMMENT", "XMLCDATA", "XMLPARSE", "XMLSERIALIZE", "XMLTYPE", "XMLCOLATTVAL", "XMLROOT",
			"XMLAGG", "XMLSEQUENCE", "XMLPI", "XMLQUERY");

	/**
	 * Reports whether the next token is an identifier with the given text, in any case.
	 */
	private boolean wordAhead(String word) throws TokenStreamException {
		return LA(1) == IDENTIFIER && word.equalsIgnoreCase(LT(1).getText());
	}

	/**
	 * Reports whether the next tokens are "( + )", the outer join marker.
	 */
	private boolean outerMarkAhead() throws TokenStreamException {
		return LA(1) == OPEN_PARAN && LA(2) == PLUS && LA(3) == CLOSE_PARAN;
	}

	/**
	 * Turns a SQL name: a VARIABLE of one to three plain names becomes a QUERY_COLUMN over a
	 * COLUMN (with the outer join marker when given), a VARIABLE followed by an analytic clause
	 * becomes an ANALYTIC_EXPRESSION, and any other VARIABLE stays as it is.
	 */
	private AST sqlName(AST variable, boolean outer, AST analytic) {
		if (analytic != null) {
			return make(ANALYTIC_EXPRESSION, list(variable, analytic));
		}
		AST nodes = variable.getFirstChild();
		if (nodes == null || nodes.getType() != VARIABLE_NODE_LIST) {
			return variable;
		}
		ArrayList<AST> names = new ArrayList<AST>();
		for (AST node = nodes.getFirstChild(); node != null; node = node.getNextSibling()) {
			AST name = node.getFirstChild();
			if (name == null || name.getNextSibling() != null || (name.getType() != IDENTIFIER && name.getType() != QUOTED_IDENTIFIER)) {
				return variable;
			}
			names.add(name);
		}
		if (names.isEmpty() || names.size() > 3) {
			return variable;
		}
		AST column = astFactory.create(COLUMN, getTokenName(COLUMN));
		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				column.addChild(astFactory.create(DOT, "."));
			}
			AST name = names.get(i);
			name.setNextSibling(null);
			column.addChild(name);
		}
		return make(QUERY_COLUMN, list(column, outer ? astFactory.create(PLUS, "+") : null));
	}

	/**
	 * Gives the operand of AT TIME ZONE the shape the walker reads: an ANALYTIC_EXPRESSION over a
	 * VARIABLE. A column is turned back into the VARIABLE of its names.
	 */
	private AST timeZoneOperand(AST operand) {
		if (operand.getType() == QUERY_COLUMN && operand.getFirstChild().getType() == COLUMN) {
			AST nodes = astFactory.create(VARIABLE_NODE_LIST, getTokenName(VARIABLE_NODE_LIST));
			for (AST name = operand.getFirstChild().getFirstChild(); name != null; name = name.getNextSibling()) {
				if (name.getType() != DOT) {
					nodes.addChild(make(VARIABLE_NODE, astFactory.create(name.getType(), name.getText())));
				}
			}
			operand = make(VARIABLE, nodes);
		}
		return operand.getType() == ANALYTIC_EXPRESSION ? operand : make(ANALYTIC_EXPRESSION, operand);
	}

	/**
	 * Puts the AUTHID clause and the RESULT_CACHE, PARALLEL_ENABLE, DETERMINISTIC and PIPELINED
	 * flags of a sibling list in the order the walker reads them, whatever their order in the
	 * source. Other nodes keep their places.
	 */
	private AST orderFlags(AST first) {
		final int[] order = { AUTHID, LITERAL_result_cache, LITERAL_parallel_enable, LITERAL_deterministic, LITERAL_pipelined };
		ArrayList<AST> nodes = new ArrayList<AST>();
		ArrayList<Integer> places = new ArrayList<Integer>();
		ArrayList<AST> flags = new ArrayList<AST>();
		for (AST node = first; node != null; node = node.getNextSibling()) {
			for (int type : order) {
				if (node.getType() == type) {
					places.add(nodes.size());
					flags.add(node);
				}
			}
			nodes.add(node);
		}
		ArrayList<AST> sorted = new ArrayList<AST>();
		for (int type : order) {
			for (AST flag : flags) {
				if (flag.getType() == type) {
					sorted.add(flag);
				}
			}
		}
		for (int i = 0; i < places.size(); i++) {
			nodes.set(places.get(i), sorted.get(i));
		}
		for (AST node : nodes) {
			node.setNextSibling(null);
		}
		return list(nodes.toArray(new AST[nodes.size()]));
	}

	/**
	 * Flattens a SELECT_STATEMENT whose query block holds an INTO clause into the children of a
	 * SELECT_INTO_STATEMENT, in the order the walker reads them.
	 */
	private AST selectInto(AST select) {
		ArrayList<AST> children = new ArrayList<AST>();
		for (AST child = select.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getType() == SUBQUERY) {
				AST first = child.getFirstChild();
				if (first != null && first.getType() == QUERY_BLOCK) {
					for (AST part = first.getFirstChild(); part != null; part = part.getNextSibling()) {
						children.add(part);
					}
				} else if (first != null) {
					children.add(first);
				}
				for (AST rest = first == null ? null : first.getNextSibling(); rest != null; rest = rest.getNextSibling()) {
					children.add(rest);
				}
			} else {
				children.add(child);
			}
		}
		for (AST child : children) {
			child.setNextSibling(null);
		}
		return make(SELECT_INTO_STATEMENT, list(children.toArray(new AST[children.size()])));
	}
}

// ---------------------------------------------------------------------------------------------
// Entry points (called by PLSQLHelper and the other helpers)
// ---------------------------------------------------------------------------------------------

program_unit
	: ( LITERAL_create! ( LITERAL_or! LITERAL_replace! )?
	    ( { wordAhead("editionable") || wordAhead("noneditionable") }? IDENTIFIER! )? )?
	  ( package_unit | function_declaration | procedure_declaration )
	  ( DIVIDE! )? EOF!
	  { #program_unit = make(PROGRAM_UNIT, #program_unit); }
	;

anonymous_block
	: ( LITERAL_declare! ( declaration )* )?
	  body
	  ( DIVIDE! )? EOF!
	  { #anonymous_block = make(ANONYMOUS_BLOCK, #anonymous_block); }
	;

view_query
	: select_statement ( view_constraint )? ( SEMI_COLON! )? EOF!
	  { #view_query = make(VIEW_QUERY, #view_query); }
	;

parse_sql
	: ( select_statement | insert_statement | update_statement | delete_statement | merge_statement )
	  ( SEMI_COLON! )? ( DIVIDE! )? EOF!
	;

parse_statement
	: statement EOF!
	;

parse_query
	: select_statement ( SEMI_COLON! )? EOF!
	;

parse_where
	: ( LITERAL_where! )? where_condition EOF!
	  { #parse_where = make(WHERE_CLAUSE, #parse_where); }
	;

parse_condition
	: sql_condition EOF!
	;

parse_plsql_expression
	: plsql_expression EOF!
	;

parse_declaration
	: declaration EOF!
	;

parse_function_specification
	: LITERAL_function! function_name ( OPEN_PARAN! parameter_declarations CLOSE_PARAN! )? return_type
	  ( function_flag )* ( SEMI_COLON! )? EOF!
	  { #parse_function_specification = make(FUNCTION_SPECIFICATION, orderFlags(#parse_function_specification)); }
	;

parse_procedure_specification
	: LITERAL_procedure! procedure_name ( OPEN_PARAN! parameter_declarations CLOSE_PARAN! )?
	  ( SEMI_COLON! )? EOF!
	  { #parse_procedure_specification = make(PROCEDURE_SPECIFICATION, #parse_procedure_specification); }
	;

// ---------------------------------------------------------------------------------------------
// Names
// ---------------------------------------------------------------------------------------------

/** A name: an identifier, a quoted identifier or a keyword that is not reserved. */
identifier
	: IDENTIFIER
	| QUOTED_IDENTIFIER
	| ( 
	    LITERAL_block | LITERAL_current | LITERAL_current_user | LITERAL_first | LITERAL_found |
	    LITERAL_immediate | LITERAL_last | LITERAL_level | LITERAL_limit | LITERAL_mod |
	    LITERAL_name | LITERAL_type | LITERAL_record | LITERAL_ref | LITERAL_replace |
	    LITERAL_rollup | LITERAL_row | LITERAL_rowcount | LITERAL_segment | LITERAL_standard |
	    LITERAL_locked | LITERAL_write | LITERAL_transaction | LITERAL_body | LITERAL_reverse |
	    LITERAL_interface | LITERAL_use | LITERAL_sample | LITERAL_comment | LITERAL_sets |
	    LITERAL_nocycle | LITERAL_read | LITERAL_isopen | LITERAL_notfound | LITERAL_value |
	    LITERAL_matched | LITERAL_wait | LITERAL_date | LITERAL_timestamp | LITERAL_reject |
	    LITERAL_unlimited | LITERAL_local | LITERAL_time | LITERAL_zone | LITERAL_unbounded |
	    LITERAL_preceding | LITERAL_following | LITERAL_rows | LITERAL_range | LITERAL_grouping |
	    LITERAL_regexp_like | LITERAL_log | LITERAL_errors | LITERAL_scn | LITERAL_save |
	    LITERAL_exceptions | LITERAL_indices | LITERAL_bulk_exceptions | LITERAL_except |
	    LITERAL_empty | LITERAL_a | LITERAL_bulk_rowcount | LITERAL_collect | LITERAL_language |
	    LITERAL_java | LITERAL_partition | LITERAL_skip | LITERAL_pipelined | LITERAL_work |
	    LITERAL_at | LITERAL_authid | LITERAL_array | LITERAL_relies_on | LITERAL_result_cache |
	    LITERAL_cube | LITERAL_only | LITERAL_committed | LITERAL_cycle | LITERAL_keep |
	    LITERAL_dense_rank | LITERAL_constraint | LITERAL_definer | LITERAL_siblings | LITERAL_over |
	    LITERAL_version | LITERAL_document | LITERAL_content | LITERAL_wellformed | LITERAL_yes |
	    LITERAL_no | LITERAL_standalone | LITERAL_the | LITERAL_interval | LITERAL_within |
	    LITERAL_passing | LITERAL_search | LITERAL_depth | LITERAL_breadth | LITERAL_nan |
	    LITERAL_infinite | LITERAL_versions | LITERAL_minvalue | LITERAL_maxvalue | LITERAL_month |
	    LITERAL_year | LITERAL_day | LITERAL_second | LITERAL_next | LITERAL_percent | LITERAL_ties |
	    LITERAL_offset | LITERAL_seed | LITERAL_apply | LITERAL_batch | LITERAL_sequence |
	    LITERAL_ordinality | LITERAL_path | LITERAL_columns | LITERAL_include | LITERAL_exclude |
	    LITERAL_pivot | LITERAL_unpivot | LITERAL_xml | LITERAL_isolation | LITERAL_nulls |
	    LITERAL_rowtype | LITERAL_index | LITERAL_varray | LITERAL_varrying | LITERAL_exception_init |
	    LITERAL_autonomous_transaction | LITERAL_subpartition | LITERAL_check | LITERAL_option |
	    LITERAL_asc | LITERAL_desc | LITERAL_nowait | LITERAL_mode | LITERAL_share |
	    LITERAL_exclusive | LITERAL_serializable | LITERAL_parallel_enable | LITERAL_deterministic |
	    LITERAL_nocopy | LITERAL_serially_reusable | LITERAL_restrict_references | LITERAL_rnds |
	    LITERAL_wnds | LITERAL_rnps | LITERAL_wnps | LITERAL_trust
	   )
	  { currentAST.child.setType(IDENTIFIER); }
	;

/** A name after a dot: any keyword is allowed there (x.first, x.delete, t.type). */
any_identifier
	: identifier
	| ( 
	    LITERAL_select | LITERAL_from | LITERAL_where | LITERAL_and | LITERAL_or | LITERAL_not |
	    LITERAL_in | LITERAL_is | LITERAL_null | LITERAL_between | LITERAL_like | LITERAL_likec |
	    LITERAL_like2 | LITERAL_like4 | LITERAL_group | LITERAL_order | LITERAL_by | LITERAL_having |
	    LITERAL_union | LITERAL_intersect | LITERAL_minus | LITERAL_all | LITERAL_distinct |
	    LITERAL_unique | LITERAL_insert | LITERAL_update | LITERAL_delete | LITERAL_into |
	    LITERAL_values | LITERAL_set | LITERAL_as | LITERAL_on | LITERAL_with | LITERAL_start |
	    LITERAL_connect | LITERAL_prior | LITERAL_begin | LITERAL_end | LITERAL_declare |
	    LITERAL_exception | LITERAL_when | LITERAL_then | LITERAL_else | LITERAL_elsif | LITERAL_if |
	    LITERAL_loop | LITERAL_while | LITERAL_for | LITERAL_forall | LITERAL_case | LITERAL_table |
	    LITERAL_create | LITERAL_procedure | LITERAL_function | LITERAL_package | LITERAL_cursor |
	    LITERAL_of | LITERAL_to | LITERAL_fetch | LITERAL_open | LITERAL_close | LITERAL_exit |
	    LITERAL_continue | LITERAL_return | LITERAL_raise | LITERAL_goto | LITERAL_commit |
	    LITERAL_rollback | LITERAL_savepoint | LITERAL_lock | LITERAL_merge | LITERAL_using |
	    LITERAL_join | LITERAL_inner | LITERAL_outer | LITERAL_left | LITERAL_right | LITERAL_full |
	    LITERAL_natural | LITERAL_cross | LITERAL_exists | LITERAL_default | LITERAL_pragma |
	    LITERAL_returning | LITERAL_subtype | LITERAL_constant | LITERAL_any | LITERAL_some |
	    LITERAL_escape | LITERAL_execute | LITERAL_pipe | LITERAL_connect_by_root | LITERAL_new |
	    LITERAL_cast | LITERAL_treat | LITERAL_multiset | LITERAL_submultiset | LITERAL_member |
	    LITERAL_true | LITERAL_false | LITERAL_bulk | LITERAL_out
	   )
	  { currentAST.child.setType(IDENTIFIER); }
	;

number_literal
	: NUMBER
	| i:INTEGER { #i.setType(NUMBER); }
	;

/** [schema .] name, as SCHEMA_NAME and a node of the given type. */
unit_name[int type]
	: a:identifier! ( DOT! b:any_identifier! )?
	  { #unit_name = #b == null ? make(type, #a) : list(make(SCHEMA_NAME, #a), make(type, #b)); }
	;

/** A dotted name of one to three parts, as the name wrappers qualify() builds. */
qualified_name[int type]
	: a:identifier! ( DOT! b:any_identifier! ( DOT! c:any_identifier! )? )?
	  { #qualified_name = qualify(type, #a, #b, #c); }
	;

package_name : identifier { #package_name = make(PACKAGE_NAME, #package_name); } ;
function_name : identifier { #function_name = make(FUNCTION_NAME, #function_name); } ;
procedure_name : identifier { #procedure_name = make(PROCEDURE_NAME, #procedure_name); } ;
cursor_name : identifier { #cursor_name = make(CURSOR_NAME, #cursor_name); } ;
variable_name : identifier { #variable_name = make(VARIABLE_NAME, #variable_name); } ;
constant_name : identifier { #constant_name = make(CONSTANT_NAME, #constant_name); } ;
label_name : identifier { #label_name = make(LABEL_NAME, #label_name); } ;
exception_name : identifier { #exception_name = make(EXCEPTION_NAME, #exception_name); } ;
field_name : identifier { #field_name = make(FIELD_NAME, #field_name); } ;
subtype_name : identifier { #subtype_name = make(SUBTYPE_NAME, #subtype_name); } ;
parameter_name : identifier { #parameter_name = make(PARAMETER_NAME, #parameter_name); } ;
savepoint_name : identifier { #savepoint_name = make(SAVEPOINT_NAME, #savepoint_name); } ;
index_name : identifier { #index_name = make(INDEX_NAME, #index_name); } ;
type_name : identifier { #type_name = make(TYPE_NAME, #type_name); } ;
column_alias : identifier { #column_alias = make(COLUMN_ALIAS, #column_alias); } ;
table_alias : identifier { #table_alias = make(TABLE_ALIAS, #table_alias); } ;

exception_ref
	: qualified_name[EXCEPTION_NAME]
	  { #exception_ref = make(EXCEPTION, #exception_ref); }
	;

cursor_ref
	: qualified_name[CURSOR_NAME]
	  { #cursor_ref = make(CURSOR, #cursor_ref); }
	;

/** A database link name; a dotted link name is kept as one node. */
dblink!
	{ StringBuffer text = null; }
	: a:identifier { text = new StringBuffer(#a.getText()); }
	  ( DOT b:any_identifier { text.append('.').append(#b.getText()); } )*
	  { #a.setText(text.toString()); #dblink = #a; }
	;

/** TABLE: t, t @ l, s . t or s . t @ l. */
table_name
	: identifier ( DOT any_identifier )? ( AT dblink )?
	  { #table_name = make(TABLE, #table_name); }
	;

/** COLUMN: the names of a column with the dots between them. */
column
	: identifier ( DOT any_identifier )*
	  { #column = make(COLUMN, #column); }
	;

column_list
	: column ( COMMA! column )*
	  { #column_list = make(COLUMN_LIST, #column_list); }
	;

paren_column_list
	: OPEN_PARAN! column_list CLOSE_PARAN!
	;

// ---------------------------------------------------------------------------------------------
// Program units
// ---------------------------------------------------------------------------------------------

package_unit
	{ int type = PACKAGE_HEADER; }
	: LITERAL_package! ( ( LITERAL_body identifier ) => LITERAL_body! { type = PACKAGE_BODY; } )?
	  unit_name[PACKAGE_NAME] ( authid_clause )? ( LITERAL_is! | LITERAL_as! )
	  ( declaration )*
	  ( LITERAL_begin! statement_list )?
	  ( LITERAL_exception! exception_handler_list )?
	  LITERAL_end! ( identifier! )? SEMI_COLON!
	  { #package_unit = make(type, #package_unit); }
	;

authid_clause
	: LITERAL_authid! ( LITERAL_current_user | LITERAL_definer )
	  { #authid_clause = make(AUTHID, #authid_clause); }
	;

/** A function body, or a forward declaration (FUNCTION_SPECIFICATION) when it ends at ";". */
function_declaration
	{ int type = FUNCTION_SPECIFICATION; }
	: LITERAL_function! unit_name[FUNCTION_NAME] ( OPEN_PARAN! parameter_declarations CLOSE_PARAN! )? return_type
	  ( authid_clause | function_flag )*
	  ( SEMI_COLON!
	  | ( LITERAL_is! | LITERAL_as! ) { type = FUNCTION_DECLARATION; } subprogram_body
	  )
	  { #function_declaration = make(type, orderFlags(#function_declaration)); }
	;

/** A procedure body, or a forward declaration (PROCEDURE_SPECIFICATION) when it ends at ";". */
procedure_declaration
	{ int type = PROCEDURE_SPECIFICATION; }
	: LITERAL_procedure! unit_name[PROCEDURE_NAME] ( OPEN_PARAN! parameter_declarations CLOSE_PARAN! )?
	  ( authid_clause )?
	  ( SEMI_COLON!
	  | ( LITERAL_is! | LITERAL_as! ) { type = PROCEDURE_DECLARATION; } subprogram_body
	  )
	  { #procedure_declaration = make(type, #procedure_declaration); }
	;

return_type
	: LITERAL_return! type_specification
	  { #return_type = make(RETURN_TYPE, #return_type); }
	;

function_flag
	: LITERAL_result_cache^ ( LITERAL_relies_on! OPEN_PARAN! ( table_name ( COMMA! table_name )* )? CLOSE_PARAN! )?
	| LITERAL_parallel_enable
	| LITERAL_deterministic
	| LITERAL_pipelined
	;

subprogram_body
	: call_specification
	| ( declaration )* body
	;

call_specification
	: LITERAL_language! LITERAL_java LITERAL_name! QUOTED_STRING SEMI_COLON!
	  { #call_specification = make(CALL_SPECIFICATION, #call_specification); }
	;

/** BEGIN statements [EXCEPTION handlers] END [name] ; */
body
	: LITERAL_begin! statement_list
	  ( LITERAL_exception! exception_handler_list )?
	  LITERAL_end! ( identifier! )? SEMI_COLON!
	;

exception_handler_list
	: ( exception_handler )+
	  { #exception_handler_list = make(EXCEPTION_HANDLER_LIST, #exception_handler_list); }
	;

exception_handler
	: LITERAL_when! exception_list LITERAL_then! statement_list
	  { #exception_handler = make(EXCEPTION_HANDLER, #exception_handler); }
	;

exception_list
	: exception_ref ( LITERAL_or! exception_ref )*
	  { #exception_list = make(EXCEPTION_LIST, #exception_list); }
	;

parameter_declarations
	: parameter_declaration ( COMMA! parameter_declaration )*
	  { #parameter_declarations = make(PARAMETER_DECLARATION_LIST, #parameter_declarations); }
	;

parameter_declaration
	: parameter_name ( LITERAL_in )? ( LITERAL_out ( LITERAL_nocopy )? )? type_specification ( default_value )?
	  { #parameter_declaration = make(PARAMETER_DECLARATION, #parameter_declaration); }
	;

default_value
	: ( ASSIGN! | LITERAL_default! ) plsql_expression
	  { #default_value = make(DEFAULT_VALUE, #default_value); }
	;

// ---------------------------------------------------------------------------------------------
// Types
// ---------------------------------------------------------------------------------------------

type_specification
	: ( ( LITERAL_interval ( LITERAL_day | LITERAL_year ) ) => interval_type
	  | ( variable_node_path ATTRIBUTE ) => variable_node_path ATTRIBUTE! ( LITERAL_type | LITERAL_rowtype )
	  | type_ref
	    ( OPEN_PARAN! number_literal ( IDENTIFIER )? ( COMMA! number_literal )* CLOSE_PARAN! )?
	    ( LITERAL_with ( LITERAL_local )? LITERAL_time! LITERAL_zone! )?
	  )
	  { #type_specification = make(TYPE_SPECIFICATION, #type_specification); }
	;

interval_type
	: LITERAL_interval
	  ( LITERAL_day ( OPEN_PARAN! number_literal CLOSE_PARAN! )? LITERAL_to! LITERAL_second ( OPEN_PARAN! number_literal CLOSE_PARAN! )?
	  | LITERAL_year ( OPEN_PARAN! number_literal CLOSE_PARAN! )? LITERAL_to! LITERAL_month
	  )
	;

/** TYPE: [schema .] [package .] name, or a two-word type such as LONG RAW. */
type_ref
	: a:identifier! ( DOT! b:any_identifier! ( DOT! c:any_identifier! )? )?
	  ( { wordAhead("raw") || wordAhead("precision") || wordAhead("varying") }? d:identifier! )?
	  {
		AST names = qualify(TYPE_NAME, #a, #b, #c);
		if (#d != null) {
			names = list(names, make(TYPE_NAME, #d));
		}
		#type_ref = make(TYPE, names);
	  }
	;

variable_node_path
	: simple_variable_node ( DOT! simple_variable_node )*
	  { #variable_node_path = make(VARIABLE_NODE_LIST, #variable_node_path); }
	;

simple_variable_node
	: any_identifier
	  { #simple_variable_node = make(VARIABLE_NODE, #simple_variable_node); }
	;


// ---------------------------------------------------------------------------------------------
// Declarations
// ---------------------------------------------------------------------------------------------

declaration
	: ( LITERAL_type identifier LITERAL_is ) => type_definition
	| subtype_definition
	| cursor_declaration
	| pragma_declaration
	| function_declaration
	| procedure_declaration
	| ( identifier LITERAL_exception ) => exception_declaration
	| ( identifier LITERAL_constant ) => constant_declaration
	| variable_declaration
	;

variable_declaration
	: variable_name type_specification ( LITERAL_not LITERAL_null )? ( default_value )? SEMI_COLON!
	  { #variable_declaration = make(VARIABLE_DECLARATION, #variable_declaration); }
	;

constant_declaration
	: constant_name LITERAL_constant! type_specification ( LITERAL_not LITERAL_null )? ( default_value )? SEMI_COLON!
	  { #constant_declaration = make(CONSTANT_DECLARATION, #constant_declaration); }
	;

exception_declaration
	: exception_name LITERAL_exception! SEMI_COLON!
	  { #exception_declaration = make(EXCEPTION_DECLARATION, #exception_declaration); }
	;

subtype_definition
	: LITERAL_subtype! subtype_name LITERAL_is! type_specification ( LITERAL_not LITERAL_null )? SEMI_COLON!
	  { #subtype_definition = make(SUBTYPE_DEFINITION, #subtype_definition); }
	;

type_definition
	{ int type = RECORD_TYPE_DEFINITION; }
	: LITERAL_type! type_name LITERAL_is!
	  ( LITERAL_record! OPEN_PARAN! field_declaration ( COMMA! field_declaration )* CLOSE_PARAN!
	  | LITERAL_table! LITERAL_of! type_specification ( LITERAL_not LITERAL_null )?
	    ( LITERAL_index! LITERAL_by! type_specification )?
	    { type = TABLE_TYPE_DEFINITION; }
	  | ( LITERAL_varray! | LITERAL_varrying! LITERAL_array! ) OPEN_PARAN! number_literal CLOSE_PARAN!
	    LITERAL_of! type_specification ( LITERAL_not LITERAL_null )?
	    { type = VARRAY_TYPE_DEFINITION; }
	  | LITERAL_ref! LITERAL_cursor! ( LITERAL_return! type_specification )?
	    { type = REF_CURSOR_TYPE_DEFINITION; }
	  )
	  SEMI_COLON!
	  { #type_definition = make(type, #type_definition); }
	;

field_declaration
	: field_name type_specification ( LITERAL_not LITERAL_null )? ( default_value )?
	  { #field_declaration = make(FIELD_DECLARATION, #field_declaration); }
	;

/** A cursor with its query (CURSOR_DECLARATION) or only its return type (CURSOR_SPECIFICATION). */
cursor_declaration!
	: LITERAL_cursor ( h:HINT_TEXT )? n:cursor_name ( OPEN_PARAN p:parameter_declarations CLOSE_PARAN )?
	  ( LITERAL_return r:type_specification )?
	  ( LITERAL_is s:select_statement SEMI_COLON
	    { #cursor_declaration = make(CURSOR_DECLARATION, list(#h, #n, #p, #r, #s)); }
	  | SEMI_COLON
	    { #cursor_declaration = make(CURSOR_SPECIFICATION, list(#n, #p, #r == null ? null : make(RETURN_TYPE, #r))); }
	  )
	;

pragma_declaration
	{ int type = PRAGMA_AUTONOMOUS_TRANSACTION; }
	: LITERAL_pragma!
	  ( LITERAL_exception_init OPEN_PARAN! exception_name COMMA! ( MINUS )? number_literal CLOSE_PARAN!
	    { type = PRAGMA_EXCEPTION_INIT; }
	  | LITERAL_autonomous_transaction
	  | LITERAL_serially_reusable! { type = PRAGMA_SERIALLY_REUSABLE; }
	  | LITERAL_restrict_references OPEN_PARAN! ( LITERAL_default | function_name ) COMMA! reference_type_list CLOSE_PARAN!
	    { type = PRAGMA_RESTRICT_REFERENCES; }
	  | LITERAL_interface OPEN_PARAN! pragma_argument ( COMMA! pragma_argument )* CLOSE_PARAN!
	    { type = PRAGMA_INTERFACE; }
	  )
	  SEMI_COLON!
	  { #pragma_declaration = make(type, #pragma_declaration); }
	;

reference_type_list
	: reference_type ( COMMA! reference_type )*
	  { #reference_type_list = make(REFERENCE_TYPE_LIST, #reference_type_list); }
	;

reference_type
	: ( LITERAL_rnds | LITERAL_wnds | LITERAL_rnps | LITERAL_wnps | LITERAL_trust )
	  { #reference_type = make(REFERENCE_TYPE, #reference_type); }
	;

pragma_argument
	: plsql_or
	  { #pragma_argument = make(EXPRESSION_LIST, #pragma_argument); }
	;

// ---------------------------------------------------------------------------------------------
// Statements
// ---------------------------------------------------------------------------------------------

statement_list
	: ( labelled_statement )+
	  { #statement_list = make(STATEMENT_LIST, #statement_list); }
	;

labelled_statement
	: ( label )* statement
	  { #labelled_statement = make(LABELLED_STATEMENT, #labelled_statement); }
	;

label
	: START_LABEL! label_name END_LABEL!
	;

statement
	: null_statement
	| if_statement
	| loop_statement
	| forall_statement
	| case_statement
	| block_statement
	| exit_statement
	| continue_statement
	| return_statement
	| raise_statement
	| goto_statement
	| commit_statement
	| rollback_statement
	| savepoint_statement
	| set_transaction_statement
	| lock_table_statement
	| open_statement
	| close_statement
	| fetch_statement
	| execute_immediate_statement
	| pipe_row_statement
	| select_into_statement
	| insert_statement SEMI_COLON!
	| update_statement SEMI_COLON!
	| delete_statement SEMI_COLON!
	| merge_statement SEMI_COLON!
	| assignment_statement
	;

null_statement
	: LITERAL_null! SEMI_COLON!
	  { #null_statement = make(NULL_STATEMENT, null); }
	;

/** An assignment, or a procedure call (a variable with no expression). */
assignment_statement
	: plsql_variable ( ASSIGN! plsql_expression )? SEMI_COLON!
	  { #assignment_statement = make(ASSIGNMENT_STATEMENT, #assignment_statement); }
	;

if_statement
	: LITERAL_if! if_condition LITERAL_then! statement_list
	  ( elsif_part )*
	  ( else_part )?
	  LITERAL_end! LITERAL_if! SEMI_COLON!
	  { #if_statement = make(IF_STATEMENT, #if_statement); }
	;

if_condition
	: plsql_expression
	  { #if_condition = make(IF_CONDITION, #if_condition); }
	;

elsif_part
	: LITERAL_elsif! if_condition LITERAL_then! statement_list
	  { #elsif_part = make(ELSIF_STATEMENT, #elsif_part); }
	;

else_part
	: LITERAL_else! statement_list
	  { #else_part = make(ELSE_STATEMENT, #else_part); }
	;

loop_statement
	: ( LITERAL_while! loop_condition
	  | LITERAL_for! index_name LITERAL_in! for_loop_source
	  )?
	  LITERAL_loop! statement_list LITERAL_end! LITERAL_loop! ( identifier! )? SEMI_COLON!
	  { #loop_statement = make(LOOP_STATEMENT, #loop_statement); }
	;

loop_condition
	: plsql_expression
	  { #loop_condition = make(LOOP_CONDITION, #loop_condition); }
	;

for_loop_source
	: OPEN_PARAN! select_statement CLOSE_PARAN!
	| ( LITERAL_reverse | plsql_or RANGE ) => ( LITERAL_reverse )? loop_lower_limit RANGE! loop_upper_limit
	| cursor_ref ( OPEN_PARAN! parameter_list_items[false] CLOSE_PARAN! )?
	;

loop_lower_limit
	: plsql_expression
	  { #loop_lower_limit = make(LOOP_LOWER_LIMIT, #loop_lower_limit); }
	;

loop_upper_limit
	: plsql_expression
	  { #loop_upper_limit = make(LOOP_UPPER_LIMIT, #loop_upper_limit); }
	;

forall_statement
	: LITERAL_forall! index_name LITERAL_in!
	  ( LITERAL_indices LITERAL_of! plsql_variable ( LITERAL_between plsql_additive LITERAL_and! plsql_additive )?
	  | LITERAL_values LITERAL_of! plsql_variable
	  | loop_lower_limit RANGE! loop_upper_limit
	  )
	  ( LITERAL_save LITERAL_exceptions! )?
	  ( insert_statement SEMI_COLON!
	  | update_statement SEMI_COLON!
	  | delete_statement SEMI_COLON!
	  | merge_statement SEMI_COLON!
	  | execute_immediate_statement
	  )
	  { #forall_statement = make(FORALL_STATEMENT, #forall_statement); }
	;

case_statement
	: LITERAL_case! ( case_object )? ( case_statement_option )+
	  ( LITERAL_else! statement_list )?
	  LITERAL_end! LITERAL_case! ( identifier! )? SEMI_COLON!
	  { #case_statement = make(CASE_STATEMENT, #case_statement); }
	;

case_object
	: plsql_expression
	  { #case_object = make(CASE_EXPRESSION, #case_object); }
	;

case_statement_option
	: LITERAL_when! option_expression LITERAL_then! statement_list
	  { #case_statement_option = make(CASE_OPTION, #case_statement_option); }
	;

option_expression
	: plsql_expression
	  { #option_expression = make(OPTION_EXPRESSION, #option_expression); }
	;

block_statement
	: ( LITERAL_declare! ( declaration )* )? body
	  { #block_statement = make(PLSQL_BLOCK_STATEMENT, #block_statement); }
	;

exit_statement
	: LITERAL_exit! ( label_name )? ( LITERAL_when! exit_condition )? SEMI_COLON!
	  { #exit_statement = make(EXIT_STATEMENT, #exit_statement); }
	;

exit_condition
	: plsql_expression
	  { #exit_condition = make(EXIT_CONDITION, #exit_condition); }
	;

continue_statement
	: LITERAL_continue! ( label_name )? ( LITERAL_when! continue_condition )? SEMI_COLON!
	  { #continue_statement = make(CONTINUE_STATEMENT, #continue_statement); }
	;

continue_condition
	: plsql_expression
	  { #continue_condition = make(CONTINUE_CONDITION, #continue_condition); }
	;

return_statement
	: LITERAL_return! ( return_value )? SEMI_COLON!
	  { #return_statement = make(RETURN_STATEMENT, #return_statement); }
	;

return_value
	: plsql_expression
	  { #return_value = make(RETURN_VALUE, #return_value); }
	;

raise_statement
	: LITERAL_raise! ( exception_ref )? SEMI_COLON!
	  { #raise_statement = make(RAISE_STATEMENT, #raise_statement); }
	;

goto_statement
	: LITERAL_goto! label_name SEMI_COLON!
	  { #goto_statement = make(GOTO_STATEMENT, #goto_statement); }
	;

commit_statement
	: LITERAL_commit! ( LITERAL_work! )? ( LITERAL_comment! plsql_expression )? ( write_clause )? SEMI_COLON!
	  { #commit_statement = make(COMMIT_STATEMENT, #commit_statement); }
	;

write_clause
	: LITERAL_write! ( LITERAL_wait | LITERAL_nowait | LITERAL_batch | LITERAL_immediate )*
	  { #write_clause = make(WRITE_CLAUSE, #write_clause); }
	;

rollback_statement
	: LITERAL_rollback! ( LITERAL_work! )? ( LITERAL_to! ( LITERAL_savepoint! )? savepoint_name )? SEMI_COLON!
	  { #rollback_statement = make(ROLLBACK_STATEMENT, #rollback_statement); }
	;

savepoint_statement
	: LITERAL_savepoint! savepoint_name SEMI_COLON!
	  { #savepoint_statement = make(SAVEPOINT_STATEMENT, #savepoint_statement); }
	;

set_transaction_statement
	: LITERAL_set! LITERAL_transaction!
	  ( LITERAL_read ( LITERAL_only | LITERAL_write )
	  | LITERAL_isolation LITERAL_level ( LITERAL_serializable | LITERAL_read LITERAL_committed )
	  | LITERAL_use LITERAL_rollback LITERAL_segment identifier
	  )?
	  ( LITERAL_name plsql_expression )?
	  SEMI_COLON!
	  { #set_transaction_statement = make(SET_TRANSACTION_STATEMENT, #set_transaction_statement); }
	;

lock_table_statement
	: LITERAL_lock! LITERAL_table! table_reference_list LITERAL_in!
	  ( LITERAL_row ( LITERAL_share | LITERAL_exclusive )
	  | LITERAL_share ( LITERAL_update | LITERAL_row LITERAL_exclusive )?
	  | LITERAL_exclusive
	  )
	  LITERAL_mode!
	  ( LITERAL_nowait | LITERAL_wait number_literal )?
	  SEMI_COLON!
	  { #lock_table_statement = make(LOCK_TABLE_STATEMENT, #lock_table_statement); }
	;

table_reference_list
	: table_reference ( COMMA! table_reference )*
	  { #table_reference_list = make(TABLE_REFERENCE_LIST, #table_reference_list); }
	;

open_statement
	: LITERAL_open! cursor_ref
	  ( OPEN_PARAN! parameter_list_items[false] CLOSE_PARAN!
	  | LITERAL_for! ( select_statement | plsql_expression ( using_clause )? )
	  )?
	  SEMI_COLON!
	  { #open_statement = make(OPEN_STATEMENT, #open_statement); }
	;

close_statement
	: LITERAL_close! cursor_ref SEMI_COLON!
	  { #close_statement = make(CLOSE_STATEMENT, #close_statement); }
	;

fetch_statement
	: LITERAL_fetch! cursor_ref ( into_clause | bulk_collect_into_clause ) SEMI_COLON!
	  { #fetch_statement = make(FETCH_STATEMENT, #fetch_statement); }
	;

into_clause
	: LITERAL_into! variable_list
	  { #into_clause = make(INTO_CLAUSE, #into_clause); }
	;

bulk_collect_into_clause
	: LITERAL_bulk! LITERAL_collect! LITERAL_into! variable_list ( LITERAL_limit! plsql_expression )?
	  { #bulk_collect_into_clause = make(BULK_COLLECT_INTO_CLAUSE, #bulk_collect_into_clause); }
	;

variable_list
	: plsql_variable ( COMMA! plsql_variable )*
	  { #variable_list = make(VARIABLE_LIST, #variable_list); }
	;

execute_immediate_statement
	: LITERAL_execute! LITERAL_immediate! plsql_expression
	  ( into_clause | bulk_collect_into_clause )?
	  ( using_clause )?
	  ( dynamic_return_clause )?
	  SEMI_COLON!
	  { #execute_immediate_statement = make(EXECUTE_IMMEDIATE_STATEMENT, #execute_immediate_statement); }
	;

using_clause
	: LITERAL_using! argument_list
	  { #using_clause = make(USING_CLAUSE, #using_clause); }
	;

argument_list
	: argument ( COMMA! argument )*
	  { #argument_list = make(ARGUMENT_LIST, #argument_list); }
	;

argument
	: ( argument_mode )? plsql_expression
	  { #argument = make(ARGUMENT, #argument); }
	;

argument_mode
	: ( LITERAL_in ( LITERAL_out )? | LITERAL_out )
	  { #argument_mode = make(ARGUMENT_MODE, #argument_mode); }
	;

dynamic_return_clause
	: ( LITERAL_returning! | LITERAL_return! ) ( into_clause | bulk_collect_into_clause )
	  { #dynamic_return_clause = make(DYNAMIC_RETURN_CLAUSE, #dynamic_return_clause); }
	;

pipe_row_statement
	: LITERAL_pipe! LITERAL_row! OPEN_PARAN! plsql_variable CLOSE_PARAN! SEMI_COLON!
	  { #pipe_row_statement = make(PIPE_ROW_STATEMENT, #pipe_row_statement); }
	;

select_into_statement
	: s:select_statement! SEMI_COLON!
	  { #select_into_statement = selectInto(#s); }
	;


// ---------------------------------------------------------------------------------------------
// PL/SQL expressions
// ---------------------------------------------------------------------------------------------

plsql_expression
	: plsql_or
	  { #plsql_expression = make(PLSQL_EXPRESSION, #plsql_expression); }
	;

plsql_expression_list
	: plsql_expression ( COMMA! plsql_expression )*
	  { #plsql_expression_list = make(PLSQL_EXPRESSION_LIST, #plsql_expression_list); }
	;

plsql_or
	: plsql_and ( LITERAL_or^ plsql_and )*
	;

plsql_and
	: plsql_not ( LITERAL_and^ plsql_not )*
	;

plsql_not
	: LITERAL_not^ plsql_not
	| plsql_relational
	;

plsql_relational
	: plsql_additive
	  ( ( EQ^ | NE^ | LT^ | GT^ | LE^ | GE^ ) plsql_additive
	  | LITERAL_is^ ( LITERAL_not )?
	    ( LITERAL_null | LITERAL_nan | LITERAL_infinite | LITERAL_a! LITERAL_set | LITERAL_empty )
	  | ( LITERAL_not )?
	    ( LITERAL_in^ OPEN_PARAN! plsql_expression_list CLOSE_PARAN!
	    | LITERAL_like^ plsql_additive ( LITERAL_escape plsql_additive )?
	    | LITERAL_between^ plsql_additive LITERAL_and! plsql_additive
	    | LITERAL_member^ ( LITERAL_of! )? plsql_additive
	    | LITERAL_submultiset^ ( LITERAL_of! )? plsql_additive
	    )
	  )?
	;

plsql_additive
	: plsql_multiplicative
	  ( ( PLUS^ | MINUS^ | CONCAT^ ) plsql_multiplicative
	  | LITERAL_multiset^ ( LITERAL_union | LITERAL_intersect | LITERAL_except ) ( LITERAL_all | LITERAL_distinct )?
	    plsql_multiplicative
	  )*
	;

plsql_multiplicative
	: plsql_exponent ( ( MULTIPLY^ | DIVIDE^ ) plsql_exponent )*
	;

plsql_exponent
	: plsql_unary ( EXPONENT^ plsql_unary )*
	  ( LITERAL_at^ ( LITERAL_local | LITERAL_time! LITERAL_zone! plsql_unary ) )?
	;

plsql_unary
	: m:MINUS^ { #m.setType(UNARY_MINUS); } plsql_unary
	| p:PLUS^ { #p.setType(UNARY_PLUS); } plsql_unary
	| plsql_atom
	;

plsql_atom
	: number_literal
	| QUOTED_STRING
	| NQUOTED_STRING
	| ALT_QUOTED_STRING
	| NALT_QUOTED_STRING
	| LITERAL_null
	| LITERAL_true
	| LITERAL_false
	| LITERAL_date^ QUOTED_STRING
	| LITERAL_timestamp^ QUOTED_STRING
	| plsql_case_expression
	| plsql_paren_expression
	| LITERAL_new^ type_ref ( OPEN_PARAN! ( plsql_expression_list )? CLOSE_PARAN! )?
	| ( identifier ( DOT any_identifier )* ATTRIBUTE ) => cursor_attribute
	| plsql_variable
	;

/** ( expression ), or an interval: ( expression ) DAY [(n)] TO SECOND [(n)] or YEAR [(n)] TO MONTH. */
plsql_paren_expression
	: OPEN_PARAN^ plsql_or CLOSE_PARAN!
	  ( LITERAL_day^ ( OPEN_PARAN! number_literal CLOSE_PARAN! )? LITERAL_to! LITERAL_second
	    ( OPEN_PARAN! number_literal CLOSE_PARAN! )?
	  | LITERAL_year^ ( OPEN_PARAN! number_literal CLOSE_PARAN! )? LITERAL_to! LITERAL_month
	  )?
	;

cursor_attribute
	: cursor_ref ATTRIBUTE^
	  ( LITERAL_found
	  | LITERAL_notfound
	  | LITERAL_isopen
	  | LITERAL_rowcount
	  | LITERAL_bulk_rowcount ( OPEN_PARAN! plsql_expression CLOSE_PARAN! )?
	  | LITERAL_bulk_exceptions ( OPEN_PARAN! plsql_expression CLOSE_PARAN! )? ( DOT! variable_name )?
	  )
	;

plsql_case_expression
	: LITERAL_case^ ( plsql_expression )? ( plsql_case_when )+ ( plsql_case_else )? LITERAL_end!
	;

plsql_case_when
	: LITERAL_when^ plsql_expression LITERAL_then! plsql_expression
	;

plsql_case_else
	: LITERAL_else^ plsql_expression
	;

plsql_variable
	: variable[false]
	;

/**
 * VARIABLE: a bind variable, or the dotted nodes of a name, each with its argument lists. In SQL
 * the arguments are SQL expressions, in PL/SQL they are PL/SQL expressions.
 */
variable[boolean sql]
	: bind_variable
	  { #variable = make(VARIABLE, #variable); }
	| variable_node[sql] ( DOT! any_variable_node[sql] )*
	  { #variable = make(VARIABLE, make(VARIABLE_NODE_LIST, #variable)); }
	;

bind_variable!
	{ StringBuffer text = null; }
	: b:BIND_VARIABLE { text = new StringBuffer(#b.getText()); }
	  ( DOT n:any_identifier { text.append('.').append(#n.getText()); } )*
	  { #b.setText(text.toString()); #bind_variable = #b; }
	;

variable_node[boolean sql]
	: ( { customFunctionAhead() }? custom_function
	  | { xmlFunctionAhead() }? xml_function
	  | ( LITERAL_cast | LITERAL_treat ) => cast_function
	  | identifier ( { !outerMarkAhead() }? parameter_list[sql] )*
	  )
	  { #variable_node = make(VARIABLE_NODE, #variable_node); }
	;

any_variable_node[boolean sql]
	: any_identifier ( { !outerMarkAhead() }? parameter_list[sql] )*
	  { #any_variable_node = make(VARIABLE_NODE, #any_variable_node); }
	;

parameter_list[boolean sql]
	: OPEN_PARAN! ( parameter[sql] ( COMMA! parameter[sql] )* )? CLOSE_PARAN!
	  { #parameter_list = make(PARAMETER_LIST, #parameter_list); }
	;

parameter_list_items[boolean sql]
	: parameter[sql] ( COMMA! parameter[sql] )*
	  { #parameter_list_items = make(PARAMETER_LIST, #parameter_list_items); }
	;

parameter[boolean sql]
	: ( ( identifier ASSOCIATION ) => parameter_name ASSOCIATION! )?
	  ( { sql }? sql_expression | plsql_expression )
	  { #parameter = make(PARAMETER, #parameter); }
	;

custom_function
	: { wordAhead("trim") }? trim_function
	| { wordAhead("extract") }? IDENTIFIER OPEN_PARAN! variable_name LITERAL_from! sql_expression CLOSE_PARAN!
	  { #custom_function = make(CUSTOM_FUNCTION, #custom_function); }
	| IDENTIFIER OPEN_PARAN! sql_expression ( { wordAhead("ignore") }? IDENTIFIER LITERAL_nulls! )? CLOSE_PARAN!
	  ( { wordAhead("ignore") }? IDENTIFIER LITERAL_nulls! )?
	  ( analytic_clause )?
	  { #custom_function = make(CUSTOM_FUNCTION, #custom_function); }
	;

/** XMLDB_EXPRESSION: the function name, then the arguments the walker reads for it. */
xml_function
	: ( { wordAhead("xmlelement") }? IDENTIFIER OPEN_PARAN! ( LITERAL_name! )? identifier
	    ( ( COMMA IDENTIFIER OPEN_PARAN ) => COMMA! xml_attributes_clause )?
	    ( COMMA! sql_expression )* CLOSE_PARAN!
	  | { wordAhead("xmlforest") || wordAhead("xmlcolattval") }? IDENTIFIER OPEN_PARAN!
	    xml_attribute ( COMMA! xml_attribute )* CLOSE_PARAN!
	  | { wordAhead("xmlconcat") || wordAhead("xmltype") }? IDENTIFIER OPEN_PARAN!
	    ( sql_expression ( COMMA! sql_expression )* )? CLOSE_PARAN!
	  | { wordAhead("xmlagg") }? IDENTIFIER OPEN_PARAN! sql_expression ( order_by_clause )? CLOSE_PARAN!
	  | { wordAhead("xmlparse") }? IDENTIFIER OPEN_PARAN! ( LITERAL_document | LITERAL_content ) sql_expression
	    ( LITERAL_wellformed )? CLOSE_PARAN!
	  | { wordAhead("xmlserialize") }? IDENTIFIER OPEN_PARAN! ( LITERAL_document | LITERAL_content ) sql_expression
	    ( LITERAL_as! type_specification )? CLOSE_PARAN!
	  | { wordAhead("xmlpi") }? IDENTIFIER OPEN_PARAN! ( LITERAL_name! )? identifier ( COMMA! sql_expression )?
	    CLOSE_PARAN!
	  | { wordAhead("xmlroot") }? IDENTIFIER OPEN_PARAN! sql_expression COMMA! LITERAL_version
	    ( LITERAL_no LITERAL_value! | sql_expression )
	    ( COMMA! LITERAL_standalone ( LITERAL_yes | LITERAL_no ( LITERAL_value )? ) )? CLOSE_PARAN!
	  | { wordAhead("xmlquery") }? IDENTIFIER OPEN_PARAN! sql_expression ( xml_passing_clause )?
	    ( LITERAL_returning! LITERAL_content! )? ( LITERAL_null LITERAL_on! LITERAL_empty! )? CLOSE_PARAN!
	  | IDENTIFIER OPEN_PARAN! sql_expression CLOSE_PARAN!
	  )
	  { #xml_function = make(XMLDB_EXPRESSION, #xml_function); }
	;

xml_attributes_clause
	: IDENTIFIER OPEN_PARAN! xml_attribute ( COMMA! xml_attribute )* CLOSE_PARAN!
	  { #xml_attributes_clause = make(XMLATTR_CLAUSE, #xml_attributes_clause); }
	;

xml_attribute
	: sql_expression ( LITERAL_as! column_alias | { LA(1) != LITERAL_columns }? column_alias )?
	  { #xml_attribute = make(XMLATTR, #xml_attribute); }
	;

xml_passing_clause
	: LITERAL_passing! ( LITERAL_by! LITERAL_value )? xml_attribute ( COMMA! xml_attribute )*
	  { #xml_passing_clause = make(XML_PASSING_CLAUSE, #xml_passing_clause); }
	;

/**
 * TRIM: the name, the trim type, the trim character and FROM with the trimmed value. TRIM(x) has
 * no FROM in the source; it is given one, so that x is the trimmed value (TRIM(FROM x)).
 */
trim_function!
	: n:IDENTIFIER OPEN_PARAN
	  ( { wordAhead("both") || wordAhead("leading") || wordAhead("trailing") }? t:IDENTIFIER )?
	  ( e:sql_expression )? ( f:LITERAL_from v:sql_expression )?
	  CLOSE_PARAN
	  {
		if (#f == null && #e != null) {
			#f = astFactory.create(LITERAL_from, "FROM");
			#v = #e;
			#e = null;
		}
		#trim_function = make(CUSTOM_FUNCTION, list(#n, #t, #e, #f, #v));
	  }
	;

cast_function
	: ( LITERAL_cast | LITERAL_treat ) OPEN_PARAN!
	  ( ( LITERAL_multiset OPEN_PARAN ) => multiset_query | sql_expression )
	  LITERAL_as! type_specification CLOSE_PARAN!
	  { #cast_function = make(CAST_EXPRESSION, #cast_function); }
	;

/** MULTISET (query): the MULTISET marker, then the select statement. */
multiset_query
	: LITERAL_multiset OPEN_PARAN! select_statement CLOSE_PARAN!
	;

// ---------------------------------------------------------------------------------------------
// SQL expressions and conditions
// ---------------------------------------------------------------------------------------------

sql_expression
	: sql_additive
	  { #sql_expression = make(EXPRESSION, #sql_expression); }
	;

sql_expression_list
	: sql_expression ( COMMA! sql_expression )*
	  { #sql_expression_list = make(EXPRESSION_LIST, #sql_expression_list); }
	;

paren_expression_list
	: OPEN_PARAN! sql_expression_list CLOSE_PARAN!
	;

sql_additive
	: sql_multiplicative
	  ( ( PLUS^ | MINUS^ | CONCAT^ ) sql_multiplicative
	  | LITERAL_multiset^ ( LITERAL_union | LITERAL_intersect | LITERAL_except ) ( LITERAL_all | LITERAL_distinct )?
	    sql_multiplicative
	  )*
	;

/** A "/" right before the end of the text is the SQL*Plus terminator, not a division. */
sql_multiplicative
	: sql_unary
	  ( MULTIPLY^ sql_unary
	  | { LA(2) != EOF }? DIVIDE^ sql_unary
	  )*
	;

sql_unary
	: m:MINUS^ { #m.setType(UNARY_MINUS); } sql_unary
	| p:PLUS^ { #p.setType(UNARY_PLUS); } sql_unary
	| LITERAL_prior^ sql_unary
	| LITERAL_connect_by_root^ sql_unary
	| sql_time_zone
	;

/** An atom, or expr AT LOCAL / AT TIME ZONE expr. */
sql_time_zone!
	: a:sql_atom
	  ( t:LITERAL_at ( l:LITERAL_local | LITERAL_time LITERAL_zone z:sql_expression ) )?
	  {
		if (#t == null) {
			#sql_time_zone = #a;
		} else {
			#t.setFirstChild(list(timeZoneOperand(#a), #l, #z));
			#sql_time_zone = #t;
		}
	  }
	;

sql_atom
	: number_literal
	| QUOTED_STRING
	| NQUOTED_STRING
	| ALT_QUOTED_STRING
	| NALT_QUOTED_STRING
	| LITERAL_null
	| LITERAL_date^ QUOTED_STRING
	| LITERAL_timestamp^ QUOTED_STRING
	| sql_case_expression
	| ( OPEN_PARAN ( LITERAL_select | LITERAL_with ) ) => sub_select
	| sql_paren_expression
	| LITERAL_cursor^ sub_select
	| ( identifier OPEN_PARAN ( MULTIPLY | LITERAL_distinct | LITERAL_all | LITERAL_unique ) ) => sql_function
	| sql_name
	;

/** ( expression ), or an interval: ( expression ) DAY [(n)] TO SECOND [(n)] or YEAR [(n)] TO MONTH. */
sql_paren_expression
	: OPEN_PARAN^ sql_expression CLOSE_PARAN!
	  ( LITERAL_day^ ( OPEN_PARAN! number_literal CLOSE_PARAN! )? LITERAL_to! LITERAL_second
	    ( OPEN_PARAN! number_literal CLOSE_PARAN! )?
	  | LITERAL_year^ ( OPEN_PARAN! number_literal CLOSE_PARAN! )? LITERAL_to! LITERAL_month
	  )?
	;

/** ( query ) as SUB_SELECT_STATEMENT. */
sub_select
	: OPEN_PARAN! select_statement CLOSE_PARAN!
	  { #sub_select = make(SUB_SELECT_STATEMENT, #sub_select); }
	;

/** A column, a function call or a bind variable, shaped by sqlName(). */
sql_name!
	{ boolean outer = false; }
	: v:variable[true]
	  ( { outerMarkAhead() }? OPEN_PARAN PLUS CLOSE_PARAN { outer = true; } )?
	  ( a:analytic_clause )?
	  { #sql_name = sqlName(#v, outer, #a); }
	;

sql_function
	: function_name OPEN_PARAN!
	  ( LITERAL_distinct | LITERAL_all | LITERAL_unique )?
	  ( MULTIPLY | sql_expression ( COMMA! sql_expression )* )
	  CLOSE_PARAN!
	  ( analytic_clause )?
	  { #sql_function = make(FUNCTION, #sql_function); }
	;

analytic_clause
	: ( LITERAL_over OPEN_PARAN! ( query_partition_clause )? ( order_by_clause ( windowing_clause )? )? CLOSE_PARAN!
	  | LITERAL_keep OPEN_PARAN! LITERAL_dense_rank! ( LITERAL_first | LITERAL_last ) order_by_clause CLOSE_PARAN!
	    ( LITERAL_over! OPEN_PARAN! ( query_partition_clause )? CLOSE_PARAN! )?
	  | LITERAL_within LITERAL_group! OPEN_PARAN! order_by_clause CLOSE_PARAN!
	    ( LITERAL_over! OPEN_PARAN! ( query_partition_clause )? CLOSE_PARAN! )?
	  )
	  { #analytic_clause = make(ANALYTIC_CLAUSE, #analytic_clause); }
	;

query_partition_clause
	: LITERAL_partition! LITERAL_by! sql_expression ( COMMA! sql_expression )*
	  { #query_partition_clause = make(QUERY_PARTITION_CLAUSE, #query_partition_clause); }
	;

windowing_clause
	: ( LITERAL_rows | LITERAL_range )
	  ( LITERAL_between window_bound LITERAL_and window_bound
	  | window_bound
	  )
	  { #windowing_clause = make(WINDOWING_CLAUSE, #windowing_clause); }
	;

window_bound
	: LITERAL_current LITERAL_row
	| LITERAL_unbounded ( LITERAL_preceding | LITERAL_following )
	| sql_expression ( LITERAL_preceding | LITERAL_following )
	;

sql_case_expression
	: LITERAL_case^
	  ( ( sql_simple_case_when )+
	  | sql_expression ( sql_simple_case_when )+
	  )
	  ( sql_case_else )?
	  LITERAL_end!
	;

sql_simple_case_when
	: LITERAL_when^
	  ( ( sql_expression LITERAL_then ) => sql_expression
	  | sql_condition
	  )
	  LITERAL_then! sql_expression
	;

sql_case_else
	: LITERAL_else^ sql_expression
	;

sql_condition
	: sql_or
	  { #sql_condition = make(CONDITION, #sql_condition); }
	;

sql_or
	: sql_and ( LITERAL_or^ sql_and )*
	;

sql_and
	: sql_not ( LITERAL_and^ sql_not )*
	;

sql_not
	: LITERAL_not^ sql_not
	| sql_simple_condition
	;

sql_simple_condition
	: ( OPEN_PARAN sql_condition CLOSE_PARAN ) => OPEN_PARAN^ sql_condition CLOSE_PARAN!
	| LITERAL_exists^ sub_select
	| LITERAL_regexp_like^ OPEN_PARAN! sql_expression COMMA! sql_expression ( COMMA! sql_expression )? CLOSE_PARAN!
	| ( OPEN_PARAN sql_expression COMMA ) => paren_expression_list
	  ( ( EQ^ | NE^ | LT^ | GT^ | LE^ | GE^ ) ( LITERAL_any | LITERAL_all | LITERAL_some )? list_comparand
	  | ( LITERAL_not )? LITERAL_in^ list_comparand
	  )
	| sql_expression
	  ( ( EQ^ | NE^ | LT^ | GT^ | LE^ | GE^ )
	    ( ( LITERAL_any | LITERAL_all | LITERAL_some ) list_comparand
	    | sql_expression
	    )
	  | LITERAL_is^ ( LITERAL_not )?
	    ( LITERAL_null | LITERAL_nan | LITERAL_infinite | LITERAL_a! LITERAL_set | LITERAL_empty )
	  | ( LITERAL_not )?
	    ( LITERAL_in^ in_comparand
	    | ( LITERAL_like^ | LITERAL_likec^ | LITERAL_like2^ | LITERAL_like4^ ) sql_expression ( LITERAL_escape sql_expression )?
	    | LITERAL_between^ sql_expression LITERAL_and! sql_expression
	    | LITERAL_member^ ( LITERAL_of! )? sql_expression
	    | LITERAL_submultiset^ ( LITERAL_of! )? sql_expression
	    )
	  )
	;

/** The right side of a comparison with a list: a query or one or more lists. */
list_comparand
	: ( OPEN_PARAN ( LITERAL_select | LITERAL_with ) ) => sub_select
	| ( OPEN_PARAN OPEN_PARAN ) => OPEN_PARAN! paren_expression_list ( COMMA! paren_expression_list )* CLOSE_PARAN!
	| paren_expression_list
	;

in_comparand
	: ( OPEN_PARAN ( LITERAL_select | LITERAL_with ) ) => sub_select
	| paren_expression_list
	| sql_expression
	;


// ---------------------------------------------------------------------------------------------
// Queries
// ---------------------------------------------------------------------------------------------

select_statement
	: ( subquery_factoring_clause )? subquery
	  ( order_by_clause )?
	  ( row_limiting_clause )?
	  ( for_update_clause ( order_by_clause )? )?
	  { #select_statement = make(SELECT_STATEMENT, #select_statement); }
	;

subquery_factoring_clause
	: LITERAL_with! subquery_factor ( COMMA! subquery_factor )*
	  { #subquery_factoring_clause = make(SUBQUERY_FACTORING_CLAUSE, #subquery_factoring_clause); }
	;

subquery_factor
	: identifier ( OPEN_PARAN! column_alias_list CLOSE_PARAN! )? LITERAL_as! sub_select
	  ( search_clause )? ( cycle_clause )?
	  { #subquery_factor = make(SUBQUERY_FACTOR, #subquery_factor); }
	;

search_clause
	: LITERAL_search! ( LITERAL_depth | LITERAL_breadth ) LITERAL_first! LITERAL_by! search_order_column_list
	  LITERAL_set! identifier
	  { #search_clause = make(SEARCH_CLAUSE, #search_clause); }
	;

search_order_column_list
	: search_order_column ( COMMA! search_order_column )*
	  { #search_order_column_list = make(SEARCH_ORDER_COL_LIST, #search_order_column_list); }
	;

search_order_column
	: identifier ( LITERAL_asc | LITERAL_desc )? ( LITERAL_nulls ( LITERAL_first | LITERAL_last ) )?
	  { #search_order_column = make(SEARCH_ORDER_COLUMN, #search_order_column); }
	;

cycle_clause
	: LITERAL_cycle! column_alias_list LITERAL_set! identifier LITERAL_to! sql_expression LITERAL_default! sql_expression
	  { #cycle_clause = make(CYCLE_CLAUSE, #cycle_clause); }
	;

column_alias_list
	: column_alias ( COMMA! column_alias )*
	  { #column_alias_list = make(COLUMN_ALIAS_LIST, #column_alias_list); }
	;

/** SUBQUERY: a query block or a bracketed subquery, then an optional set operation. */
subquery
	: ( OPEN_PARAN! subquery CLOSE_PARAN! | query_block )
	  ( set_type subquery )?
	  { #subquery = make(SUBQUERY, #subquery); }
	;

set_type
	: ( LITERAL_union ( LITERAL_all )? | LITERAL_intersect | LITERAL_minus )
	  { #set_type = make(SET_TYPE, #set_type); }
	;

query_block
	: LITERAL_select! select_clause
	  ( into_clause | bulk_collect_into_clause )?
	  from_clause
	  ( where_clause )?
	  ( hierarchical_clause )?
	  ( group_by_clause )?
	  { #query_block = make(QUERY_BLOCK, #query_block); }
	;

select_clause
	: ( HINT_TEXT )? ( LITERAL_all | LITERAL_distinct | LITERAL_unique )? select_expression_list
	  { #select_clause = make(SELECT_CLAUSE, #select_clause); }
	;

select_expression_list
	: ( MULTIPLY
	  | select_expression ( COMMA! select_expression )*
	  )
	  { #select_expression_list = make(SELECT_EXPRESSION_LIST, #select_expression_list); }
	;

select_expression
	: ( ( identifier DOT ( MULTIPLY | any_identifier DOT MULTIPLY ) ) => all_column
	  | sql_expression ( ( LITERAL_as! )? column_alias )?
	  )
	  { #select_expression = make(SELECT_EXPRESSION, #select_expression); }
	;

all_column
	: identifier ( ( DOT any_identifier DOT ) => DOT any_identifier )? DOT! MULTIPLY!
	  { #all_column = make(ALL_COLUMN, make(TABLE, #all_column)); }
	;

from_clause
	: LITERAL_from! join_clause_list
	  { #from_clause = make(FROM_CLAUSE, #from_clause); }
	;

join_clause_list
	: join_item ( COMMA! join_item )*
	  { #join_clause_list = make(JOIN_CLAUSE_LIST, #join_clause_list); }
	;

join_item
	: ( OPEN_PARAN join_clause CLOSE_PARAN ) => OPEN_PARAN^ join_clause CLOSE_PARAN!
	| join_clause
	;

join_clause
	: table_reference ( join )*
	  { #join_clause = make(JOIN_CLAUSE, #join_clause); }
	;

join
	: ( LITERAL_cross | LITERAL_outer ) LITERAL_apply^ table_reference
	| ( LITERAL_natural ( LITERAL_left | LITERAL_right | LITERAL_full )? ( LITERAL_outer! | LITERAL_inner! )?
	  | LITERAL_cross
	  | ( LITERAL_left | LITERAL_right | LITERAL_full ) ( LITERAL_outer! )?
	  | LITERAL_inner!
	  )?
	  LITERAL_join^ table_reference
	  ( LITERAL_on! sql_condition
	  | LITERAL_using! paren_expression_list
	  )?
	;

/** TABLE_REFERENCE, with the alias placed before a pivot clause as the walker reads it. */
table_reference!
	: ( o:LITERAL_only | t:LITERAL_the )?
	  q:query_table_expression
	  ( f:flashback_clause )?
	  ( p:pivot_clause | u:unpivot_clause )?
	  ( { aliasAllowed() }? a:table_alias )?
	  { #table_reference = make(TABLE_REFERENCE, list(#o, #t, #q, #f, #a, #p, #u)); }
	;

query_table_expression
	: ( ( OPEN_PARAN ( LITERAL_select | LITERAL_with | OPEN_PARAN ) ) => sub_table_select
	  | LITERAL_table! table_collection_expression
	  | { wordAhead("xmltable") && LA(2) == OPEN_PARAN }? xml_table
	  | identifier ( DOT any_identifier )?
	    ( AT dblink
	    | LITERAL_partition OPEN_PARAN! identifier CLOSE_PARAN!
	    | LITERAL_subpartition OPEN_PARAN! identifier CLOSE_PARAN!
	    )?
	    ( sample_clause )?
	  )
	  { #query_table_expression = make(QUERY_TABLE_EXPRESSION, #query_table_expression); }
	;

/** XMLTABLE ([XMLNAMESPACES (...),] xpath [PASSING ...] [RETURNING SEQUENCE BY REF] [COLUMNS ...]) */
xml_table
	: IDENTIFIER! OPEN_PARAN!
	  ( { wordAhead("xmlnamespaces") }? xml_namespaces_clause COMMA! )?
	  sql_expression ( xml_table_options )?
	  CLOSE_PARAN!
	  { #xml_table = make(XMLTABLE, #xml_table); }
	;

xml_namespaces_clause
	: IDENTIFIER! OPEN_PARAN!
	  ( xml_namespace_list ( COMMA! LITERAL_default! sql_expression )?
	  | LITERAL_default! sql_expression
	  )
	  CLOSE_PARAN!
	  { #xml_namespaces_clause = make(XMLNAMESPACE_CLAUSE, #xml_namespaces_clause); }
	;

xml_namespace_list
	: xml_attribute ( ( COMMA sql_expression ) => COMMA! xml_attribute )*
	  { #xml_namespace_list = make(XMLATTR_LIST, #xml_namespace_list); }
	;

xml_table_options
	: ( xml_passing_clause ( xml_table_options_rest )? | xml_table_options_rest )
	  { #xml_table_options = make(XMLTABLE_OPTIONS, #xml_table_options); }
	;

xml_table_options_rest
	: LITERAL_returning! { wordAhead("sequence") }? IDENTIFIER! LITERAL_by! LITERAL_ref ( xml_table_columns )?
	| xml_table_columns
	;

xml_table_columns
	: LITERAL_columns! xml_table_column ( COMMA! xml_table_column )*
	  { #xml_table_columns = make(XMLTABLE_COLUMN_LIST, #xml_table_columns); }
	;

xml_table_column
	: column
	  ( LITERAL_for! LITERAL_ordinality
	  | { wordAhead("xmltype") }? IDENTIFIER ( OPEN_PARAN! { wordAhead("sequence") }? IDENTIFIER! CLOSE_PARAN! LITERAL_by! LITERAL_ref )?
	    ( LITERAL_path sql_expression )? ( LITERAL_default sql_expression )?
	  | type_specification ( LITERAL_path sql_expression )? ( LITERAL_default sql_expression )?
	  )
	  { #xml_table_column = make(XMLTABLE_COLUMN, #xml_table_column); }
	;

sub_table_select
	: OPEN_PARAN^ select_statement ( subquery_restriction_clause )? CLOSE_PARAN!
	;

subquery_restriction_clause
	: LITERAL_with! ( LITERAL_read LITERAL_only! | LITERAL_check LITERAL_option! ( LITERAL_constraint! identifier )? )
	  { #subquery_restriction_clause = make(SUBQUERY_RESTRICTION_CLAUSE, #subquery_restriction_clause); }
	;

table_collection_expression
	: OPEN_PARAN! sql_expression CLOSE_PARAN!
	  ( { outerMarkAhead() }? OPEN_PARAN! PLUS CLOSE_PARAN! )?
	  { #table_collection_expression = make(TABLE_COLLECTION_EXPRESSION, #table_collection_expression); }
	;

sample_clause
	: LITERAL_sample! ( LITERAL_block )? OPEN_PARAN! sql_expression CLOSE_PARAN!
	  ( LITERAL_seed! OPEN_PARAN! sql_expression CLOSE_PARAN! )?
	  { #sample_clause = make(SAMPLE_CLAUSE, #sample_clause); }
	;

flashback_clause
	: LITERAL_as! LITERAL_of! ( LITERAL_scn | LITERAL_timestamp ) sql_expression
	  { #flashback_clause = make(FLASHBACK_CLAUSE, #flashback_clause); }
	| LITERAL_versions! LITERAL_between! ( LITERAL_scn | LITERAL_timestamp )
	  ( LITERAL_minvalue | sql_expression ) LITERAL_and! ( LITERAL_maxvalue | sql_expression )
	  { #flashback_clause = make(FLASHBACK_VERSIONS_CLAUSE, #flashback_clause); }
	;

pivot_clause
	: LITERAL_pivot! ( LITERAL_xml )? OPEN_PARAN! pivot_expression ( COMMA! pivot_expression )*
	  pivot_for_clause pivot_in_clause CLOSE_PARAN!
	  { #pivot_clause = make(PIVOT_CLAUSE, #pivot_clause); }
	;

pivot_expression
	: sql_expression ( ( LITERAL_as! )? column_alias )?
	  { #pivot_expression = make(PIVOT_EXPRESSION, #pivot_expression); }
	;

pivot_for_clause
	: LITERAL_for! ( column | paren_column_list )
	  { #pivot_for_clause = make(PIVOT_FOR_CLAUSE, #pivot_for_clause); }
	;

pivot_in_clause
	: LITERAL_in! OPEN_PARAN!
	  ( ( LITERAL_select | LITERAL_with ) => subquery
	  | pivot_in_expression ( COMMA! pivot_in_expression )*
	  )
	  CLOSE_PARAN!
	  { #pivot_in_clause = make(PIVOT_IN_CLAUSE, #pivot_in_clause); }
	;

pivot_in_expression
	: ( LITERAL_any
	  | ( OPEN_PARAN sql_expression COMMA ) => paren_expression_list ( ( LITERAL_as! )? column_alias )?
	  | sql_expression ( ( LITERAL_as! )? column_alias )?
	  )
	  { #pivot_in_expression = make(PIVOT_IN_EXPRESSION, #pivot_in_expression); }
	;

unpivot_clause
	: LITERAL_unpivot! ( ( LITERAL_include | LITERAL_exclude ) LITERAL_nulls! )?
	  OPEN_PARAN! ( column | paren_column_list ) pivot_for_clause unpivot_in_clause CLOSE_PARAN!
	  { #unpivot_clause = make(UNPIVOT_CLAUSE, #unpivot_clause); }
	;

unpivot_in_clause
	: LITERAL_in! OPEN_PARAN! unpivot_in_expression ( COMMA! unpivot_in_expression )* CLOSE_PARAN!
	  { #unpivot_in_clause = make(UNPIVOT_IN_CLAUSE, #unpivot_in_clause); }
	;

unpivot_in_expression
	: ( column | paren_column_list )
	  ( LITERAL_as! ( unpivot_literal | OPEN_PARAN! unpivot_literal ( COMMA! unpivot_literal )* CLOSE_PARAN! ) )?
	  { #unpivot_in_expression = make(UNPIVOT_IN_EXPRESSION, #unpivot_in_expression); }
	;

unpivot_literal
	: number_literal | QUOTED_STRING | NQUOTED_STRING | ALT_QUOTED_STRING | NALT_QUOTED_STRING
	;

where_clause
	: LITERAL_where! where_condition
	  { #where_clause = make(WHERE_CLAUSE, #where_clause); }
	;

where_condition
	: ( LITERAL_current LITERAL_of ) => LITERAL_current! LITERAL_of! cursor_ref
	| sql_condition
	;

hierarchical_clause
	: ( start_with_clause ( connect_by_clause )?
	  | connect_by_clause ( start_with_clause )?
	  )
	  { #hierarchical_clause = make(HIERARCHICAL_CLAUSE, #hierarchical_clause); }
	;

start_with_clause
	: LITERAL_start! LITERAL_with! sql_condition
	  { #start_with_clause = make(START_WITH_CLAUSE, #start_with_clause); }
	;

connect_by_clause
	: LITERAL_connect! LITERAL_by! ( LITERAL_nocycle )? sql_condition
	  { #connect_by_clause = make(CONNECT_BY_CLAUSE, #connect_by_clause); }
	;

group_by_clause
	: ( LITERAL_group! LITERAL_by! grouping_expression_list ( having_clause )?
	  | having_clause ( LITERAL_group! LITERAL_by! grouping_expression_list )?
	  )
	  { #group_by_clause = make(GROUPBY_CLAUSE, #group_by_clause); }
	;

having_clause
	: LITERAL_having! sql_condition
	  { #having_clause = make(HAVING_CLAUSE, #having_clause); }
	;

grouping_expression_list
	: grouping_expression ( COMMA! grouping_expression )*
	  { #grouping_expression_list = make(GROUPING_EXPRESSION_LIST, #grouping_expression_list); }
	;

grouping_expression
	: ( ( ( LITERAL_rollup | LITERAL_cube ) OPEN_PARAN ) => rollup_cube_clause
	  | ( LITERAL_grouping LITERAL_sets ) => grouping_sets_clause
	  | ( OPEN_PARAN sql_expression COMMA ) => paren_expression_list
	  | sql_expression
	  )
	  { #grouping_expression = make(GROUPING_EXPRESSION, #grouping_expression); }
	;

rollup_cube_clause
	: ( LITERAL_rollup | LITERAL_cube ) OPEN_PARAN! grouping_item ( COMMA! grouping_item )* CLOSE_PARAN!
	  { #rollup_cube_clause = make(ROLLUP_CUBE_CLAUSE, #rollup_cube_clause); }
	;

grouping_sets_clause
	: LITERAL_grouping! LITERAL_sets! OPEN_PARAN!
	  ( ( ( LITERAL_rollup | LITERAL_cube ) OPEN_PARAN ) => rollup_cube_clause
	  | grouping_item ( COMMA! grouping_item )*
	  )
	  CLOSE_PARAN!
	  { #grouping_sets_clause = make(GROUPING_SETS_CLAUSE, #grouping_sets_clause); }
	;

grouping_item
	: ( paren_expression_list ( COMMA | CLOSE_PARAN ) ) => paren_expression_list
	| ( OPEN_PARAN CLOSE_PARAN ) => OPEN_PARAN! CLOSE_PARAN!
	  { #grouping_item = make(EXPRESSION_LIST, null); }
	| sql_expression
	;

order_by_clause
	: LITERAL_order! ( LITERAL_siblings )? LITERAL_by! ordering_expression_list
	  { #order_by_clause = make(ORDERBY_CLAUSE, #order_by_clause); }
	;

ordering_expression_list
	: ordering_expression ( COMMA! ordering_expression )*
	  { #ordering_expression_list = make(ORDERING_EXPRESSION_LIST, #ordering_expression_list); }
	;

ordering_expression
	: sql_expression ( LITERAL_asc | LITERAL_desc )? ( LITERAL_nulls ( LITERAL_first | LITERAL_last ) )?
	  { #ordering_expression = make(ORDERING_EXPRESSION, #ordering_expression); }
	;

for_update_clause
	: LITERAL_for! LITERAL_update! ( LITERAL_of! column_list )?
	  ( LITERAL_nowait | LITERAL_wait number_literal | LITERAL_skip LITERAL_locked! )?
	  { #for_update_clause = make(FOR_UPDATE_CLAUSE, #for_update_clause); }
	;

row_limiting_clause
	: ( LITERAL_offset number_literal ( LITERAL_row | LITERAL_rows )? ( fetch_part )?
	  | fetch_part
	  )
	  { #row_limiting_clause = make(ROW_LIMITING_CLAUSE, #row_limiting_clause); }
	;

fetch_part
	: LITERAL_fetch ( LITERAL_first | LITERAL_next ) ( number_literal ( LITERAL_percent )? )?
	  ( LITERAL_row | LITERAL_rows ) ( LITERAL_only | LITERAL_with LITERAL_ties )
	;

view_constraint
	: LITERAL_with ( LITERAL_read LITERAL_only | LITERAL_check LITERAL_option ( LITERAL_constraint identifier )? )
	  { #view_constraint = make(VIEW_CONSTRAINT, #view_constraint); }
	;

// ---------------------------------------------------------------------------------------------
// DML
// ---------------------------------------------------------------------------------------------

insert_statement
	: LITERAL_insert! ( HINT_TEXT )? ( single_table_insert | multi_table_insert )
	  { #insert_statement = make(INSERT_STATEMENT, #insert_statement); }
	;

single_table_insert
	: insert_into_clause
	  ( values_clause ( returning_clause )?
	  | select_statement
	  )
	  ( error_logging_clause )?
	  { #single_table_insert = make(SINGLE_TABLE_INSERT, #single_table_insert); }
	;

insert_into_clause
	: LITERAL_into! query_table_expression ( { aliasAllowed() }? table_alias )?
	  ( ( OPEN_PARAN identifier ) => paren_column_list )?
	  { #insert_into_clause = make(INSERT_INTO_CLAUSE, #insert_into_clause); }
	;

values_clause
	: LITERAL_values!
	  ( OPEN_PARAN value_item ( COMMA! value_item )* CLOSE_PARAN!
	  | sql_expression
	  )
	  { #values_clause = make(VALUES_CLAUSE, #values_clause); }
	;

value_item
	: LITERAL_default
	| sql_expression
	;

returning_clause
	: ( LITERAL_returning! | LITERAL_return! ) sql_expression ( COMMA! sql_expression )*
	  ( into_clause | bulk_collect_into_clause )
	  { #returning_clause = make(RETURNING_CLAUSE, #returning_clause); }
	;

multi_table_insert
	: ( LITERAL_all! ( insert_into_values_clause )+
	  | conditional_insert_clause
	  )
	  select_statement
	  { #multi_table_insert = make(MULTI_TABLE_INSERT, #multi_table_insert); }
	;

conditional_insert_clause
	: ( LITERAL_all | LITERAL_first )? ( conditional_insert_case )+ ( conditional_insert_else )?
	  { #conditional_insert_clause = make(CONDITIONAL_INSERT_CLAUSE, #conditional_insert_clause); }
	;

conditional_insert_case
	: LITERAL_when! sql_condition LITERAL_then! ( insert_into_values_clause )+
	  { #conditional_insert_case = make(CONDITIONAL_INSERT_CASE, #conditional_insert_case); }
	;

conditional_insert_else
	: LITERAL_else! ( insert_into_values_clause )+
	  { #conditional_insert_else = make(CONDITIONAL_INSERT_ELSE, #conditional_insert_else); }
	;

insert_into_values_clause
	: insert_into_clause ( values_clause )? ( error_logging_clause )?
	  { #insert_into_values_clause = make(INSERT_INTO_VALUES_CLAUSE, #insert_into_values_clause); }
	;

error_logging_clause
	: LITERAL_log! LITERAL_errors! ( LITERAL_into! table_name )?
	  ( OPEN_PARAN! sql_expression CLOSE_PARAN! )?
	  ( LITERAL_reject LITERAL_limit! ( LITERAL_unlimited | sql_expression ) )?
	  { #error_logging_clause = make(ERROR_LOGGING_CLAUSE, #error_logging_clause); }
	;

update_statement
	: LITERAL_update! ( HINT_TEXT )? dml_table_reference update_set_clause
	  ( where_clause )? ( returning_clause )? ( error_logging_clause )?
	  { #update_statement = make(UPDATE_STATEMENT, #update_statement); }
	;

dml_table_reference
	: ( LITERAL_only )? query_table_expression ( { aliasAllowed() }? table_alias )?
	  { #dml_table_reference = make(DML_TABLE_REFERENCE, #dml_table_reference); }
	;

update_set_clause
	: LITERAL_set!
	  ( ( LITERAL_value OPEN_PARAN ) => value_clause
	  | update_assignment ( COMMA! update_assignment )*
	  )
	  { #update_set_clause = make(UPDATE_SET_CLAUSE, #update_set_clause); }
	;

update_assignment
	: ( column | paren_column_list ) EQ! ( LITERAL_default | sql_expression )
	  { #update_assignment = make(UPDATE_SET_CLAUSE_ASSIGN, #update_assignment); }
	;

value_clause
	: LITERAL_value! OPEN_PARAN! table_alias CLOSE_PARAN! EQ! sql_expression
	  { #value_clause = make(VALUE_CLAUSE, #value_clause); }
	;

delete_statement
	: LITERAL_delete! ( HINT_TEXT )? ( LITERAL_from! )? dml_table_reference
	  ( where_clause )? ( returning_clause )? ( error_logging_clause )?
	  { #delete_statement = make(DELETE_STATEMENT, #delete_statement); }
	;

merge_statement
	: LITERAL_merge! ( HINT_TEXT )? LITERAL_into! table_name ( table_alias )?
	  LITERAL_using! ( sub_select | table_name ) ( table_alias )?
	  LITERAL_on! OPEN_PARAN! sql_condition CLOSE_PARAN!
	  ( ( LITERAL_when LITERAL_matched ) => merge_update_clause | merge_insert_clause )*
	  ( error_logging_clause )?
	  { #merge_statement = make(MERGE_STATEMENT, #merge_statement); }
	;

merge_update_clause
	: LITERAL_when! LITERAL_matched! LITERAL_then! LITERAL_update! LITERAL_set!
	  update_assignment ( COMMA! update_assignment )*
	  ( where_clause )?
	  ( LITERAL_delete where_clause )?
	  { #merge_update_clause = make(MERGE_UPDATE_CLAUSE, #merge_update_clause); }
	;

merge_insert_clause
	: LITERAL_when! LITERAL_not! LITERAL_matched! LITERAL_then! LITERAL_insert!
	  ( paren_column_list )? values_clause ( where_clause )?
	  { #merge_insert_clause = make(MERGE_INSERT_CLAUSE, #merge_insert_clause); }
	;

