/*
 * Keeps a list of comment tokens and prints the text of each on a line of its own; visiting
 * notifies the context of this node only, since tokens have no children.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import antlr.Token;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * A node to store comments.
 * 
 */
public class Comments implements PLSQLText, Visitable {
	protected ArrayList<Token> tokens = new ArrayList<Token>();

	public void setTokens(ArrayList<Token> tokens) {
		this.tokens = tokens;
	}

	public void addToken(Token token) {
		tokens.add(token);
	}

	public ArrayList<Token> getTokens() {
		return tokens;
	}

	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// comments are added line by line
		for (Token token : tokens) {
			// Every token, the last included, is followed by a newline, so tokens "-- a" and "--
			// b" print as "-- a", newline, "-- b", newline; an empty list prints nothing.
			code.append(token.getText());
			code.append(FormatUtil.newLine());
		}

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}
}
