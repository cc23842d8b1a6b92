package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.utils.TableNameParser;

/**
 * Classifies the end of a query into a clause and a token kind, so callers can decide whether and
 * what to suggest.
 */
public class SQLContextIdentifier {

	public enum SECTION { 
		FROM_CLAUSE, SELECT_CLAUSE, WHERE_CLAUSE, GROUPBY_CLAUSE, ORDERBY_CLAUSE
	};
	public enum SUB_SECTION { 
		OBJECT_NAME, COLUMN_NAME, KEYWORD, ALIAS, QUOTE
	};

	/**
	 * Both stay null when nothing is recognised, and callers must treat null as "no suggestion".
	 */
	private SECTION section = null;
	private SUB_SECTION subSection = null;

	//SQL Query
	private String sql;

	//Cursor Position
	private int curPos;

	private static final String REGEX_SPACE = "\\s+";

	public SQLContextIdentifier(String sql, int curPos) {
		this.sql = sql;
		this.curPos = curPos;
		
		// The analysis runs once here; the getters only return the stored results.
		identify();
	}

	/**
	 * Analyze and identify the context of SQL Query based on cursor location.
	 */
	private void identify() {
		// Comments are stripped first so that keywords inside them are not counted.
		sql = TableNameParser.removeComments(sql);
		
		//Clean Query for Whitespace
		sql = TableNameParser.normalized(sql);
		
		//Update curPos with length of sql string after normalization
		curPos = sql.length();
		
		//Identify SECTION
		identifySection();

		//Identify Sub-Section
		if (section != null) {
			identifySubSection();
		}
		
		// The debug text is built only when logging level 6 is enabled.
		if (Application.logger().isLoggingEnabled(6)) {
			Application.logger().debug("SECTION: " + section);
			Application.logger().debug("SUB_SECTION: " + subSection);
		}
	}
	
