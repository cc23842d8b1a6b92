// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanning of Oracle SQL text: masking of literals and comments, and named bind variables.
 */
public class SqlText {

	/**
	 * The text with every string literal, quoted identifier and comment blanked out (same
	 * length), so keywords and parentheses can be searched in it.
	 */
	public static String mask(String sql) {
		char[] masked = sql.toCharArray();
		int i = 0;
		while (i < masked.length) {
			char c = sql.charAt(i);
			int end = -1;
			if (c == '\'' || c == '"') {
				end = i + 1;
				while (end < masked.length) {
					if (sql.charAt(end) == c) {
						if (end + 1 < masked.length && sql.charAt(end + 1) == c) {
							end += 2;
							continue;
						}
						break;
					}
					end++;
				}
				end = Math.min(end + 1, masked.length);
			} else if (c == '-' && i + 1 < masked.length && sql.charAt(i + 1) == '-') {
				end = sql.indexOf('\n', i);
				end = end < 0 ? masked.length : end;
			} else if (c == '/' && i + 1 < masked.length && sql.charAt(i + 1) == '*') {
				end = sql.indexOf("*/", i + 2);
				end = end < 0 ? masked.length : end + 2;
			}
			if (end < 0) {
				i++;
			} else {
				for (int j = i; j < end; j++) {
					masked[j] = masked[j] == '\n' ? '\n' : ' ';
				}
				i = end;
			}
		}
		return new String(masked);
	}

	/**
	 * Named binds (:NAME) of a statement, replaced by JDBC markers.
	 */
	public static class Binds {
		public final String sql;
		public final List<String> names;

		Binds(String sql, List<String> names) {
			this.sql = sql;
			this.names = names;
		}
	}

	/**
	 * Replaces each :NAME outside literals and comments by ? and lists the names (upper case) in
	 * order.
	 */
	public static Binds parseBinds(String sql) {
		String masked = mask(sql);
		StringBuilder out = new StringBuilder();
		List<String> names = new ArrayList<String>();
		int copied = 0;
		for (int i = 0; i < masked.length(); i++) {
			if (masked.charAt(i) == ':' && i + 1 < masked.length() && Character.isLetter(masked.charAt(i + 1))
					&& (i == 0 || masked.charAt(i - 1) != ':')) {
				int end = i + 1;
				while (end < masked.length() && (Character.isLetterOrDigit(masked.charAt(end)) || "_$#".indexOf(masked.charAt(end)) >= 0)) {
					end++;
				}
				out.append(sql, copied, i).append('?');
				names.add(sql.substring(i + 1, end).toUpperCase());
				copied = end;
				i = end - 1;
			}
		}
		out.append(sql.substring(copied));
		return new Binds(out.toString(), names);
	}
}
