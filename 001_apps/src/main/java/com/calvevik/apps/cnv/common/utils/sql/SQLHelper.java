/*
 * Parses SQL text into statement and clause objects. Every method builds a fresh SQLLexer and
 * SQLParser over a StringReader and lets SQLTreeWalker produce the result, so no state is kept
 * between calls. The clause methods put the missing keyword in front of a bare fragment.
 * parseSelectClause instead wraps its fragment in a full statement so it can reuse parse.
 */
package com.calvevik.apps.cnv.common.utils.sql;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.sql.components.Condition;
import com.calvevik.apps.cnv.common.utils.sql.components.Expression;
import com.calvevik.apps.cnv.common.utils.sql.components.FromClause;
import com.calvevik.apps.cnv.common.utils.sql.components.OrderByClause;
import com.calvevik.apps.cnv.common.utils.sql.components.SelectClause;
import com.calvevik.apps.cnv.common.utils.sql.components.SelectStatement;
import com.calvevik.apps.cnv.common.utils.sql.components.WhereClause;
import com.calvevik.apps.cnv.common.utils.sql.parser.SQLLexer;
import com.calvevik.apps.cnv.common.utils.sql.parser.SQLParser;
import com.calvevik.apps.cnv.common.utils.sql.parser.SQLTreeWalker;

import java.io.StringReader;

public class SQLHelper {

	public SelectStatement parse(String sql) throws RecognitionException,
			TokenStreamException {
		StringReader r = new StringReader(sql);
		SQLLexer lexer = new SQLLexer(r);
		SQLParser parser = new SQLParser(lexer);

		// Only parse hands the parser to the walker's constructor; the other methods pass it to a
		// walker method.
		SQLTreeWalker treeWalker = new SQLTreeWalker(parser);
		return treeWalker.getSelectStatement();
	}

	public Expression parseExpression(String sql)
			throws RecognitionException, TokenStreamException {
		StringReader r = new StringReader(sql);
		SQLLexer lexer = new SQLLexer(r);
		SQLParser parser = new SQLParser(lexer);

		SQLTreeWalker treeWalker = new SQLTreeWalker();
		return treeWalker.parseExpression(parser);
	}

	public WhereClause parseWhereClause(String sql)
			throws RecognitionException, TokenStreamException {

		// The check runs on a trimmed, upper-cased copy, so " where a = 1" keeps its text; \b
		// keeps "whereabouts = 1" from counting as WHERE, and (?s) lets the match cross line
		// breaks.
		if (!sql.trim().toUpperCase().matches("(?s)WHERE\\b.*")) {
			sql = "WHERE " + sql;
		}

		StringReader r = new StringReader(sql);
		SQLLexer lexer = new SQLLexer(r);
		SQLParser parser = new SQLParser(lexer);

		SQLTreeWalker treeWalker = new SQLTreeWalker();
		return treeWalker.parseWhereClause(parser);
	}

	public SelectClause parseSelectClause(String sql)
			throws RecognitionException, TokenStreamException {
		if (!sql.trim().toUpperCase().matches("(?s)SELECT\\b.*")) {
			// A bare list such as "a, b" becomes "SELECT a, b FROM TEMP"; text already starting
			// with SELECT is parsed as a whole statement.
			sql = "SELECT " + sql + " FROM TEMP";
		}
		SelectStatement stmt = parse(sql);
		return stmt.getSelectClause();
	}

	public OrderByClause parseOrderByClause(String sql)
			throws RecognitionException, TokenStreamException {
		// The prefix is added unless the text starts with the words ORDER [SIBLINGS] BY, e.g.
		// "name desc" becomes "ORDER BY name desc".
		if (!sql.trim().toUpperCase().matches("(?s)ORDER\\s+(SIBLINGS\\s+)?BY\\b.*")) {
			sql = "ORDER BY " + sql;
		}

		StringReader r = new StringReader(sql);
		SQLLexer lexer = new SQLLexer(r);
		SQLParser parser = new SQLParser(lexer);

		SQLTreeWalker treeWalker = new SQLTreeWalker();
		return treeWalker.parseOrderByClause(parser);
	}

	public Condition parseCondition(String sql)
			throws RecognitionException, TokenStreamException {

		// Unlike the clause methods, the text is parsed as given, with no keyword added.
		StringReader r = new StringReader(sql);
		SQLLexer lexer = new SQLLexer(r);
		SQLParser parser = new SQLParser(lexer);

		SQLTreeWalker treeWalker = new SQLTreeWalker();
		return treeWalker.parseCondition(parser);
	}

	public FromClause parseFromClause(String sql)
			throws RecognitionException, TokenStreamException {

		// For example, "emp e" becomes "FROM emp e" before parsing.
		if (!sql.trim().toUpperCase().matches("(?s)FROM\\b.*")) {
			sql = "FROM " + sql;
		}

		StringReader r = new StringReader(sql);
		SQLLexer lexer = new SQLLexer(r);
		SQLParser parser = new SQLParser(lexer);

		SQLTreeWalker treeWalker = new SQLTreeWalker();
		return treeWalker.parseFromClause(parser);
	}
}
