/*
 * Turns editor text into tokens one call at a time. nextToken clears the text buffer, looks up to
 * three characters ahead and hands off to one helper, which consumes the token's characters into
 * the shared buffer; the token is then built from that text. Words go through the literals table
 * filled in the constructor, so a keyword gets its own type and any other word stays IDENTIFIER.
 * Case sensitivity is off, so the look-ahead tests and the table lookup treat upper and lower case
 * alike. Where prefixes overlap, the order of the branches in nextToken decides which reading
 * wins.
 */
package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql;

import antlr.ANTLRHashString;
import antlr.ByteBuffer;
import antlr.CharBuffer;
import antlr.CharStreamException;
import antlr.InputBuffer;
import antlr.LexerSharedInputState;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenTypes;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighScanner;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

/**
 * Scanner for the PL/SQL syntax highlighting. Every character of the input comes back in some
 * token, whitespace and comments included, so the token columns cover the text. The token types
 * below 44 are those of the PL/SQL parser; keywords come from the literals table on 225 to 431,
 * the numbers the categories of PLSQLSyntaxHigh list. Text that is not closed, such as a comment
 * or a quote still being typed, runs to the end of the input.
 */
public class PLSQLLexer extends CommonSynHighScanner implements PLSQLTokenTypes, TokenStream {

	/**
	 * Each constructor wraps its input one level further until the shared input state reaches the
	 * main constructor.
	 */
	public PLSQLLexer(InputStream in) {
		this(new ByteBuffer(in));
	}

	public PLSQLLexer(Reader in) {
		this(new CharBuffer(in));
	}

	public PLSQLLexer(InputBuffer ib) {
		this(new LexerSharedInputState(ib));
	}

