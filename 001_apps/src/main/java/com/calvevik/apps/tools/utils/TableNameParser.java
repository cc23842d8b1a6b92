package com.calvevik.apps.tools.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Finds the tables a query names after FROM, JOIN, INTO and UPDATE, with their aliases. It works
 * on the text alone: comments are removed and white space is collapsed first, and a subquery in a
 * FROM list is not a table (its own FROM is read on its own).
 */
public class TableNameParser {
	private static final String TOKEN_FROM = "from";
	private static final String TOKEN_JOIN = "join";
	private static final String TOKEN_INTO = "into";
	private static final String TOKEN_UPDATE = "update";
	private static final String TOKEN_AS = "as";
	private static final String TOKEN_COMMA = ",";
	private static final String TOKEN_OPEN = "(";

	/**
	 * Words that end a table reference, so they are never taken for an alias.
	 */
	private static final Set<String> END_WORDS = new HashSet<String>(Arrays.asList(
			"where", "join", "inner", "left", "right", "full", "outer", "cross", "natural", "on",
			"using", "group", "order", "having", "union", "minus", "intersect", "except", "connect",
			"start", "for", "with", "set", "values", "select", "partition", "sample", "pivot",
			"unpivot", "model", "fetch", "offset", "window", "returning", "log", "when", "then",
			"apply", ",", "(", ")", ";"));

	private final String[] tokens;

	public TableNameParser(String sql) {
		String text = normalized(removeComments(sql == null ? "" : sql));
		text = text.replace(",", " , ").replace("(", " ( ").replace(")", " ) ").replace(";", " ; ");
		String trimmed = text.trim();
		this.tokens = trimmed.length() == 0 ? new String[0] : trimmed.split("\\s+");
	}

	/**
	 * Maps each alias in lower case, or the table name in lower case when it has none, to the
	 * table names as written in the query; two tables under one alias (in different subqueries)
	 * share its list.
	 */
	public HashMap<String, ArrayList<String>> tablesWithAlias() {
		HashMap<String, ArrayList<String>> result = new HashMap<String, ArrayList<String>>();
		for (int i = 0; i < tokens.length; i++) {
			String word = tokens[i].toLowerCase();
			if (!(TOKEN_FROM.equals(word) || TOKEN_JOIN.equals(word) || TOKEN_INTO.equals(word)
					|| TOKEN_UPDATE.equals(word))) {
				continue;
			}
			int j = i + 1;
			while (j < tokens.length && !TOKEN_OPEN.equals(tokens[j])
					&& !END_WORDS.contains(tokens[j].toLowerCase())) {
				String table = tokens[j++];
				String alias = table;
				if (j < tokens.length && TOKEN_AS.equalsIgnoreCase(tokens[j])) {
					j++;
				}
				if (j < tokens.length && !END_WORDS.contains(tokens[j].toLowerCase())) {
					alias = tokens[j++];
				}
				String key = alias.toLowerCase();
				ArrayList<String> tables = result.get(key);
				if (tables == null) {
					tables = new ArrayList<String>();
					result.put(key, tables);
				}
				if (!tables.contains(table)) {
					tables.add(table);
				}
				if (j < tokens.length && TOKEN_COMMA.equals(tokens[j])) {
					j++;
				} else {
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Removes block and line comments; text inside quotes is kept as it is.
	 */
	public static String removeComments(String sql) {
		StringBuilder out = new StringBuilder(sql.length());
		int length = sql.length();
		int i = 0;
		while (i < length) {
			char c = sql.charAt(i);
			if (c == '\'' || c == '"') {
				int end = sql.indexOf(c, i + 1);
				end = (end == -1) ? length : end + 1;
				out.append(sql, i, end);
				i = end;
			} else if (c == '-' && i + 1 < length && sql.charAt(i + 1) == '-') {
				int end = sql.indexOf('\n', i);
				i = (end == -1) ? length : end;
			} else if (c == '/' && i + 1 < length && sql.charAt(i + 1) == '*') {
				int end = sql.indexOf("*/", i + 2);
				// The comment stands for a space, so words on either side stay apart.
				out.append(' ');
				i = (end == -1) ? length : end + 2;
			} else {
				out.append(c);
				i++;
			}
		}
		return out.toString();
	}

	/**
	 * Collapses every run of white space into one space and drops the leading one; a trailing
	 * space is kept, because it tells that the last word is complete.
	 */
	public static String normalized(String sql) {
		return sql.replaceAll("\\s+", " ").replaceAll("^ ", "");
	}
}
