package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.InputBuffer;
import antlr.LexerSharedInputState;
import antlr.Token;
import antlr.TokenStreamException;

import java.io.InputStream;
import java.io.Reader;

public class PLSQLTokenFilter extends PLSQLLexer {
	
	private Token oldToken;
	
	public PLSQLTokenFilter(InputStream in) {
		super(in);
	}
	
	public PLSQLTokenFilter(Reader in) {
		super(in);
	}
	
	public PLSQLTokenFilter(InputBuffer ib) {
		super(ib);
	}
	
	public PLSQLTokenFilter(LexerSharedInputState state) {
		super(state);
	}

	/**
	 * Off by default, so WHITE_SPACE tokens pass through unless enabled.
	 */
	private boolean filterWhiteSpaces = false;

	/**
	 * oldToken holds the last token returned other than white space and comments, not the last
	 * one read, so the HINT_TEXT rule sees the filtered stream.
	 */
	public Token nextToken() throws TokenStreamException {
		Token newToken = super.nextToken();

		// Every WHITE_SPACE token is dropped; the token after them goes through the HINT_TEXT
		// handling below.
		while (filterWhiteSpaces && (newToken != null) && (newToken.getType() == WHITE_SPACE)) {
			newToken = super.nextToken();
		}
		
		if ((newToken != null) && (newToken.getType() == HINT_TEXT)) {
			
			// keep a single HINT_TEXT token after these keywords, skip it otherwise
			if ((oldToken != null) && (oldToken.getType() == LITERAL_select || oldToken.getType() == LITERAL_insert || oldToken.getType() == LITERAL_update || oldToken.getType() == LITERAL_delete || oldToken.getType() == LITERAL_merge || oldToken.getType() == LITERAL_cursor)) {
				oldToken = newToken;
				return newToken;
			}
			
			newToken = super.nextToken();		

			// Collapses a run of HINT_TEXT tokens; a null token ends the loop.
			while ((newToken != null) && (newToken.getType() == HINT_TEXT))
				newToken = super.nextToken();
			
			oldToken = newToken;
			return newToken;
		}

		// White space and comments, returned when the token stream is on, are passed over, so a
		// HINT_TEXT token after a keyword and a blank is still kept.
		if ((newToken == null) || (newToken.getType() != MULTI_LINE_COMMENT && newToken.getType() != SINGLE_LINE_COMMENT && newToken.getType() != WHITE_SPACE))
			oldToken = newToken;
		return newToken;
	}
	
	public void setFilterWhiteSpaces(boolean filterWhiteSpaces) {
		this.filterWhiteSpaces = filterWhiteSpaces;
	}
	
	public boolean isFilterWhiteSpaces() {
		return filterWhiteSpaces;
	}

}