	public PLSQLLexer(LexerSharedInputState state) {
		super(state);
		// With case sensitivity off, LA returns lower-cased characters, so the tests for 'n', 'q'
		// and 'e' also match N, Q and E, and the literals lookup lower-cases the word first; the
		// table's keys are therefore all lower case.
		caseSensitiveLiterals = false;
		setCaseSensitive(false);
		// Each lexer gets its own table. testLiteralsTable in nextToken reads it, so a word that
		// matches a key in any case gets that key's number instead of IDENTIFIER; e.g. "Select"
		// gives 390.
		literals = new Hashtable();
		literals.put(new ANTLRHashString("after", this), new Integer(225));
		literals.put(new ANTLRHashString("all", this), new Integer(226));
		literals.put(new ANTLRHashString("alter", this), new Integer(227));
		literals.put(new ANTLRHashString("analyze", this), new Integer(228));
		literals.put(new ANTLRHashString("and", this), new Integer(229));
		literals.put(new ANTLRHashString("any", this), new Integer(230));
		literals.put(new ANTLRHashString("as", this), new Integer(231));
		literals.put(new ANTLRHashString("asc", this), new Integer(232));
		literals.put(new ANTLRHashString("associate", this), new Integer(233));
		literals.put(new ANTLRHashString("audit", this), new Integer(234));
		literals.put(new ANTLRHashString("authid", this), new Integer(235));
		literals.put(new ANTLRHashString("array", this), new Integer(236));
		literals.put(new ANTLRHashString("autonomous_transaction", this), new Integer(237));
		literals.put(new ANTLRHashString("before", this), new Integer(238));
		literals.put(new ANTLRHashString("begin", this), new Integer(239));
		literals.put(new ANTLRHashString("between", this), new Integer(240));
		literals.put(new ANTLRHashString("block", this), new Integer(241));
		literals.put(new ANTLRHashString("body", this), new Integer(242));
		literals.put(new ANTLRHashString("bulk", this), new Integer(243));
		literals.put(new ANTLRHashString("by", this), new Integer(244));
		literals.put(new ANTLRHashString("case", this), new Integer(245));
		literals.put(new ANTLRHashString("check", this), new Integer(246));
		literals.put(new ANTLRHashString("close", this), new Integer(247));
		literals.put(new ANTLRHashString("collect", this), new Integer(248));
		literals.put(new ANTLRHashString("comment", this), new Integer(249));
		literals.put(new ANTLRHashString("cursor", this), new Integer(250));
		literals.put(new ANTLRHashString("commit", this), new Integer(251));
		literals.put(new ANTLRHashString("committed", this), new Integer(252));
		literals.put(new ANTLRHashString("compile", this), new Integer(253));
		literals.put(new ANTLRHashString("connect", this), new Integer(254));
		literals.put(new ANTLRHashString("constant", this), new Integer(255));
		literals.put(new ANTLRHashString("constraint", this), new Integer(256));
		literals.put(new ANTLRHashString("continue", this), new Integer(257));
		literals.put(new ANTLRHashString("date", this), new Integer(258));
		literals.put(new ANTLRHashString("create", this), new Integer(259));
		literals.put(new ANTLRHashString("cross", this), new Integer(260));
		literals.put(new ANTLRHashString("cube", this), new Integer(261));
		literals.put(new ANTLRHashString("current", this), new Integer(262));
		literals.put(new ANTLRHashString("current_user", this), new Integer(263));
		literals.put(new ANTLRHashString("database", this), new Integer(264));
		literals.put(new ANTLRHashString("ddl", this), new Integer(265));
		literals.put(new ANTLRHashString("debug", this), new Integer(266));
		literals.put(new ANTLRHashString("declare", this), new Integer(267));
		literals.put(new ANTLRHashString("default", this), new Integer(268));
		literals.put(new ANTLRHashString("definer", this), new Integer(269));
		literals.put(new ANTLRHashString("delete", this), new Integer(270));
		literals.put(new ANTLRHashString("desc", this), new Integer(271));
		literals.put(new ANTLRHashString("deterministic", this), new Integer(272));
		literals.put(new ANTLRHashString("disable", this), new Integer(273));
		literals.put(new ANTLRHashString("disassociate", this), new Integer(274));
		literals.put(new ANTLRHashString("distinct", this), new Integer(275));
		literals.put(new ANTLRHashString("exception", this), new Integer(276));
		literals.put(new ANTLRHashString("record", this), new Integer(277));
		literals.put(new ANTLRHashString("drop", this), new Integer(278));
		literals.put(new ANTLRHashString("each", this), new Integer(279));
		literals.put(new ANTLRHashString("else", this), new Integer(280));
		literals.put(new ANTLRHashString("ref", this), new Integer(281));
		literals.put(new ANTLRHashString("rowtype", this), new Integer(282));
		literals.put(new ANTLRHashString("elsif", this), new Integer(283));
		literals.put(new ANTLRHashString("enable", this), new Integer(284));
		literals.put(new ANTLRHashString("end", this), new Integer(285));
		literals.put(new ANTLRHashString("errors", this), new Integer(286));
		literals.put(new ANTLRHashString("escape", this), new Integer(287));
		literals.put(new ANTLRHashString("exception_init", this), new Integer(288));
		literals.put(new ANTLRHashString("exclusive", this), new Integer(289));
		literals.put(new ANTLRHashString("execute", this), new Integer(290));
		literals.put(new ANTLRHashString("exists", this), new Integer(291));
		literals.put(new ANTLRHashString("exit", this), new Integer(292));
		literals.put(new ANTLRHashString("fetch", this), new Integer(293));
		literals.put(new ANTLRHashString("first", this), new Integer(294));
		literals.put(new ANTLRHashString("for", this), new Integer(295));
		literals.put(new ANTLRHashString("forall", this), new Integer(296));
		literals.put(new ANTLRHashString("found", this), new Integer(297));
		literals.put(new ANTLRHashString("from", this), new Integer(298));
		literals.put(new ANTLRHashString("full", this), new Integer(299));
		literals.put(new ANTLRHashString("function", this), new Integer(300));
		literals.put(new ANTLRHashString("goto", this), new Integer(301));
		literals.put(new ANTLRHashString("grant", this), new Integer(302));
		literals.put(new ANTLRHashString("group", this), new Integer(303));
		literals.put(new ANTLRHashString("grouping", this), new Integer(304));
		literals.put(new ANTLRHashString("having", this), new Integer(305));
		literals.put(new ANTLRHashString("if", this), new Integer(306));
		literals.put(new ANTLRHashString("immediate", this), new Integer(307));
		literals.put(new ANTLRHashString("in", this), new Integer(308));
		literals.put(new ANTLRHashString("subtype", this), new Integer(309));
		literals.put(new ANTLRHashString("index", this), new Integer(310));
		literals.put(new ANTLRHashString("inner", this), new Integer(311));
		literals.put(new ANTLRHashString("insert", this), new Integer(312));
		literals.put(new ANTLRHashString("name", this), new Integer(313));
		literals.put(new ANTLRHashString("sysdate", this), new Integer(314));
		literals.put(new ANTLRHashString("instead", this), new Integer(315));
		literals.put(new ANTLRHashString("interface", this), new Integer(316));
		literals.put(new ANTLRHashString("intersect", this), new Integer(317));
		literals.put(new ANTLRHashString("into", this), new Integer(318));
		literals.put(new ANTLRHashString("is", this), new Integer(319));
		literals.put(new ANTLRHashString("isolation", this), new Integer(320));
		literals.put(new ANTLRHashString("null", this), new Integer(321));
		literals.put(new ANTLRHashString("true", this), new Integer(322));
		literals.put(new ANTLRHashString("false", this), new Integer(323));
		literals.put(new ANTLRHashString("isopen", this), new Integer(324));
		literals.put(new ANTLRHashString("join", this), new Integer(325));
		literals.put(new ANTLRHashString("last", this), new Integer(326));
		literals.put(new ANTLRHashString("left", this), new Integer(327));
		literals.put(new ANTLRHashString("level", this), new Integer(328));
		literals.put(new ANTLRHashString("like", this), new Integer(329));
		literals.put(new ANTLRHashString("limit", this), new Integer(330));
		literals.put(new ANTLRHashString("lock", this), new Integer(331));
		literals.put(new ANTLRHashString("log", this), new Integer(332));
		literals.put(new ANTLRHashString("logoff", this), new Integer(333));
		literals.put(new ANTLRHashString("logon", this), new Integer(334));
		literals.put(new ANTLRHashString("loop", this), new Integer(335));
		literals.put(new ANTLRHashString("matched", this), new Integer(336));
		literals.put(new ANTLRHashString("merge", this), new Integer(337));
		literals.put(new ANTLRHashString("minus", this), new Integer(338));
		literals.put(new ANTLRHashString("mod", this), new Integer(339));
		literals.put(new ANTLRHashString("mode", this), new Integer(340));
		literals.put(new ANTLRHashString("natural", this), new Integer(341));
		literals.put(new ANTLRHashString("new", this), new Integer(342));
		literals.put(new ANTLRHashString("no", this), new Integer(343));
		literals.put(new ANTLRHashString("noaudit", this), new Integer(344));
		literals.put(new ANTLRHashString("nocopy", this), new Integer(345));
		literals.put(new ANTLRHashString("nocycle", this), new Integer(346));
		literals.put(new ANTLRHashString("not", this), new Integer(347));
		literals.put(new ANTLRHashString("notfound", this), new Integer(348));
		literals.put(new ANTLRHashString("nowait", this), new Integer(349));
		literals.put(new ANTLRHashString("nulls", this), new Integer(350));
		literals.put(new ANTLRHashString("of", this), new Integer(351));
		literals.put(new ANTLRHashString("old", this), new Integer(352));
		literals.put(new ANTLRHashString("on", this), new Integer(353));
		literals.put(new ANTLRHashString("only", this), new Integer(354));
		literals.put(new ANTLRHashString("open", this), new Integer(355));
		literals.put(new ANTLRHashString("option", this), new Integer(356));
		literals.put(new ANTLRHashString("table", this), new Integer(357));
		literals.put(new ANTLRHashString("or", this), new Integer(358));
		literals.put(new ANTLRHashString("order", this), new Integer(359));
		literals.put(new ANTLRHashString("out", this), new Integer(360));
		literals.put(new ANTLRHashString("outer", this), new Integer(361));
		literals.put(new ANTLRHashString("package", this), new Integer(362));
		literals.put(new ANTLRHashString("parallel_enable", this), new Integer(363));
		literals.put(new ANTLRHashString("parent", this), new Integer(364));
		literals.put(new ANTLRHashString("partition", this), new Integer(365));
		literals.put(new ANTLRHashString("pragma", this), new Integer(366));
		literals.put(new ANTLRHashString("prior", this), new Integer(367));
		literals.put(new ANTLRHashString("procedure", this), new Integer(368));
		literals.put(new ANTLRHashString("raise", this), new Integer(369));
		literals.put(new ANTLRHashString("read", this), new Integer(370));
		literals.put(new ANTLRHashString("referencing", this), new Integer(371));
		literals.put(new ANTLRHashString("reject", this), new Integer(372));
		literals.put(new ANTLRHashString("rename", this), new Integer(373));
		literals.put(new ANTLRHashString("replace", this), new Integer(374));
		literals.put(new ANTLRHashString("restrict_references", this), new Integer(375));
		literals.put(new ANTLRHashString("return", this), new Integer(376));
		literals.put(new ANTLRHashString("returning", this), new Integer(377));
		literals.put(new ANTLRHashString("reverse", this), new Integer(378));
		literals.put(new ANTLRHashString("revoke", this), new Integer(379));
		literals.put(new ANTLRHashString("right", this), new Integer(380));
		literals.put(new ANTLRHashString("rollback", this), new Integer(381));
		literals.put(new ANTLRHashString("rollup", this), new Integer(382));
		literals.put(new ANTLRHashString("row", this), new Integer(383));
		literals.put(new ANTLRHashString("rowcount", this), new Integer(384));
		literals.put(new ANTLRHashString("sample", this), new Integer(385));
		literals.put(new ANTLRHashString("savepoint", this), new Integer(386));
		literals.put(new ANTLRHashString("schema", this), new Integer(387));
		literals.put(new ANTLRHashString("scn", this), new Integer(388));
		literals.put(new ANTLRHashString("segment", this), new Integer(389));
		literals.put(new ANTLRHashString("select", this), new Integer(390));
		literals.put(new ANTLRHashString("serializable", this), new Integer(391));
		literals.put(new ANTLRHashString("serially_reusable", this), new Integer(392));
		literals.put(new ANTLRHashString("servererror", this), new Integer(393));
		literals.put(new ANTLRHashString("set", this), new Integer(394));
		literals.put(new ANTLRHashString("sets", this), new Integer(395));
		literals.put(new ANTLRHashString("share", this), new Integer(396));
		literals.put(new ANTLRHashString("shutdown", this), new Integer(397));
		literals.put(new ANTLRHashString("siblings", this), new Integer(398));
		literals.put(new ANTLRHashString("some", this), new Integer(399));
		literals.put(new ANTLRHashString("standard", this), new Integer(400));
		literals.put(new ANTLRHashString("start", this), new Integer(401));
		literals.put(new ANTLRHashString("startup", this), new Integer(402));
		literals.put(new ANTLRHashString("statistics", this), new Integer(403));
		literals.put(new ANTLRHashString("subpartition", this), new Integer(404));
		literals.put(new ANTLRHashString("suspend", this), new Integer(405));
		literals.put(new ANTLRHashString("then", this), new Integer(406));
		literals.put(new ANTLRHashString("to", this), new Integer(407));
		literals.put(new ANTLRHashString("transaction", this), new Integer(408));
		literals.put(new ANTLRHashString("trigger", this), new Integer(409));
		literals.put(new ANTLRHashString("truncate", this), new Integer(410));
		literals.put(new ANTLRHashString("trust", this), new Integer(411));
		literals.put(new ANTLRHashString("union", this), new Integer(412));
		literals.put(new ANTLRHashString("unique", this), new Integer(413));
		literals.put(new ANTLRHashString("unlimited", this), new Integer(414));
		literals.put(new ANTLRHashString("update", this), new Integer(415));
		literals.put(new ANTLRHashString("use", this), new Integer(416));
		literals.put(new ANTLRHashString("user", this), new Integer(417));
		literals.put(new ANTLRHashString("using", this), new Integer(418));
		literals.put(new ANTLRHashString("value", this), new Integer(419));
		literals.put(new ANTLRHashString("values", this), new Integer(420));
		literals.put(new ANTLRHashString("wait", this), new Integer(421));
		literals.put(new ANTLRHashString("when", this), new Integer(422));
		literals.put(new ANTLRHashString("where", this), new Integer(423));
		literals.put(new ANTLRHashString("while", this), new Integer(424));
		literals.put(new ANTLRHashString("with", this), new Integer(425));
		literals.put(new ANTLRHashString("work", this), new Integer(426));
		literals.put(new ANTLRHashString("timestamp", this), new Integer(427));
		literals.put(new ANTLRHashString("type", this), new Integer(428));
		literals.put(new ANTLRHashString("varray", this), new Integer(429));
		literals.put(new ANTLRHashString("varrying", this), new Integer(430));
		literals.put(new ANTLRHashString("write", this), new Integer(431));
	}

