/*
 * Parses PL/SQL or SQL text into component trees and holds no state of its own. Every public parse
 * method follows one fixed pipeline. A StringReader feeds a PLSQLTokenFilter lexer, and the lexer
 * feeds a PLSQLParser. One grammar start rule is called, then the resulting CommonAST is handed to
 * a PLSQLTreeWalker. That walker builds the typed component through a ComponentConstructor, which
 * is static when no custom classes or cache are given and runtime otherwise. Any lexer, grammar or
 * I/O failure is rethrown as a ParserException that carries the original text. parseAny chains
 * several of these parsers as fallbacks.
 */
package com.calvevik.apps.cnv.common.utils.plsql;

import antlr.CommonAST;
import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.TokenStreamHiddenTokenFilter;
import antlr.debug.misc.ASTFrame;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.cnv.common.utils.plsql.components.AnonymousBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.FunctionSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProcedureSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.components.Statement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.components.ViewQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOrderByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ComponentClass;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ComponentConstructor;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ObjectClassCache;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLParser;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenFilter;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTreeWalker;
import com.calvevik.apps.cnv.common.utils.plsql.parser.RuntimeComponentConstructor;
import com.calvevik.apps.cnv.common.utils.plsql.parser.StaticComponentConstructor;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BindCaseSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.CaseSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.CommaSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Direction;
import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.OperatorSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.ParameterFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;

import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

public class PLSQLHelper {
	/**
	 * The constructor is private so that no instances exist; every entry point is a static method
	 * that builds its own lexer, parser and walker per call, so calls share no parser state.
	 */
	private PLSQLHelper() {
	}

	/**
	 * Each single-argument overload delegates to its three-argument form with null custom classes
	 * and a null cache, which makes that form pick a StaticComponentConstructor; for example
	 * parseQuery("SELECT 1 FROM dual") reaches parse_query and then treeWalker.parseQuery() with
	 * static construction.
	 */
	public static SqlSelectStatement parseQuery(String query)
			throws ParserException {
		return parseQuery(query, null, null);
	}

	/**
	 * The result is built from the parse_where start rule, so the text is expected to be a where
	 * clause rather than a full query.
	 */
	public static SqlWhereClause parseWhereClause(String query)
			throws ParserException {
		return parseWhereClause(query, null, null);
	}

	/**
	 * The result is built from the order_by_clause start rule through the null-argument overload.
	 */
	public static SqlOrderByClause parseOrderByClause(String query)
			throws ParserException {
		return parseOrderByClause(query, null, null);
	}

	/**
	 * The result is built from the parse_condition start rule, with static component construction.
	 */
	public static SqlCondition parseCondition(String query)
			throws ParserException {
		return parseCondition(query, null, null);
	}

	/**
	 * The result is built from the parse_plsql_expression start rule, with static component
	 * construction.
	 */
	public static PlsqlExpression parseExpression(String query)
			throws ParserException {
		return parseExpression(query, null, null);
	}

	/**
	 * Uses the one parse path that keeps hidden tokens attached to the tree; see the
	 * three-argument overload.
	 */
	public static AnonymousBlock parseAnonymousBlock(String query)
			throws ParserException {
		return parseAnonymousBlock(query, null, null);
	}

	/**
	 * The result is built from the program_unit start rule, with static component construction.
	 */
	public static ProgramUnit parseProgramUnit(String query)
			throws ParserException {
		return parseProgramUnit(query, null, null);
	}

	/**
	 * The result is built from the view_query start rule, with static component construction.
	 */
	public static ViewQuery parseViewQuery(String query)
			throws ParserException {
		return parseViewQuery(query, null, null);
	}

	/**
	 * The result is built from the parse_sql start rule; this is also the first attempt made by
	 * parseAny.
	 */
	public static PLSQLText parseSQL(String query) throws ParserException {
		return parseSQL(query, null, null);
	}

	/**
	 * The result is built from the parse_statement start rule, with static component construction.
	 */
	public static Statement parseStatement(String query) throws ParserException {
		return parseStatement(query, null, null);
	}

	/**
	 * The result is built from the parse_declaration start rule, and the walker returns it as a
	 * SubProgramUnit.
	 */
	public static SubProgramUnit parseDeclaration(String declareClause)
			throws ParserException {
		return parseDeclaration(declareClause, null, null);
	}

