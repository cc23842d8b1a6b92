/*
 * Static helpers that SQL shell commands use to tidy and classify SQL text and to report errors.
 * getWords splits the start of a statement into identifier-like words. isStoredProcedure and
 * reportCompilationErrors both match those words against CREATE [OR REPLACE] and ALTER ... COMPILE
 * patterns. reportCompilationErrors then takes the BIConnection kept in the session under
 * CONST_CONNECTION and prints any errors that ErrorHelper returns for the named object to the
 * context's error stream. removeTerminator strips a trailing semicolon or slash.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.shell.CommandContext;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;

import java.util.ArrayList;

public class SQLCommandUtils {
	private static class ErrorLocation {
		int line;
		int positionInLine;
		String lineText;
		public ErrorLocation(int line, int positionInLine, String lineText) {
			this.line = line;
			this.positionInLine = positionInLine;
			this.lineText = lineText;
		}
	}
	
	private static final String ERROR_POSITION_SQL = "\n"+
	"declare\n"+
	"  l_theCursor     integer default dbms_sql.open_cursor;\n"+
	"  l_status        integer default -1;\n"+
	"begin\n"+
	"  begin\n"+
	"    l_status := -2;\n"+
	"    dbms_sql.parse(l_theCursor, :1, dbms_sql.native );\n"+
	"  exception\n"+
	"    when others then\n"+
	"      l_status := dbms_sql.last_error_position;\n"+
	"  end;\n"+
	"  dbms_sql.close_cursor(l_theCursor);\n"+
	"  :2 := l_status;\n"+
	"end;";
	
	private static final String CURRENT_SCHEMA_QUERY = "SELECT SYS_CONTEXT ('userenv','current_schema') curschema FROM DUAL";
	
	/**
	 * Same as removeTerminator(text, false), so the final semicolon is dropped too.
	 */
	public static String removeTerminator(String text) {
		return removeTerminator(text, false);
	}
	
	/**
	 * Trims the text, then drops a trailing ';' unless keepSemi is set, or drops a trailing '/'
	 * and then any ';' before it; the early returns skip the comment handling below. Example:
	 * "begin null; end;\n/" gives "begin null; end" with keepSemi false and "begin null; end;"
	 * with it true.
	 */
	public static String removeTerminator(String text, boolean keepSemi) {
		text = text.trim();
		if (!keepSemi && text.endsWith(";")) {
			return text.substring(0, text.length() - 1);
		} else if (text.endsWith("/")) {
			text = text.substring(0, text.length() - 1).trim();
			if (!keepSemi && text.endsWith(";")) {
				return text.substring(0, text.length() - 1);
			}
		}
		
		// A '--' after the last ';' is taken as a trailing comment and cut off together with that
		// semicolon, even when keepSemi is true: "select 1 from dual; -- note" becomes "select 1
		// from dual".
		int lastComment = text.lastIndexOf("--");
		if (text.lastIndexOf(";") > -1 && lastComment > text.lastIndexOf(";")) {
			text = text.substring(0,text.lastIndexOf(";"));
		}
		return text;
	}

	/**
	 * A null session token from the connection's BIP session counts as a closed connection and
	 * raises BISQLException.
	 */
	public static void checkConnection(BIConnection connection) throws BISQLException {
		String bipSessionToken = connection.getBIPSession().getBipSessionToken();
		if (bipSessionToken == null) {
			throw new BISQLException("Connection is already closed.");
		}
	}
	
	/**
	 * Writes a fixed header and then the exception message to the context's error stream.
	 */
	public static void reportSQLException(CommandContext context, Exception e) {
		context.err().println("Error while executing the query:");
		context.err().println(e.getMessage());
	}
	
	private static ErrorLocation convertPositionToLineColumn(int position, String queryText) {
		int line = 1;
		int column = -1;
		int location = 0;
		StringBuffer currentLine = new StringBuffer();
		while(location <= position && (location != queryText.length() || position != location)) {
			currentLine.append(queryText.charAt(location));
			if (queryText.charAt(location) == '\n') {
				line++;
				column = 0;
				currentLine = new StringBuffer();
			} else {
				column++;
			}
			location++;
		}
		
		while(location < queryText.length() && queryText.charAt(location) != '\n') {
			currentLine.append(queryText.charAt(location));
			location++;
		}
		
		return new ErrorLocation(line, (line == 1 ? column : column - 1), currentLine.toString());
	}
	
	/**
	 * The CREATE forms need getWords to find six words, and ALTER ... COMPILE needs four; shorter
	 * statements report nothing. Type and name sit at fixed positions: "create or replace package
	 * body hr.pay is" gives create, or, replace, package, body, hr.pay, so PACKAGE BODY named
	 * hr.pay.
	 */
	public static void reportCompilationErrors(CommandContext context, String command) {
		String[] words = getWords(command, 6);
		
		String objectType = null;
		String name = null;
		// ALTER is excluded here so that a six-word ALTER statement still reaches the COMPILE
		// branch below.
		if (words.length == 6 && !"alter".equalsIgnoreCase(words[0])) {
			if ("create".equalsIgnoreCase(words[0]) && 
					"or".equalsIgnoreCase(words[1]) &&
					"replace".equalsIgnoreCase(words[2])) {
				if ("package".equalsIgnoreCase(words[3])) {
					if ("body".equalsIgnoreCase(words[4])) {
						objectType = "PACKAGE BODY";
						name = words[5];
					} else {
						objectType = "PACKAGE";
						name = words[4];
					}
				} else if ("type".equalsIgnoreCase(words[3])) {
					if ("body".equalsIgnoreCase(words[4])) {
						objectType = "TYPE BODY";
						name = words[5];
					} else {
						objectType = "TYPE";
						name = words[4];
					}
				} else if ("procedure".equalsIgnoreCase(words[3])) {
					objectType = "PROCEDURE";
					name = words[4];
				} else if ("function".equalsIgnoreCase(words[3])) {
					objectType = "FUNCTION";
					name = words[4];
				} else if ("trigger".equalsIgnoreCase(words[3])) {
					objectType = "TRIGGER";
					name = words[4];
				} else if ("view".equalsIgnoreCase(words[3])) {
					objectType = "VIEW";
					name = words[4];
				}
			} else if ("create".equalsIgnoreCase(words[0]) ||
					"replace".equalsIgnoreCase(words[0])) {
				if ("package".equalsIgnoreCase(words[1])) {
					if ("body".equalsIgnoreCase(words[2])) {
						objectType = "PACKAGE BODY";
						name = words[3];
					} else {
						objectType = "PACKAGE";
						name = words[2];
					}
				} else if ("type".equalsIgnoreCase(words[1])) {
					if ("body".equalsIgnoreCase(words[2])) {
						objectType = "TYPE BODY";
						name = words[3];
					} else {
						objectType = "TYPE";
						name = words[2];
					}
				} else if ("procedure".equalsIgnoreCase(words[1])) {
					objectType = "PROCEDURE";
					name = words[2];
				} else if ("function".equalsIgnoreCase(words[1])) {
					objectType = "FUNCTION";
					name = words[2];
				} else if ("trigger".equalsIgnoreCase(words[1])) {
					objectType = "TRIGGER";
					name = words[2];
				} else if ("view".equalsIgnoreCase(words[1])) {
					objectType = "VIEW";
					name = words[2];
				}
			}
		} else if (words.length >= 4 &&
				"alter".equalsIgnoreCase(words[0]) &&
				"compile".equalsIgnoreCase(words[3])) {
			if ("package".equalsIgnoreCase(words[1])) {
				if (words.length >= 5 && "body".equalsIgnoreCase(words[4])) {
					objectType = "PACKAGE BODY";
					name = words[2];
				} else {
					objectType = "PACKAGE";
					name = words[2];
				}
			} else if ("type".equalsIgnoreCase(words[1])) {
				if (words.length >= 5 && "body".equalsIgnoreCase(words[4])) {
					objectType = "TYPE BODY";
					name = words[2];
				} else {
					objectType = "TYPE";
					name = words[2];
				}
			} else if ("procedure".equalsIgnoreCase(words[1])) {
				objectType = "PROCEDURE";
				name = words[2];
			} else if ("function".equalsIgnoreCase(words[1])) {
				objectType = "FUNCTION";
				name = words[2];
			} else if ("trigger".equalsIgnoreCase(words[1])) {
				objectType = "TRIGGER";
				name = words[2];
			} else if ("view".equalsIgnoreCase(words[1])) {
				objectType = "VIEW";
				name = words[2];
			}
		}
		
		// If no listed type matched, objectType stays null and nothing is printed.
		if (objectType != null) {
			BIConnection connection = (BIConnection)context.getSessionValue(SQLSessionConstants.CONST_CONNECTION);
			// Names are upper-cased for the lookup. A qualified name is split at its first dot, so
			// hr.pay looks up PAY owned by HR, and an unqualified name passes a null owner.
			if (name.indexOf(".") == -1) {
				showErrorsForObject(context, name.toUpperCase(), null, objectType, connection);
			} else {
				String[] namewords = name.split("[.]", 2);
				showErrorsForObject(context, namewords[1].toUpperCase(), namewords[0].toUpperCase(), objectType, connection);
			}
		}
	}

	/**
	 * Prints nothing when ErrorHelper returns no messages; otherwise it prints a blank line, a
	 * header such as "Compilation Errors for HR.PAY(PACKAGE BODY) -", and one line per message.
	 */
	private static void showErrorsForObject(CommandContext context, String objectName, String owner, String objectType, BIConnection connection) {
		ArrayList<ErrorHelper.ErrorMessage> errors = ErrorHelper.getErrorMessages(connection, objectName, owner, objectType);
		if (errors.size() > 0) {
			context.err().println();
			context.err().println("Compilation Errors for "+(owner != null ? owner+"." : "")+objectName+"("+objectType+") -");
			for (ErrorHelper.ErrorMessage message: errors) {
				context.err().println(message);
			}
		}
	}
	
	/**
	 * Splits text into at most count words, where a word is a run of letters, digits, '_', '$',
	 * '#', '.' or '"'. Whitespace and every other character end a word and are dropped, so
	 * "proc(a,b)" yields proc, a, b. The result has count entries when that many words were found,
	 * otherwise only the words found; empty text gives an empty array.
	 */
	public static String[] getWords(String text, int count) {
		String[] words = new String[count];
		int wordCount = 0;
		StringBuffer currentWord = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r') {
				if (currentWord.length() > 0) {
					words[wordCount] = currentWord.toString();
					wordCount++;
					if (wordCount == count) {
						return words;
					}
					currentWord = new StringBuffer();
				}
			} else if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '$' || 
					ch == '#' || ch == '.' || ch == '"') {
				currentWord.append(ch);
			} else {
				if (currentWord.length() > 0) {
					words[wordCount] = currentWord.toString();
					wordCount++;
					if (wordCount == count) {
						return words;
					}
					currentWord = new StringBuffer();
				}
			}
		}
		
		// The last word has no delimiter after it, so it is stored here once the loop ends.
		if (currentWord.length() > 0) {
			words[wordCount] = currentWord.toString();
			wordCount++;
		}
		
		if (wordCount == count) {
			return words;
		}
		
		String[] trimmedWords = new String[wordCount];
		System.arraycopy(words, 0, trimmedWords, 0, wordCount);
		return trimmedWords;
	}
	
	/**
	 * Checks the first four words for CREATE [OR REPLACE] of a package, procedure, function, type
	 * or trigger; views are not included. With two or three words only the plain CREATE/REPLACE
	 * form is checked, and text with fewer than two words, empty included, returns true.
	 */
	public static boolean isStoredProcedure(String text) {
		String[] words = getWords(text, 4);
		if (words.length == 4) {
			if (("create".equalsIgnoreCase(words[0]) || "replace".equalsIgnoreCase(words[0])) &&
					("package".equalsIgnoreCase(words[1]) ||
					"procedure".equalsIgnoreCase(words[1]) ||
					"function".equalsIgnoreCase(words[1]) ||
					"type".equalsIgnoreCase(words[1]) ||
					"trigger".equalsIgnoreCase(words[1]))) {
				return true;
			} else if ("create".equalsIgnoreCase(words[0]) && "or".equalsIgnoreCase(words[1]) && 
					"replace".equalsIgnoreCase(words[2]) &&
					("package".equalsIgnoreCase(words[3]) ||
							"procedure".equalsIgnoreCase(words[3]) ||
							"function".equalsIgnoreCase(words[3]) ||
							"type".equalsIgnoreCase(words[3]) ||
							"trigger".equalsIgnoreCase(words[3]))) {
				return true;
			}
			return false;
		} else if (words.length >= 2) {
			if (("create".equalsIgnoreCase(words[0]) || "replace".equalsIgnoreCase(words[0])) &&
					("package".equalsIgnoreCase(words[1]) ||
							"procedure".equalsIgnoreCase(words[1]) ||
							"type".equalsIgnoreCase(words[1]) ||
							"function".equalsIgnoreCase(words[1]) ||
							"trigger".equalsIgnoreCase(words[1]))) {
				return true;
			}
			return false;
		}
		
		return true;
	}
	
	public static String replaceWithSecuredViews(String sqlText) {
		return null;
	}

}