	public Token nextToken() throws TokenStreamException {
		try {
			// Drops the previous token's characters, so the text built below holds only this
			// token.
			resetText();
			char c = LA(1);
			// At the end of input the EOF hook runs and an EOF token is returned, and each later
			// call does the same.
			if (c == EOF_CHAR) {
				uponEOF();
				return makeToken(Token.EOF_TYPE);
			}
			int type;
			// A whole run of spaces, tabs and line breaks becomes one token.
			if (isWhitespace(c)) {
				while (isWhitespace(LA(1))) {
					consume();
				}
				type = WHITE_SPACE;
			} else if (c == '-' && LA(2) == '-') {
				// Stops before the line break, which then starts the next whitespace token; a
				// comment on the last line runs to the end of input.
				while (LA(1) != '\n' && LA(1) != '\r' && LA(1) != EOF_CHAR) {
					consume();
				}
				type = SINGLE_LINE_COMMENT;
			} else if (c == '/' && LA(2) == '*') {
				// Comments starting with "/*+" are optimizer hints.
				type = LA(3) == '+' ? HINT_TEXT : MULTI_LINE_COMMENT;
				consume();
				consume();
				while (!(LA(1) == '*' && LA(2) == '/') && LA(1) != EOF_CHAR) {
					consume();
				}
				consumeIfNotEOF(2);
			} else if (c == '\'') {
				type = mQuoted('\'', QUOTED_STRING);
			} else if (c == 'n' && LA(2) == '\'') {
				consume();
				type = mQuoted('\'', NQUOTED_STRING);
			} else if (c == 'q' && LA(2) == '\'') {
				consume();
				type = mAltQuoted(ALT_QUOTED_STRING);
			} else if (c == 'n' && LA(2) == 'q' && LA(3) == '\'') {
				consume();
				consume();
				type = mAltQuoted(NALT_QUOTED_STRING);
			} else if (c == '"') {
				type = mQuoted('"', QUOTED_IDENTIFIER);
			} else if (Character.isLetter(c)) {
				mIdentifier();
				// Returns the literals-table number when the word is a keyword, and IDENTIFIER
				// otherwise; e.g. "selected" stays IDENTIFIER, since only whole words match.
				type = testLiteralsTable(IDENTIFIER);
			} else if (isDigit(c) || (c == '.' && isDigit(LA(2)))) {
				mNumber();
				type = NUMBER;
			} else if (c == ':' && Character.isLetter(LA(2))) {
				consume();
				mIdentifier();
				// At most one dotted part is taken, so :a.b.c gives the BIND_VARIABLE ":a.b", then
				// DOT and the identifier c.
				if (LA(1) == '.' && Character.isLetter(LA(2))) {
					consume();
					mIdentifier();
				}
				type = BIND_VARIABLE;
			} else {
				type = mOperator(c);
			}
			Token token = makeToken(type);
			// makeToken fills in the type and position; the text collected by the helpers is
			// copied on separately.
			token.setText(getText());
			return token;
		} catch (CharStreamException cse) {
			// The TokenStream contract allows only TokenStreamException, so input errors are
			// rethrown as one with the same message.
			throw new TokenStreamException(cse.getMessage());
		}
	}

