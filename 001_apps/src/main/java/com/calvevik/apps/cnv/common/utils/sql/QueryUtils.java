/*
 * Text and tree utilities for SQL queries. Bind parameters are found by one character scan that
 * skips comments and quoted text, and the colon positions from that same scan let
 * prepareQueryForExecution substitute them in place. mergeWhereClause joins two parsed conditions
 * with and, and parseTableNames parses a query and gathers its table names through a visitor.
 */
package com.calvevik.apps.cnv.common.utils.sql;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.plsql.PLSQLHelper;
import com.calvevik.apps.cnv.common.utils.plsql.ParserException;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryTable;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitor;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;
import com.calvevik.apps.cnv.common.utils.sql.components.Condition;
import com.calvevik.apps.cnv.common.utils.sql.components.WhereClause;
import com.calvevik.apps.tools.sqlshell.commands.SQLCommandUtils;

import java.util.ArrayList;

public class QueryUtils {

	private QueryUtils() {

	}

	public static ArrayList<String> getParameterNames(String aQueryString) {
		return getParameterNames(aQueryString, new ArrayList<Integer>());
	}

	private static ArrayList<String> getParameterNames(String aQueryString,
			ArrayList<Integer> positions) {

		char chars[] = aQueryString.toCharArray();
		ArrayList<String> params = new ArrayList<String>();

		// The scan leaves i on the last character of a skipped construct, so the loop increment
		// resumes right after it.
		l1: for (int i = 0; i < chars.length; i++) {
			if (i + 1 < chars.length && chars[i] == '/' && chars[i + 1] == '*') {

				for (int k = i + 2; k < chars.length; k++) {
					if (k + 1 < chars.length && chars[k] == '*'
							&& chars[k + 1] == '/') {
						// k + 1 is the closing slash; continuing the outer loop steps past it.
						i = k + 1;
						continue l1;
					}
				}
				// An unterminated comment or quote runs to the end of the text.
				break;
			} else if (i + 1 < chars.length && chars[i] == '-'
					&& chars[i + 1] == '-') {

				for (int k = i + 2; k < chars.length; k++) {
					if (chars[k] == '\n') {
						// i stops on the newline itself, which the increment then skips.
						i = k;
						continue l1;
					}
				}
				break;

			} else if (chars[i] == '\'') {

				// A doubled quote such as 'it''s' closes and reopens the quoted text, so the whole
				// literal is still skipped.
				for (int k = i + 1; k < chars.length; k++) {
					if (chars[k] == '\'') {
						i = k;
						continue l1;
					}
				}
				break;

			} else if (chars[i] == '"') {

				for (int k = i + 1; k < chars.length; k++) {
					if (chars[k] == '"') {
						i = k;
						continue l1;
					}
				}
				break;

			} else if (chars[i] == ':') {
				StringBuffer pName = new StringBuffer();
				// Name characters are letters, digits, dots and underscores; ":id," gives "id",
				// while PL/SQL ":=" gives no name because '=' does not match.
				for (int k = i + 1; k < chars.length && new String(chars, k, 1).matches("^[a-zA-Z0-9._]$"); k++) {
					pName.append(chars[k]);
				}

				if (pName.length() > 0) {
					params.add(pName.toString());
					// The colon's index is kept for each occurrence, so a repeated name appears
					// once per use.
					positions.add(i);
				}
			}
		}

		return params;

	}

	public static String prepareQueryForExecution(String aQueryString,
			String aReplacementString) {

		// A null replacement inserts the literal text null.
		String replacement = "null";
		if (aReplacementString != null)
			replacement = aReplacementString;

		// replace each parameter with text provided
		// at the positions found outside comments and quoted text
		ArrayList<Integer> positions = new ArrayList<Integer>();
		ArrayList<String> params = getParameterNames(aQueryString, positions);

		StringBuilder returnQuery = new StringBuilder(aQueryString);
		// Names repeat in the list once per occurrence; replacing from the last position back
		// keeps the earlier positions valid.
		for (int i = params.size() - 1; i >= 0; i--) {
			int start = positions.get(i);
			// Example: in "a = :id" with "?", start is 4 and the span 4..7 covering ":id" becomes
			// "?", giving "a = ?".
			returnQuery.replace(start, start + 1 + params.get(i).length(), replacement);
		}

		return returnQuery.toString();
	}

	public static WhereClause mergeWhereClause(WhereClause clauseA,
			WhereClause clauseB) {
		Condition conditionA = clauseA.getCondition();
		Condition conditionB = clauseB.getCondition();

		WhereClause newWhereClause = new WhereClause();

		// the numbers are the parser's token types of the added parts
		if (conditionA.hasOr()) {
			if (conditionB.hasOr()) {

				Condition newCondition = new Condition();
				newCondition.add(38, "(");
				newCondition.add(12, conditionA);
				newCondition.add(39, ")");
				newCondition.add(101, "and");
				newCondition.add(38, "(");
				newCondition.add(12, conditionB);
				newCondition.add(39, ")");

				newWhereClause.setCondition(newCondition);

			} else {

				Condition newCondition = new Condition();
				newCondition.add(38, "(");
				newCondition.add(12, conditionA);
				newCondition.add(39, ")");
				newCondition.add(101, "and");
				newCondition.add(12, conditionB);

				newWhereClause.setCondition(newCondition);

			}
		} else {
			if (conditionB.hasOr()) {

				Condition newCondition = new Condition();
				newCondition.add(12, conditionA);
				newCondition.add(101, "and");
				newCondition.add(38, "(");
				newCondition.add(12, conditionB);
				newCondition.add(39, ")");

				newWhereClause.setCondition(newCondition);

			} else {
				Condition newCondition = new Condition();
				newCondition.add(12, conditionA);
				newCondition.add(101, "and");
				newCondition.add(12, conditionB);

				newWhereClause.setCondition(newCondition);
			}
		}

		return newWhereClause;
	}

	public static ArrayList<String> parseTableNames(String query) {
		final ArrayList<String> tableNames = new ArrayList<String>();

		try {
			String executionSQL = SQLCommandUtils.removeTerminator(query);
			// Parsing runs on the query without its terminator; a ParserException is collected and
			// the list is returned empty.
			SqlSelectStatement stmt = PLSQLHelper.parseQuery(executionSQL);

			VisitorContext visitorContext = new VisitorContext();
			visitorContext.registorVisitor(new Visitor() {

				public void visit(Object ob) {
					if (ob instanceof SqlQueryTable) {
						SqlQueryTable table = (SqlQueryTable) ob;
						String tableName = table.getTableName();

						// Names are upper-cased and duplicates kept, one entry per table object
						// handed to the visitor.
						tableNames.add(tableName.toUpperCase());
					}

				}

			});

			stmt.visitor(visitorContext);

		} catch (ParserException e) {
			Application.collectException(e);
		}

		return tableNames;
	}

}