	/**
	 * The result is built from the parse_function_specification start rule, with static component
	 * construction.
	 */
	public static FunctionSpecification parseFunctionSpecification(
			String funcSpec) throws ParserException {
		return parseFunctionSpecification(funcSpec, null, null);
	}

	/**
	 * The result is built from the parse_procedure_specification start rule, with static component
	 * construction.
	 */
	public static ProcedureSpecification parseProcedureSpecification(
			String procSpec) throws ParserException {
		return parseProcedureSpecification(procSpec, null, null);
	}

	/**
	 * Parses a declaration section. The grammar rule and the walker method must match:
	 * parse_declaration builds the AST, and parseDeclaration on the walker turns it into a
	 * SubProgramUnit. If only one of customPLSQLClasses and classCache is null, the runtime
	 * constructor still receives that null.
	 */
	public static SubProgramUnit parseDeclaration(String declareClause,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(declareClause);
			// The token filter acts as the lexer over the reader; the parser pulls tokens from it
			// lazily while the start rule runs.
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			// The start rule must run before getAST, because the tree is only populated by the
			// rule; a syntax error surfaces here as a RecognitionException or
			// TokenStreamException.
			parser.parse_declaration();
			// The cast relies on the parser producing CommonAST nodes, which is the default node
			// type unless setASTNodeClass changes it, as parseAnonymousBlock does.
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			// Static construction is chosen only when both arguments are null; passing either a
			// class map or a cache alone switches to runtime construction with the other left
			// null.
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			// The walker receives both the finished tree and the constructor, so the choice of
			// constructor decides which component classes the walk instantiates.
			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseDeclaration();
		} catch (TokenStreamException e) {
			// Each catch wraps the failure with the input text, so callers see one ParserException
			// type whatever stage failed; the three catches are identical and differ only in the
			// caught type.
			throw new ParserException(declareClause, e);
		} catch (RecognitionException e) {
			throw new ParserException(declareClause, e);
		} catch (IOException e) {
			throw new ParserException(declareClause, e);
		}
	}

	/**
	 * Parses a single statement through the same pipeline, pairing the parse_statement rule with
	 * the walker's parseStatement; parseAny uses it as its third attempt.
	 */
	public static Statement parseStatement(String plsqlCode,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(plsqlCode);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			// If the text holds more than the rule accepts, the outcome depends on the grammar
			// rule itself; this method adds no check for leftover input.
			parser.parse_statement();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseStatement();
		} catch (TokenStreamException e) {
			throw new ParserException(plsqlCode, e);
		} catch (RecognitionException e) {
			throw new ParserException(plsqlCode, e);
		} catch (IOException e) {
			throw new ParserException(plsqlCode, e);
		}
	}

	/**
	 * Parses a full select query, pairing parse_query with the walker's parseQuery; the returned
	 * object is a SqlSelectStatement.
	 */
	public static SqlSelectStatement parseQuery(String query,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(query);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			// The start rule chosen here decides the shape of the AST, and the walker method below
			// must expect that same shape.
			parser.parse_query();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseQuery();
		} catch (TokenStreamException e) {
			throw new ParserException(query, e);
		} catch (RecognitionException e) {
			throw new ParserException(query, e);
		} catch (IOException e) {
			throw new ParserException(query, e);
		}
	}

	/**
	 * Parses a where clause alone, pairing parse_where with the walker's parseWhere.
	 */
	public static SqlWhereClause parseWhereClause(String whereClause,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(whereClause);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			parser.parse_where();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);
			// The walker's method name differs from this method's name but must stay paired with
			// the parse_where rule called above.
			return treeWalker.parseWhere();
		} catch (TokenStreamException e) {
			throw new ParserException(whereClause, e);
		} catch (RecognitionException e) {
			throw new ParserException(whereClause, e);
		} catch (IOException e) {
			throw new ParserException(whereClause, e);
		}
	}

	/**
	 * Parses an order-by clause, calling the order_by_clause rule directly rather than a parse_
	 * prefixed rule, and the walker's parseOrderBy.
	 */
	public static SqlOrderByClause parseOrderByClause(String orderByClause,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(orderByClause);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			// The rule name lacks the parse_ prefix used by most other entry points; any renaming
			// in the grammar must be mirrored here.
			parser.order_by_clause();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseOrderBy();
		} catch (TokenStreamException e) {
			throw new ParserException(orderByClause, e);
		} catch (RecognitionException e) {
			throw new ParserException(orderByClause, e);
		} catch (IOException e) {
			throw new ParserException(orderByClause, e);
		}
	}

	/**
	 * Parses a boolean condition, pairing parse_condition with the walker's parseCondition.
	 */
	public static SqlCondition parseCondition(String condition,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(condition);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			parser.parse_condition();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseCondition();
		} catch (TokenStreamException e) {
			throw new ParserException(condition, e);
		} catch (RecognitionException e) {
			throw new ParserException(condition, e);
		} catch (IOException e) {
			throw new ParserException(condition, e);
		}
	}

	/**
	 * Parses a PL/SQL expression, pairing parse_plsql_expression with the walker's
	 * parseExpression; parseAny uses it as its last attempt.
	 */
	public static PlsqlExpression parseExpression(String expression,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(expression);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			parser.parse_plsql_expression();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseExpression();
		} catch (TokenStreamException e) {
			throw new ParserException(expression, e);
		} catch (RecognitionException e) {
			throw new ParserException(expression, e);
		} catch (IOException e) {
			throw new ParserException(expression, e);
		}
	}

	/**
	 * Parses an anonymous block. Unlike the other entry points, it inserts an ANTLR hidden-token
	 * filter between the lexer and the parser, so tokens of some types stay reachable from the AST
	 * nodes instead of reaching the grammar.
	 */
	public static AnonymousBlock parseAnonymousBlock(String block,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(block);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			// This switch on the lexer must be set before any token is read, since the parser
			// begins pulling tokens only when anonymous_block runs.
			f.setTokenStream(true);
			// The hidden-token filter links hidden tokens through CommonHiddenStreamToken objects,
			// so the lexer must create tokens of that class or the links cannot be stored.
			f.setTokenObjectClass("antlr.CommonHiddenStreamToken");
			// The filter wraps the lexer, and the parser below reads from the filter rather than
			// from the lexer directly.
			TokenStreamHiddenTokenFilter filter = new TokenStreamHiddenTokenFilter(
					f);
			// Tokens of type 12 are discarded outright, so they reach neither the parser nor the
			// hidden-token chain.
			filter.discard(12);
			// Tokens of types 11 and 10 are hidden rather than discarded; the grammar never sees
			// them, but they stay linked before or after the neighbouring real tokens.
			filter.hide(11);
			filter.hide(10);
			PLSQLParser parser = new PLSQLParser(filter);
			// The AST node class must be one that stores hidden tokens, otherwise the hidden
			// tokens kept by the filter would not be carried into the tree given to the walker.
			parser.setASTNodeClass("antlr.CommonASTWithHiddenTokens");
			// The parse starts at the anonymous_block rule; the AST built here uses
			// CommonASTWithHiddenTokens nodes, which still satisfy the CommonAST cast below.
			parser.anonymous_block();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseAnonymousBlock();
		} catch (TokenStreamException e) {
			throw new ParserException(block, e);
		} catch (RecognitionException e) {
			throw new ParserException(block, e);
		} catch (IOException e) {
			throw new ParserException(block, e);
		}
	}

	/**
	 * Parses a program unit through the program_unit rule and the walker's parseProgramUnit, using
	 * the plain lexer without the hidden-token filter.
	 */
	public static ProgramUnit parseProgramUnit(String programUnit,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {

		try {
			StringReader reader = new StringReader(programUnit);
			PLSQLTokenFilter f = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(f);
			// Like order_by_clause, this start rule has no parse_ prefix.
			parser.program_unit();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}

			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);

			return treeWalker.parseProgramUnit();
		} catch (TokenStreamException e) {
			throw new ParserException(programUnit, e);
		} catch (RecognitionException e) {
			throw new ParserException(programUnit, e);
		} catch (IOException e) {
			throw new ParserException(programUnit, e);
		}
	}

	/**
	 * Parses the query of a view definition through the view_query rule and the walker's
	 * parseViewQuery.
	 */
	public static ViewQuery parseViewQuery(String viewQuery,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {
		try {
			StringReader reader = new StringReader(viewQuery);
			PLSQLTokenFilter lexer = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(lexer);
			// Grammar errors thrown by this rule are wrapped below with the full view text.
			parser.view_query();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}
			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);
			return treeWalker.parseViewQuery();
		} catch (TokenStreamException e) {
			throw new ParserException(viewQuery, e);
		} catch (RecognitionException e) {
			throw new ParserException(viewQuery, e);
		} catch (IOException e) {
			throw new ParserException(viewQuery, e);
		}
	}

	/**
	 * Parses general SQL text through the parse_sql rule and the walker's parseSQL; the result is
	 * the general PLSQLText type that parseAny also returns.
	 */
	public static PLSQLText parseSQL(String text,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {
		try {
			StringReader reader = new StringReader(text);
			PLSQLTokenFilter lexer = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(lexer);
			// parseAny calls this method first, so text accepted by this rule never reaches the
			// later fallbacks.
			parser.parse_sql();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}
			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);
			return treeWalker.parseSQL();
		} catch (TokenStreamException e) {
			throw new ParserException(text, e);
		} catch (RecognitionException e) {
			throw new ParserException(text, e);
		} catch (IOException e) {
			throw new ParserException(text, e);
		}
	}

	/**
	 * Parses a function specification through the parse_function_specification rule and the
	 * matching walker method.
	 */
	public static FunctionSpecification parseFunctionSpecification(
			String funcSpec, HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {
		try {
			StringReader reader = new StringReader(funcSpec);
			PLSQLTokenFilter lexer = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(lexer);
			// Failures here are wrapped with the specification text, just as in the other entry
			// points.
			parser.parse_function_specification();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}
			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);
			return treeWalker.parseFunctionSpecification();
		} catch (TokenStreamException e) {
			throw new ParserException(funcSpec, e);
		} catch (RecognitionException e) {
			throw new ParserException(funcSpec, e);
		} catch (IOException e) {
			throw new ParserException(funcSpec, e);
		}
	}

	/**
	 * Parses a procedure specification through the parse_procedure_specification rule and the
	 * matching walker method.
	 */
	public static ProcedureSpecification parseProcedureSpecification(
			String procSpec, HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {
		try {
			StringReader reader = new StringReader(procSpec);
			PLSQLTokenFilter lexer = new PLSQLTokenFilter(reader);
			PLSQLParser parser = new PLSQLParser(lexer);
			// Failures here are wrapped with the specification text, just as in the other entry
			// points.
			parser.parse_procedure_specification();
			CommonAST parseTree = (CommonAST) parser.getAST();

			ComponentConstructor componentConstructor;
			if (customPLSQLClasses == null && classCache == null) {
				componentConstructor = new StaticComponentConstructor();
			} else {
				componentConstructor = new RuntimeComponentConstructor(
						customPLSQLClasses, classCache);
			}
			PLSQLTreeWalker treeWalker = new PLSQLTreeWalker(parseTree,
					componentConstructor);
			return treeWalker.parseProcedureSpecification();
		} catch (TokenStreamException e) {
			throw new ParserException(procSpec, e);
		} catch (RecognitionException e) {
			throw new ParserException(procSpec, e);
		} catch (IOException e) {
			throw new ParserException(procSpec, e);
		}
	}

	/**
	 * Delegates with null classes and a null cache, so every fallback attempt uses static
	 * component construction.
	 */
	public static PLSQLText parseAny(String anyPLSQL) throws ParserException {
		return parseAny(anyPLSQL, null, null);
	}

	/**
	 * Tries parsers in a fixed order and returns the first success: SQL, then anonymous block,
	 * statement, declaration and finally expression. Each attempt re-reads the whole string with a
	 * fresh lexer and parser, so an earlier failure leaves no state behind. Text that several
	 * grammars accept gets the earliest parser's result; for example, text accepted by parse_sql
	 * never reaches parseAnonymousBlock.
	 */
	public static PLSQLText parseAny(String anyPLSQL,
			HashMap<ComponentClass, String> customPLSQLClasses,
			ObjectClassCache classCache) throws ParserException {
		try {
			// The first attempt uses parseSQL; its ParserException is caught and dropped so that
			// the next parser can try.
			return parseSQL(anyPLSQL, customPLSQLClasses, classCache);
		} catch (ParserException e0) {
			try {
				// The second attempt is the only one that keeps hidden tokens, because
				// parseAnonymousBlock sets up the hidden-token filter.
				return parseAnonymousBlock(anyPLSQL, customPLSQLClasses,
						classCache);
			} catch (ParserException e1) {
				try {
					// The third attempt tries a single statement through parseStatement.
					return parseStatement(anyPLSQL, customPLSQLClasses,
							classCache);
				} catch (ParserException e2) {
					try {
						// The fourth attempt tries a declaration, whose result is a SubProgramUnit
						// returned here as PLSQLText.
						return parseDeclaration(anyPLSQL, customPLSQLClasses,
								classCache);
					} catch (ParserException e3) {
						try {
							// The fifth and last attempt tries an expression, whose result is a
							// PlsqlExpression returned here as PLSQLText.
							return parseExpression(anyPLSQL, customPLSQLClasses,
									classCache);
						} catch (ParserException e4) {
							// After all five attempts fail, the thrown exception wraps a new
							// ApplicationException with a fixed message; none of the five
							// underlying parser errors is attached, so the specific syntax error
							// is not passed to the caller.
							throw new ParserException(anyPLSQL,
									new ApplicationException("Parse Failed"));
						}
					}
				}
			}
		}
	}

	/**
	 * Opens an ANTLR ASTFrame window that shows the given parse tree; it needs a graphical
	 * display, and none of the parse methods call it.
	 */
	@SuppressWarnings("unused")
	private static void showAST(CommonAST parseTree) {
		ASTFrame astFrame = new ASTFrame("Parse Tree", parseTree);
		astFrame.setVisible(true);
	}

	/**
	 * Parses one fixed multi-table select and discards the result, so a parse failure ends the run
	 * with a ParserException before any setting is touched. It then sets many formatter options
	 * through PLSQLFormat.getInstance() and saves them to a settings file.
	 */
	public static void main(String[] args) throws Exception {
		// The query joins six tables with nested, redundant brackets in its where clause, which
		// exercises the parse_sql path on deep condition nesting; only success or failure matters,
		// since the returned text is not used.
		parseSQL("SELECT \n"
				+ "  fieldquestioncustomizationeo.created_by,\n"
				+ "  fieldquestioncustomizationeo.creation_date,\n"
				+ "  fieldquestioncustomizationeo.enterprise_id,\n"
				+ "  fieldquestioncustomizationeo.field_id,\n"
				+ "  fieldquestioncustomizationeo.field_quest_custom_id,\n"
				+ "  fieldquestioncustomizationeo.last_update_date,\n"
				+ "  fieldquestioncustomizationeo.last_update_login,\n"
				+ "  fieldquestioncustomizationeo.last_updated_by,\n"
				+ "  fieldquestioncustomizationeo.object_version_number,\n"
				+ "  fieldquestioncustomizationeo.process_id,\n"
				+ "  fieldquestioncustomizationeo.region_custom_id,\n"
				+ "  fieldquestioncustomizationeo.region_id,\n"
				+ "  fieldquestioncustomizationeo.temp_quest_answer_id,\n"
				+ "  fieldquestioncustomizationeo.temp_question_id,\n"
				+ "  fieldquestioncustomizationeo.template_id,\n"
				+ "  fieldquestioncustomizationeo.view_id,\n"
				+ "  regioncustomizationeo.region_id region_id1,\n"
				+ "  regioncustomizationeo.region_custom_id region_custom_id1,\n"
				+ "  fieldeo.field_code,\n" + "  fieldeo.field_name,\n"
				+ "  fieldeo.data_type,\n" + "  fieldeo.sequence,\n"
				+ "  fieldeo.field_id field_id1,\n"
				+ "  fieldeo.object_version_number object_version_number1,\n"
				+ "  templatequestioneo.question_code,\n"
				+ "  templatequestioneo.question_text,\n"
				+ "  templatequestioneo.temp_question_id temp_question_id1,\n"
				+ "  templatequestioneo.object_version_number object_version_number2,\n"
				+ "  templatequestionanswereo.answer_text,\n"
				+ "  templatequestionanswereo.answer_code,\n"
				+ "  templatequestionanswereo.temp_quest_answer_id temp_quest_answer_id1,\n"
				+ "  templatequestionanswereo.object_version_number object_version_number3,\n"
				+ "  fieldtypeeo.field_type_code,\n"
				+ "  fieldtypeeo.field_type_name,\n"
				+ "  fieldtypeeo.field_type_id,\n"
				+ "  fieldtypeeo.object_version_number object_version_number4\n"
				+ "FROM \n" + "  hrc_tm_field_quest_customs fieldquestioncustomizationeo,\n"
				+ "  hrc_tm_region_customs regioncustomizationeo,\n"
				+ "  hrc_tm_fields fieldeo,\n"
				+ "  hrc_tm_temp_questions templatequestioneo,\n"
				+ "  hrc_tm_temp_quest_answers templatequestionanswereo,\n"
				+ "  hrc_tm_field_types fieldtypeeo\n" + "WHERE \n"
				+ "  fieldquestioncustomizationeo.region_custom_id = regioncustomizationeo.region_custom_id AND \n"
				+ "  fieldquestioncustomizationeo.field_id = fieldeo.field_id AND \n"
				+ "  fieldquestioncustomizationeo.temp_question_id = templatequestioneo.temp_question_id AND \n"
				+ "  fieldquestioncustomizationeo.temp_quest_answer_id = templatequestionanswereo.temp_quest_answer_id AND \n"
				+ "  fieldeo.field_type_id = fieldtypeeo.field_type_id AND \n"
				+ "  \n" + "  (\n" + "    \n" + "    (\n" + "      \n"
				+ "      (\n" + "        \n" + "        (\n"
				+ "          fieldquestioncustomizationeo.field_id = 100100054066226\n"
				+ "        )\n" + "      )\n" + "    ) AND \n" + "    \n"
				+ "    (\n" + "      \n" + "      (\n" + "        \n"
				+ "        (\n"
				+ "          fieldquestioncustomizationeo.temp_question_id = 1\n"
				+ "        )\n" + "      )\n" + "    )\n" + "  ) AND \n"
				+ "  fieldquestioncustomizationeo.region_custom_id = 300100072769288");

		// Paired break settings are set opposite each other here and in the lines below: AND/OR
		// breaks go before the operator and not after it, and list breaks go before commas and
		// after concatenation.
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_CONDITION_BEFORE_ANDOR).setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_CONDITION_AFTER_ANDOR).setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(Setting.KEYWORD_ALIGNMENT)
				.setValue(Direction.LEFT);

		PLSQLFormat.getInstance().getSetting(Setting.CASE_SETTING).setValue(
				CaseSettings.KEYWORD_UPPER_IDENTIFIER_LOWER);
		// A count setting, set to 3 values per line for IN lists; the parameter list count later
		// is 2 and the insert values and columns counts are 1.
		PLSQLFormat.getInstance().getSetting(
				Setting.VALUES_IN_IN_LIST_PER_LINE).setNumberValue(3);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_CONCAT)
				.setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_CONCAT)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA)
				.setBooleanValue(false);
		// Enumerated settings take a value from the matching settings type, such as
		// CommaSpaceSettings here, through setValue rather than setBooleanValue or setNumberValue.
		PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS)
				.setValue(CommaSpaceSettings.NO_SPACE);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_SUBSELECT_AFTER_OPENBRACE).setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_SUBSELECT_AFTER_CLOSEBRACE).setBooleanValue(
				false);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_SUBSELECT_BEFORE_OPENBRACE).setBooleanValue(
				false);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_SUBSELECT_BEFORE_CLOSEBRACE).setBooleanValue(
				true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_CONDITION_AFTER_OPENBRACE).setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_CONDITION_BEFORE_OPENBRACE)
				.setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_CONDITION_AFTER_CLOSEBRACE).setBooleanValue(
				false);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_CONDITION_BEFORE_CLOSEBRACE).setBooleanValue(
				true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_EXPRESSION_AFTER_OPENBRACE).setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_EXPRESSION_BEFORE_OPENBRACE).setBooleanValue(
				false);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_EXPRESSION_AFTER_CLOSEBRACE).setBooleanValue(
				false);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_EXPRESSION_BEFORE_CLOSEBRACE).setBooleanValue(
				true);
		// Operator spacing takes an OperatorSpaceSettings value; one space is placed around
		// operators.
		PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_OPERATORS)
				.setValue(OperatorSpaceSettings.ONE_SPACE_AROUND);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_AROUND_SETCLAUSE)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_BETWEEN_AND)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_WHEN)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_THEN)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_ELSE)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.INDENT_CASE_ELSE)
				.setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(Setting.INDENT_CASE_THEN)
				.setBooleanValue(false);
		// Takes a number rather than a boolean, so setNumberValue must be used on this setting.
		PLSQLFormat.getInstance()
				.getSetting(Setting.VALUES_IN_PARAM_LIST_PER_LINE)
				.setNumberValue(2);
		PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS)
				.setValue(BracketSpaceSettings.ONE_SPACE_OUTSIDE);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_ON_USING)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_JOIN)
				.setBooleanValue(false);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_ELSE)
				.setBooleanValue(true);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_THEN)
				.setBooleanValue(true);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_WHEN)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(
				Setting.INDENT_INSERT_CONDITION_ELSE).setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(
				Setting.INDENT_INSERT_CONDITION_THEN).setBooleanValue(false);
		// Both insert counts are set to 1, one value or column per line.
		PLSQLFormat.getInstance().getSetting(
				Setting.VALUES_IN_INSERT_VALUES_PER_LINE).setNumberValue(1);
		PLSQLFormat.getInstance().getSetting(
				Setting.VALUES_IN_INSERT_COLUMNS_PER_LINE).setNumberValue(1);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_INTO)
				.setBooleanValue(true);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_BEFORE_INSERT_VALUES)
				.setBooleanValue(true);
		// The parameter declaration format takes a ParameterFormat value instead of a boolean or a
		// number.
		PLSQLFormat.getInstance().getSetting(
				Setting.PARAMETER_DECLARATION_FORMAT).setValue(
				ParameterFormat.MAX_LENGTH);
		// The statement indent size is 2, and one empty line is set between statements with none
		// between declarations.
		PLSQLFormat.getInstance().getSetting(Setting.STATEMENT_INDENT_SIZE)
				.setNumberValue(2);
		PLSQLFormat.getInstance().getSetting(
				Setting.EMPTY_LINES_BETWEEN_STATEMENTS).setNumberValue(1);
		PLSQLFormat.getInstance().getSetting(
				Setting.EMPTY_LINES_BETWEEN_DECLARATIONS).setNumberValue(0);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_BEFORE_PARAMETER_DECLN_LIST).setBooleanValue(
				true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_BEFORE_NAMED_PARAMETER_LIST).setBooleanValue(
				true);
		PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_AFTER_NAMED_PARAMETER_LIST).setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD)
				.setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD)
				.setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_BETWEEN)
				.setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(
				Setting.INDENT_SUBSELECT_IN_BRACKET).setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(
				Setting.INDENT_CONDITION_IN_BRACKET).setBooleanValue(false);
		PLSQLFormat.getInstance().getSetting(
				Setting.INDENT_EXPRESSION_IN_BRACKET).setBooleanValue(true);
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_OPENBRACE)
				.setBooleanValue(false);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_LIST_BEFORE_OPENBRACE)
				.setBooleanValue(true);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_LIST_AFTER_CLOSEBRACE)
				.setBooleanValue(false);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_LIST_BEFORE_CLOSEBRACE)
				.setBooleanValue(false);
		PLSQLFormat.getInstance()
				.getSetting(Setting.BREAK_ASSIGN_BEFORE_OPERATOR)
				.setBooleanValue(false);
		// A negative number is stored for this length setting; how it is read is up to the
		// formatter code.
		PLSQLFormat.getInstance().getSetting(Setting.BREAK_ASSIGN_ON_LENGTH)
				.setNumberValue(-1);
		PLSQLFormat.getInstance().getSetting(Setting.SQL_HINT_FORMATTING)
				.setValue(HintFormatSettings.KEEP_FORMAT);
		PLSQLFormat.getInstance().getSetting(Setting.BIND_CASE_SETTING)
				.setValue(BindCaseSettings.KEEPCASE);

		// The writer is opened at a fixed absolute path, so writing fails with an IOException
		// where that path cannot be created.
		FileWriter fw = new FileWriter("D:\\Formatter.settings");
		// saveSettings writes whatever the format instance holds at this moment, so it must come
		// after all the setters above to include them.
		PLSQLFormat.getInstance().saveSettings(fw);
		// The writer is closed only when saveSettings returns normally.
		fw.close();

	}

}