	/**
	 * Quoted text up to the closing quote; a doubled quote stands for one quote inside.
	 */
	private int mQuoted(char quote, int type) throws CharStreamException {
		consume();
		while (LA(1) != EOF_CHAR) {
			// Trace of 'it''s': the first quote of the pair is consumed here, the second fails the
			// inner test and is consumed at the bottom, and the last quote, with no quote after
			// it, ends the token.
			if (LA(1) == quote) {
				consume();
				if (LA(1) != quote) {
					return type;
				}
			}
			consume();
		}
		// Reached only when the input ends before a closing quote; the text so far still gets the
		// string's type.
		return type;
	}

	/**
	 * q'Xtext X'; the closing delimiter of '[', '{', '(' and '<' is its counterpart.
	 */
	private int mAltQuoted(int type) throws CharStreamException {
		// Consumes the quote after q, so the next character is the opening delimiter.
		consume();
		char open = LA(1);
		// Any other character closes itself; e.g. q'!abc!' ends at "!'".
		char close = open == '[' ? ']' : open == '{' ? '}' : open == '(' ? ')' : open == '<' ? '>' : open;
		// Skips the delimiter, unless the input ends right after q'.
		consumeIfNotEOF(1);
		// Ends only at the closing delimiter directly followed by a quote, so q'[it's]' keeps the
		// inner quote as text.
		while (!(LA(1) == close && LA(2) == '\'') && LA(1) != EOF_CHAR) {
			consume();
		}
		consumeIfNotEOF(2);
		return type;
	}

