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
	 * Off by default, so type-12 tokens pass through unless enabled.
	 */
	private boolean filterWhiteSpaces = false;

	/**
	 * oldToken holds the last token returned other than white space and comments, not the last
	 * one read, so the type-9 rule sees the filtered stream.
	 */
	public Token nextToken() throws TokenStreamException {
		Token newToken = super.nextToken();

		// Every type-12 token is dropped; the token after them goes through the type-9
		// handling below.
		while (filterWhiteSpaces && (newToken != null) && (newToken.getType() == 12)) {
			newToken = super.nextToken();
		}
		
		if ((newToken != null) && (newToken.getType() == 9)) {
			
			// keep a single token of type 9 after these token types, skip it otherwise
			if ((oldToken != null) && (oldToken.getType() == 469 || oldToken.getType() == 419 || oldToken.getType() == 420 || oldToken.getType() == 263 || oldToken.getType() == 334 || oldToken.getType() == 450)) {
				oldToken = newToken;
				return newToken;
			}
			
			newToken = super.nextToken();		

			// Collapses a run of type-9 tokens; a null token ends the loop.
			while ((newToken != null) && (newToken.getType() == 9))
				newToken = super.nextToken();
			
			oldToken = newToken;
			return newToken;
		}

		// White space and comments, returned when the token stream is on, are passed over, so a
		// type-9 token after a keyword and a blank is still kept.
		if ((newToken == null) || (newToken.getType() != 10 && newToken.getType() != 11 && newToken.getType() != 12))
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