	/**
	 * Scan backwards from the cursor and identify current section
	 */
	private void identifySection() {
		//Get query text upto cursor
		String queryText = sql.substring(0, curPos);
		
		//Split using spaces
		String[] arr = queryText.split(REGEX_SPACE);
		
		// Scanning backwards, a word containing ")" starts a skipped block and the next earlier
		// word containing "(" ends it. For "SELECT a FROM (SELECT b FROM t) x", the scan skips t),
		// FROM, b and (SELECT, then finds the outer FROM. Only one nesting level is tracked.
		boolean subQueryBlock = false;
		
		for (int i = arr.length - 1; i >= 0; i--) {
			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger().debug("Pos: " + (i + 1) + " ==> " + arr[i]);
			}
			
			//Skip words inside a closed sub query block
			if (arr[i].contains(")")) {
				subQueryBlock = true;
			}
			
			if (subQueryBlock) {
				if (arr[i].contains("(")) {
					subQueryBlock = false;
				}
			}
			else {
				// "(SELECT" catches a subquery opened without a space before SELECT.
				if ("SELECT".equalsIgnoreCase(arr[i].toUpperCase()) || "(SELECT".equalsIgnoreCase(arr[i].toUpperCase())) {
					section = SECTION.SELECT_CLAUSE;
					return;
				}
				if ("FROM".equalsIgnoreCase(arr[i].toUpperCase())) {
					section = SECTION.FROM_CLAUSE;
					return;
				}
				if ("WHERE".equalsIgnoreCase(arr[i].toUpperCase())) {
					section = SECTION.WHERE_CLAUSE;
					return;
				}
				// The word before BY is consumed by this check, so the loop never tests that word
				// as a keyword on its own.
				if ("BY".equalsIgnoreCase(arr[i].toUpperCase())) {
					if (--i >= 0 && "ORDER".equalsIgnoreCase(arr[i].toUpperCase())) {
						// i+1 is the index of BY. When BY is the last word, as in "ORDER BY" or
						// "ORDER BY " (split drops trailing empty strings), the section stays
						// null.
						if (i+1 == arr.length -1) {
							// Dont Suggest in Order By Column Name
							return;
						}
						section = SECTION.ORDERBY_CLAUSE;
						return;
					}
					
					if (i >= 0 && "GROUP".equalsIgnoreCase(arr[i].toUpperCase())) {
						if (i+1 == arr.length -1) {
							// Dont Suggest in Group By Column Name
							return;
						}
						section = SECTION.GROUPBY_CLAUSE;
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Depends on section having been set by identifySection; with a null section nothing is
	 * assigned.
	 */
	public void identifySubSection() {
		//Get query text upto cursor
		String queryText = sql.substring(0, curPos);
		
		//Split using spaces
		String[] arr = queryText.split(REGEX_SPACE);
		
		int i = arr.length - 1;
		
		if (section == SECTION.SELECT_CLAUSE) {
			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger().debug("Pos: " + (i + 1) + " ==> " + arr[i]);
			}
			
			// A trailing space means a new word is starting; arr[i] is then the last complete
			// word, because split drops the trailing empty string.
			if (queryText.endsWith(" ")) {
				if (arr[i].equalsIgnoreCase("SELECT") || arr[i].equalsIgnoreCase("(SELECT")) {
					subSection = SUB_SECTION.COLUMN_NAME;
				}
				if (arr[i].endsWith(",")) {
					subSection = SUB_SECTION.COLUMN_NAME;
				}
			}
			else if (queryText.endsWith("'")) {
				//TODO: Intelligently identify if quote is open/close
			}
			else {
				//Odd number of quotes means that it is inside a quote, then don't suggest
				if (arr[i].chars().filter(ch -> ch == '\'').count() % 2 != 0) {
					subSection = null;
				}
				//If current word has ",", then suggest the word after last comma
				else if (arr[i].contains(",")) {
					// For "a,b" the word being typed is the part after the last comma.
					subSection = SUB_SECTION.COLUMN_NAME;
				}
				//Word Contains "."
				else if (arr[i].contains(".")) {
					subSection = SUB_SECTION.COLUMN_NAME;
				}
				else if (i == 0) {
					subSection = null;
				}
				else if (arr[i - 1].equalsIgnoreCase("SELECT") || arr[i - 1].equalsIgnoreCase("(SELECT")) {
					// The previous word being SELECT means the current word is the first column.
					subSection = SUB_SECTION.COLUMN_NAME;
				}
				else if (arr[i - 1].equalsIgnoreCase(",")) {
					subSection = SUB_SECTION.COLUMN_NAME;
				}
				else if (arr[i - 1].endsWith(",")) {
					subSection = SUB_SECTION.COLUMN_NAME;
				}
				else if (arr[i - 1].endsWith("(")) {
					subSection = SUB_SECTION.COLUMN_NAME;
				}
			}
		}
		else if (section == SECTION.FROM_CLAUSE) {
			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger().debug("Pos: " + (i + 1) + " ==> " + arr[i]);
			}
			
			if (queryText.endsWith(" ")) {
				if (arr[i].equalsIgnoreCase("FROM")) {
					subSection = SUB_SECTION.OBJECT_NAME;
				}
				if (arr[i].endsWith(",")) {
					subSection = SUB_SECTION.OBJECT_NAME;
				}
			}
			else {
				//If current word has ",", then suggest the word after last comma
				if (arr[i].contains(",")) {
					subSection = SUB_SECTION.OBJECT_NAME;
				}
				else if (i == 0) {
					subSection = null;
				}
				else if (arr[i - 1].equalsIgnoreCase("FROM")) {
					subSection = SUB_SECTION.OBJECT_NAME;
				}
				else if (arr[i - 1].endsWith(",")) {
					subSection = SUB_SECTION.OBJECT_NAME;
				}
			}
		}
		else if (section == SECTION.WHERE_CLAUSE) {
			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger().debug("Pos: " + (i + 1) + " ==> " + arr[i]);
			}
			
			// In WHERE, GROUP BY and ORDER BY, every word outside an open quote is treated as a
			// column name.
			if (arr[i].chars().filter(ch -> ch == '\'').count() % 2 != 0) {
				subSection = null;
			}
			else {
				subSection = SUB_SECTION.COLUMN_NAME;
			}
		}
		else if (section == SECTION.GROUPBY_CLAUSE) {
			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger().debug("Pos: " + (i + 1) + " ==> " + arr[i]);
			}
			
			if (arr[i].chars().filter(ch -> ch == '\'').count() % 2 != 0) {
				subSection = null;
			}
			else {
				subSection = SUB_SECTION.COLUMN_NAME;
			}
		}
		else if (section == SECTION.ORDERBY_CLAUSE) {
			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger().debug("Pos: " + (i + 1) + " ==> " + arr[i]);
			}
			
			if (arr[i].chars().filter(ch -> ch == '\'').count() % 2 != 0) {
				subSection = null;
			}
			else {
				subSection = SUB_SECTION.COLUMN_NAME;
			}
		}
	}
	
	public SECTION getSection() {
		return section;
	}
	
	public SUB_SECTION getSubSection() {
		return subSection;
	}
}