	private void mIdentifier() throws CharStreamException {
		// The first character is consumed unchecked, since callers have already tested that it is
		// a letter.
		consume();
		char c = LA(1);
		// Letters, digits, _, $ and # continue the word, so v_total$1 is one token; the Character
		// methods also accept non-ASCII letters and digits.
		while (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#') {
			consume();
			c = LA(1);
		}
	}

	/**
	 * Digits with an optional fraction and exponent; "1..9" gives 1, a range and 9.
	 */
	private void mNumber() throws CharStreamException {
		// The integer part may be empty when the number starts with a dot.
		while (isDigit(LA(1))) {
			consume();
		}
		if (LA(1) == '.' && isDigit(LA(2))) {
			consume();
			while (isDigit(LA(1))) {
				consume();
			}
		}
		// An exponent needs a digit after e, or a sign and then a digit: 2.5e-3 is one NUMBER,
		// while in 1e+x the number ends at 1 and e starts an identifier.
		if (LA(1) == 'e' && (isDigit(LA(2)) || ((LA(2) == '+' || LA(2) == '-') && isDigit(LA(3))))) {
			// Consumes e and either the sign or the first digit; the loop takes the rest.
			consume();
			consume();
			while (isDigit(LA(1))) {
				consume();
			}
		}
	}

