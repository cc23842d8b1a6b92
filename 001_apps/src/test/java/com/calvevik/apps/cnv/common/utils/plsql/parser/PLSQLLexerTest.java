/*
 * Runs PLSQLLexer and PLSQLTokenFilter over short inputs and records what tokens they return, in
 * two modes set through setTokenStream. With the mode on, concatenating every token's text must
 * rebuild the input exactly; with it off, the test lists the expected type and text of each token.
 * The lex helper drains any TokenStream up to EOF and is shared by all tests.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import antlr.Token;
import antlr.TokenStream;

public class PLSQLLexerTest {

	/**
	 * Mixed-case keywords, a q-quoted literal containing a quote, an N literal with a doubled
	 * quote, a line comment, a block comment, a "1..10" range, a bind and a ** with an exponent
	 * number.
	 */
	private static final String CODE = "Declare\n"
			+ "  v varchar2(10) := q'[it's]' || N'x''y'; -- note\n"
			+ "Begin /* block */\n"
			+ "  FOR i IN 1..10 LOOP v := :Bind1 ** 2.5e1; END LOOP;\n"
			+ "END;";

	/**
	 * Reads until the EOF token and leaves that token out of the list.
	 */
	private static List<Token> lex(TokenStream lexer) throws Exception {
		List<Token> tokens = new ArrayList<Token>();
		for (Token t = lexer.nextToken(); t.getType() != Token.EOF_TYPE; t = lexer.nextToken()) {
			tokens.add(t);
		}
		return tokens;
	}

	@Test
	public void tokenStreamOnReturnsEveryCharacter() throws Exception {
		PLSQLLexer lexer = new PLSQLLexer(new StringReader(CODE));
		// With the token stream on, blanks and comments come back as tokens too, so the text below
		// can be checked against CODE character for character.
		lexer.setTokenStream(true);
		StringBuilder text = new StringBuilder();
		List<Integer> hidden = new ArrayList<Integer>();
		for (Token t : lex(lexer)) {
			text.append(t.getText());
			if (t.getType() == 10 || t.getType() == 11) {
				hidden.add(t.getType());
			}
		}
		assertEquals(CODE, text.toString());
		// The expected order of these two types follows their order in CODE.
		assertEquals(Arrays.asList(11, 10), hidden);
	}

	@Test
	public void tokenStreamOffSkipsBlanksAndCommentsAndKeepsNumbers() throws Exception {
		List<String> seen = new ArrayList<String>();
		for (Token t : lex(new PLSQLLexer(new StringReader(CODE)))) {
			seen.add(t.getType() + ":" + t.getText());
		}
		// "1..10" must lex as 1, "..", 10 rather than as decimals, each quoted literal stays one
		// token, and keyword tokens keep their source casing.
		assertEquals(Arrays.asList("497:Declare", "24:v", "24:varchar2", "33:(", "23:10", "34:)", "42::=",
				"15:q'[it's]'", "25:||", "14:N'x''y'", "26:;", "498:Begin", "464:FOR", "24:i", "431:IN", "23:1",
				"4:..", "23:10", "363:LOOP", "24:v", "42::=", "41::Bind1", "37:**", "23:2.5e1", "26:;",
				"445:END", "363:LOOP", "26:;", "445:END", "26:;"), seen);
	}

	@Test
	public void hintAfterSelectIsKeptWhenBlanksAreTokens() throws Exception {
		PLSQLTokenFilter filter = new PLSQLTokenFilter(new StringReader("select /*+ full(t) */ col from t"));
		filter.setTokenStream(true);
		List<Integer> types = new ArrayList<Integer>();
		for (Token t : lex(filter)) {
			types.add(t.getType());
		}
		// Type 12 separates every pair of words, and the hint stays a single token in third
		// position, right after select and its separator.
		assertEquals(Arrays.asList(469, 12, 9, 12, 24, 12, 443, 12, 24), types);
	}
}
