/*
 * Turns the text of shell commands such as connect, describe or serveroutput into command objects.
 * Each public process method wraps the text in a StringReader, feeds a new lexer into a new parser
 * and runs one parser rule for that command. Commands with arguments then pass the parser's AST
 * root to a private builder that walks the root's children in a fixed order, testing each child's
 * type against SQLCommandTokenTypes and moving on only on a match, so optional parts may be
 * absent. Text that does not fit a rule surfaces as RecognitionException or TokenStreamException.
 */
package com.calvevik.apps.tools.sqlshell.commands.parser;

import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.collections.AST;

import com.calvevik.apps.tools.sqlshell.commands.internal.CmdConnect;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdConnection;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdConnectionInfo;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdDatabaseInfo;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdDescribe;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdDisconnect;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdServerOutput;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdUser;

import java.io.StringReader;

public class SQLCommandWalker {

	/**
	 * Only static methods are offered, so no instance is ever created.
	 */
	private SQLCommandWalker() {

	}

	public static CmdConnect processConnect(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		parser.connect_command();
		AST rootAST = parser.getAST();
		return connect(rootAST);
	}

	public static CmdConnectionInfo processConnectionInfo(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		parser.connectinfo_command();
		AST rootAST = parser.getAST();
		return connectionInfo(rootAST);
	}

	public static CmdDisconnect processDisconnect(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		// The parse result is ignored; the call serves only to throw on text that does not fit the
		// disconnect rule. The same holds for the connection, user and dbinfo commands below,
		// which return argument-free objects.
		parser.disconnect_command();
		return new CmdDisconnect();
	}

	public static CmdConnection processConnection(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		parser.connection_command();
		return new CmdConnection();
	}

	public static CmdUser processUser(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		parser.user_command();
		return new CmdUser();
	}

	public static CmdDatabaseInfo processDatabaseInfo(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		parser.dbinfo_command();
		return new CmdDatabaseInfo();
	}

	public static CmdServerOutput processServerOutput(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		parser.dbmsoutput_command();
		AST rootAST = parser.getAST();
		return serverOutput(rootAST);
	}

	public static CmdDescribe processDescribe(String theCommandText) throws RecognitionException, TokenStreamException {
		StringReader string = new StringReader(theCommandText);
		SQLCommandLexer lexer = new SQLCommandLexer(string);
		SQLCommandParser parser = new SQLCommandParser(lexer);
		parser.describe_command();
		AST rootAST = parser.getAST();
		return describe(rootAST);
	}

	/**
	 * Looks only at the first child; if it is a CONNECTION_NAME node, the name text is taken from
	 * that node's own first child, otherwise the name is left unset.
	 */
	private static CmdConnectionInfo connectionInfo(AST theNode) {
		CmdConnectionInfo element = new CmdConnectionInfo();
		AST tmpNode = theNode.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.CONNECTION_NAME) {
			element.setConnectionName(tmpNode.getFirstChild().getText());
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}

	/**
	 * Reads an optional SCHEMA_NAME child followed by an optional PARAM_NAME child. For a tree
	 * holding only PARAM_NAME, the first test fails, the second matches, and only the object name
	 * is set. Because the checks run in this order, a PARAM_NAME placed before SCHEMA_NAME would
	 * never be read.
	 */
	private static CmdDescribe describe(AST theNode) {
		CmdDescribe element = new CmdDescribe();
		AST tmpNode = theNode.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.SCHEMA_NAME) {
			element.setOwnerName(tmpNode.getFirstChild().getText());
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.PARAM_NAME) {
			element.setObjectName(tmpNode.getFirstChild().getText());
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}

	/**
	 * A first child of "on" enables output and sets the size from a following NUMBER node, or 5000
	 * when there is none: "on" then NUMBER 20000 gives size 20000, a bare "on" gives 5000. "off"
	 * disables output and leaves the size untouched; any other first child leaves the object as
	 * constructed.
	 */
	private static CmdServerOutput serverOutput(AST theNode) {
		CmdServerOutput element = new CmdServerOutput();
		AST tmpNode = theNode.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.LITERAL_on) {
			element.setEnable(true);
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.NUMBER) {
				// A digit string beyond the int range, such as 3000000000, makes parseInt throw
				// NumberFormatException, which is not caught here.
				element.setSize(Integer.parseInt(tmpNode.getText()));
				tmpNode = tmpNode.getNextSibling();
			} else {
				element.setSize(5000);
			}
		} else if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.LITERAL_off) {
			element.setEnable(false);
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}

	/**
	 * Reads the optional USERNAME, PASSWORD and CONNECTION children in that order, each holding
	 * its text in its first child. Children USERNAME then CONNECTION set the user name and connect
	 * identifier and leave the password unset.
	 */
	private static CmdConnect connect(AST theNode) {
		CmdConnect element = new CmdConnect();
		AST tmpNode = theNode.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.USERNAME) {
			element.setUserName(tmpNode.getFirstChild().getText());
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.PASSWORD) {
			element.setPassword(tmpNode.getFirstChild().getText());
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == SQLCommandTokenTypes.CONNECTION) {
			element.setConnectIdentifier(tmpNode.getFirstChild().getText());
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}

}