	private int mOperator(char c) throws CharStreamException {
		// c is still LA(1) here, so LA(2) is the character after it.
		char next = LA(2);
		int type;
		// length is how many characters the chosen operator covers. Every path consumes at least
		// one, so nextToken always advances.
		int length = 1;
		switch (c) {
		case '.':
			type = next == '.' ? RANGE : DOT;
			length = next == '.' ? 2 : 1;
			break;
		// << opens a label and <= and <> compare; anything else leaves a single <.
		case '<':
			if (next == '<') {
				type = START_LABEL;
			} else if (next == '=') {
				type = LE;
			} else if (next == '>') {
				type = NE;
			} else {
				type = LT;
			}
			length = type == LT ? 1 : 2;
			break;
		case '>':
			if (next == '>') {
				type = END_LABEL;
			} else if (next == '=') {
				type = GE;
			} else {
				type = GT;
			}
			length = type == GT ? 1 : 2;
			break;
		case '=':
			type = next == '>' ? ASSOCIATION : EQ;
			length = next == '>' ? 2 : 1;
			break;
		// != and ^= are both NE; a lone ! or ^ is ERRORCHAR.
		case '!':
		case '^':
			type = next == '=' ? NE : ERRORCHAR;
			length = next == '=' ? 2 : 1;
			break;
		case ':':
			type = next == '=' ? ASSIGN : COLON;
			length = next == '=' ? 2 : 1;
			break;
		case '*':
			type = next == '*' ? EXPONENT : MULTIPLY;
			length = next == '*' ? 2 : 1;
			break;
		// A single | is ERRORCHAR; only || is CONCAT.
		case '|':
			type = next == '|' ? CONCAT : ERRORCHAR;
			length = next == '|' ? 2 : 1;
			break;
		case '+':
			type = PLUS;
			break;
		// '-' and '/' arrive here only when they are not followed by '-' or '*', since nextToken
		// sends those pairs to the comment branches.
		case '-':
			type = MINUS;
			break;
		case '/':
			type = DIVIDE;
			break;
		case ';':
			type = SEMI_COLON;
			break;
		case '@':
			type = AT;
			break;
		case ',':
			type = COMMA;
			break;
		case '(':
			type = OPEN_PARAN;
			break;
		case ')':
			type = CLOSE_PARAN;
			break;
		case '%':
			type = ATTRIBUTE;
			break;
		default:
			// Any other character, such as #, [ or a non-breaking space, becomes a one-character
			// ERRORCHAR.
			type = ERRORCHAR;
		}
		for (int i = 0; i < length; i++) {
			consume();
		}
		return type;
	}

	private void consumeIfNotEOF(int count) throws CharStreamException {
		// Stops at the end of input, so unclosed text gives a shorter token instead of consuming
		// past the end.
		for (int i = 0; i < count && LA(1) != EOF_CHAR; i++) {
			consume();
		}
	}

	private static boolean isWhitespace(char c) {
		// Only these five characters count; other space characters fall through to mOperator as
		// ERRORCHAR.
		return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
	}

	private static boolean isDigit(char c) {
		// ASCII digits only, so a number never starts with another Unicode digit, although
		// mIdentifier accepts such digits after a letter.
		return c >= '0' && c <= '9';
	}
}
