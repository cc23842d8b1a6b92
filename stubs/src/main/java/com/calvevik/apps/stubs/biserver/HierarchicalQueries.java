// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * H2 has no hierarchical queries, so a query block of the form
 * <pre>SELECT list FROM source [alias] [WHERE w] [START WITH s] CONNECT BY [NOCYCLE] c [ORDER BY o]</pre>
 * is rewritten into a recursive common table expression with the same rows: the START WITH rows
 * are level 1, each further level joins the source rows whose CONNECT BY condition holds against
 * a row of the level before (PRIOR naming that row's columns), WHERE filters the result and
 * the column LEVEL holds the depth. Blocks of another form are left as they are, so H2 reports them.
 */
public class HierarchicalQueries {

	private static final Pattern CONNECT_BY = Pattern.compile("(?i)\\bCONNECT\\s+BY\\b");
	private static final Pattern CLAUSE = Pattern.compile("(?i)\\b(SELECT|FROM|WHERE|START\\s+WITH|CONNECT\\s+BY|ORDER\\s+BY|GROUP\\s+BY)\\b");
	private static final Pattern PRIOR = Pattern.compile("(?i)\\bPRIOR\\s+((?:[A-Za-z_][\\w$#]*\\s*\\.\\s*)*)([A-Za-z_][\\w$#]*)");
	private static final Pattern LEVEL = Pattern.compile("(?i)(?<![.\\w$#])LEVEL(?![\\w$#])");
	private static final Pattern NOCYCLE = Pattern.compile("(?i)^\\s*NOCYCLE\\b");

	/**
	 * The statement with each hierarchical block rewritten; the source columns are read through
	 * the connection.
	 */
	public static String translate(String sql, Connection connection) throws SQLException {
		int counter = 0;
		while (true) {
			String masked = SqlText.mask(sql);
			Matcher matcher = CONNECT_BY.matcher(masked);
			String rewritten = null;
			while (rewritten == null && matcher.find()) {
				rewritten = rewriteBlock(sql, masked, matcher.start(), ++counter, connection);
			}
			if (rewritten == null) {
				return sql;
			}
			sql = rewritten;
		}
	}

	private static String rewriteBlock(String sql, String masked, int connectBy, int counter, Connection connection)
			throws SQLException {
		int start = connectBy;
		for (int depth = 0; start > 0; start--) {
			char c = masked.charAt(start - 1);
			if (c == ')') {
				depth++;
			} else if (c == '(') {
				if (depth == 0) {
					break;
				}
				depth--;
			}
		}
		int end = connectBy;
		for (int depth = 0; end < masked.length(); end++) {
			char c = masked.charAt(end);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				if (depth == 0) {
					break;
				}
				depth--;
			}
		}
		// the block with everything inside parentheses blanked, so only its own clauses are found
		char[] flat = masked.substring(start, end).toCharArray();
		for (int i = 0, depth = 0; i < flat.length; i++) {
			char c = flat[i];
			if (c == '(') {
				depth++;
			}
			if (depth > 0) {
				flat[i] = ' ';
			}
			if (c == ')') {
				depth--;
			}
		}
		TreeMap<Integer, String> clauses = new TreeMap<Integer, String>();
		Matcher clause = CLAUSE.matcher(new String(flat));
		while (clause.find()) {
			String name = clause.group(1).toUpperCase().replaceAll("\\s+", " ");
			if (clauses.containsValue(name)) {
				return null;
			}
			clauses.put(clause.start(), name);
		}
		if (clauses.isEmpty() || !"SELECT".equals(clauses.firstEntry().getValue()) || clauses.containsValue("GROUP BY")
				|| !clauses.containsValue("FROM") || masked.substring(start, start + clauses.firstKey()).trim().length() > 0) {
			return null;
		}
		String block = sql.substring(start, end);
		java.util.Map<String, String> parts = new java.util.HashMap<String, String>();
		List<Integer> positions = new ArrayList<Integer>(clauses.keySet());
		for (int i = 0; i < positions.size(); i++) {
			int from = positions.get(i);
			int to = i + 1 < positions.size() ? positions.get(i + 1) : block.length();
			Matcher keyword = CLAUSE.matcher(block);
			keyword.find(from);
			parts.put(clauses.get(from), block.substring(keyword.end(), to));
		}
		// the source: a subquery in parentheses or a (qualified) name, then an optional alias
		String from = parts.get("FROM").trim();
		String source;
		String alias;
		String fromMasked = SqlText.mask(from);
		if (from.startsWith("(")) {
			int close = -1;
			for (int i = 0, depth = 0; i < fromMasked.length() && close < 0; i++) {
				char c = fromMasked.charAt(i);
				depth += c == '(' ? 1 : c == ')' ? -1 : 0;
				if (c == ')' && depth == 0) {
					close = i;
				}
			}
			if (close < 0) {
				return null;
			}
			source = from.substring(0, close + 1);
			alias = from.substring(close + 1).trim();
			if (alias.isEmpty()) {
				alias = "\"__CB" + counter + "_SRC\"";
			}
		} else {
			String[] words = from.split("\\s+");
			if (words.length > 2 || fromMasked.indexOf(',') >= 0) {
				return null;
			}
			source = words[0];
			alias = words.length == 2 ? words[1] : source.substring(source.lastIndexOf('.') + 1);
		}
		if (!alias.matches("[A-Za-z_][\\w$#]*|\"[^\"]+\"")) {
			return null;
		}
		List<String> columns = new ArrayList<String>();
		try (Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery("SELECT * FROM " + source + " " + alias + " WHERE 1 = 0")) {
			ResultSetMetaData metaData = resultSet.getMetaData();
			for (int i = 1; i <= metaData.getColumnCount(); i++) {
				columns.add(metaData.getColumnLabel(i));
			}
		}
		String cte = "\"__CB" + counter + "\"";
		String level = "\"LEVEL\"";
		String condition = NOCYCLE.matcher(parts.get("CONNECT BY")).replaceFirst("");
		// PRIOR column: the column of the row one level up
		StringBuilder recursive = new StringBuilder();
		Matcher prior = PRIOR.matcher(SqlText.mask(condition));
		int copied = 0;
		while (prior.find()) {
			int index = indexOf(columns, prior.group(2));
			if (index < 0) {
				return null;
			}
			recursive.append(condition, copied, prior.start()).append("p.\"C").append(index + 1).append('"');
			copied = prior.end();
		}
		recursive.append(condition.substring(copied));
		String childCondition = replaceLevel(recursive.toString(), "(p." + level + " + 1)");
		StringBuilder columnList = new StringBuilder();
		StringBuilder outerList = new StringBuilder();
		for (int i = 0; i < columns.size(); i++) {
			columnList.append("\"C").append(i + 1).append("\", ");
			outerList.append("\"C").append(i + 1).append("\" \"").append(columns.get(i).replace("\"", "\"\"")).append("\", ");
		}
		String sourceColumns = columns.isEmpty() ? "" : alias + ".*, ";
		String startWith = parts.get("START WITH");
		StringBuilder rewritten = new StringBuilder();
		rewritten.append("WITH RECURSIVE ").append(cte).append('(').append(columnList).append(level).append(") AS (")
				.append("SELECT ").append(sourceColumns).append("1 FROM ").append(source).append(' ').append(alias)
				.append(startWith == null ? "" : " WHERE " + replaceLevel(startWith, "1"))
				.append(" UNION ALL SELECT ").append(sourceColumns).append("p.").append(level).append(" + 1 FROM ")
				.append(source).append(' ').append(alias).append(", ").append(cte).append(" p WHERE ").append(childCondition)
				.append(") SELECT ").append(parts.get("SELECT"))
				.append(" FROM (SELECT ").append(outerList).append(level).append(" FROM ").append(cte).append(") ").append(alias);
		if (parts.containsKey("WHERE")) {
			rewritten.append(" WHERE ").append(parts.get("WHERE"));
		}
		if (parts.containsKey("ORDER BY")) {
			rewritten.append(" ORDER BY ").append(parts.get("ORDER BY"));
		}
		return sql.substring(0, start) + rewritten + sql.substring(end);
	}

	private static int indexOf(List<String> columns, String name) {
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	private static String replaceLevel(String text, String replacement) {
		Matcher matcher = LEVEL.matcher(SqlText.mask(text));
		StringBuilder out = new StringBuilder();
		int copied = 0;
		while (matcher.find()) {
			out.append(text, copied, matcher.start()).append(replacement);
			copied = matcher.end();
		}
		return out.append(text.substring(copied)).toString();
	}
}
