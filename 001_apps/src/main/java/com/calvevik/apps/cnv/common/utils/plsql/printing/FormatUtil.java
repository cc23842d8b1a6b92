/*
 * Turns parsed PL/SQL pieces into formatted source text, driven by user settings that are read
 * from the PLSQLFormat singleton on every call. Case helpers convert keywords, identifiers and
 * bind names. Quote-aware indent helpers shift text line by line. List joiners place commas,
 * spaces and line breaks around items according to the break and comma-spacing settings.
 * Declaration and named-parameter formatters build StringFormat column patterns so that rows line
 * up. The block formatters for statements, exception handlers and subprogram units join already
 * rendered pieces, and highlightOptionText marks pattern matches in HTML for a completion list.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExceptionHandler;
import com.calvevik.apps.cnv.common.utils.plsql.components.FieldDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.Parameter;
import com.calvevik.apps.cnv.common.utils.plsql.components.ParameterDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.Statement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubProgramUnit;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;

import java.util.ArrayList;

/**
 * Every member is static and the class holds no state apart from its constants, so a setting
 * changed between two calls takes effect on the next call.
 */
public class FormatUtil {

	/**
	 * Separator written between list items; when it has to start a line it goes through
	 * indentComma so that it lines up with the list indent.
	 */
	private static final String COMMA = ",";
	/**
	 * The only character the indent and measuring helpers treat as a line break, so a carriage
	 * return counts as an ordinary character in every width computed here.
	 */
	private static char NEWLINE = '\n';

	/**
	 * Fixed-width row used for parameters when at least one declaration in the list is NOCOPY:
	 * name, mode, NOCOPY column, type and default; the mode and NOCOPY columns are six pattern
	 * characters each, the length of "NOCOPY".
	 */
	private static final StringFormat FMT_PARAM_FIXED_30_HAS_NOCOPY = StringFormat
			.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<< @<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

	/**
	 * Same row as the NOCOPY variant without the NOCOPY column, used when no declaration in the
	 * list is NOCOPY, so the list carries no empty column.
	 */
	private static final StringFormat FMT_PARAM_FIXED_30 = StringFormat
			.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

	/**
	 * Fixed-width row for record fields when any field is NOT NULL; the second column is eight
	 * pattern characters, the length of "NOT NULL".
	 */
	private static final StringFormat FMT_FIELD_FIXED_30_HAS_NOTNULL = StringFormat
			.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

	/**
	 * Field row without the NOT NULL column: name, type and default.
	 */
	private static final StringFormat FMT_FIELD_FIXED_30 = StringFormat
			.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

	/**
	 * Named-argument row "name => value"; position(1) of this pattern also sets how far the
	 * continuation lines of a multi-line value are shifted.
	 */
	private static final StringFormat FMT_NC_FIXED_30 = StringFormat
			.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<< => @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

	/**
	 * Applies the case setting first and then pads, so the padding is computed on the text in the
	 * case it will be printed in.
	 */
	public static String formatAndAlignKeyWord(String text) {
		return alignKeyWord(formatKeyWord(text));
	}

	public static String formatAndAlignKeyWord(String text, int indentSize) {
		return alignKeyWord(formatKeyWord(text), indentSize);
	}

	/**
	 * Keyword padding is applied only when a line break is configured before or after keywords;
	 * with both off the text is returned unchanged, because padding would only add spaces in the
	 * middle of a line.
	 */
	public static String alignKeyWord(String text) {
		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);

		if (!breakBefore.booleanValue() && !breakAfter.booleanValue()) {
			return text;
		}

		UserSetting alignKeyWord = PLSQLFormat.getInstance().getSetting(Setting.KEYWORD_ALIGNMENT);
		Direction direction = (Direction) alignKeyWord.getValue();

		// The pattern is compiled on every call because its width follows the current INDENT_SIZE
		// setting.
		return StringFormat.compile(getAlignPattern(direction)).format(new String[] { text }, (byte) 2);
	}

	/**
	 * Same as alignKeyWord(String) but takes the indent from the caller instead of from
	 * INDENT_SIZE.
	 */
	public static String alignKeyWord(String text, int indentSize) {
		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);

		if (!breakBefore.booleanValue() && !breakAfter.booleanValue()) {
			return text;
		}

		UserSetting alignKeyWord = PLSQLFormat.getInstance().getSetting(Setting.KEYWORD_ALIGNMENT);
		Direction direction = (Direction) alignKeyWord.getValue();

		return StringFormat.compile(getAlignPattern(direction, indentSize)).format(new String[] { text }, (byte) 2);
	}

	private static String getAlignPattern(Direction direction) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return getAlignPattern(direction, indentSize.numberValue());
	}

	/**
	 * Builds "@" followed by indentSize minus 2 fill characters, '<' for LEFT and '>' for RIGHT;
	 * an indent of 4 with LEFT gives "@<<", and any indent of 2 or less gives just "@". A
	 * direction other than LEFT or RIGHT adds no fill characters.
	 */
	private static String getAlignPattern(Direction direction, int indentSize) {
		StringBuffer pattern = new StringBuffer("@");
		for (int i = 0; i < indentSize - 2; i++) {
			switch (direction) {
			case LEFT:
				pattern.append("<");
				break;
			case RIGHT:
				pattern.append(">");
				break;
			}
		}
		return pattern.toString();
	}

	/**
	 * Indents the first line and every following line by INDENT_SIZE spaces.
	 */
	public static String indent(String text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return indentText(text, indentSize.numberValue());
	}

	public static String indentComma(String text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return indentComma(text, indentSize.numberValue());
	}

	/**
	 * Indents a leading comma so that the item after it starts at indentSize. When a space follows
	 * the comma, two columns are taken off (spaces, comma, space); otherwise one column is taken
	 * off (spaces, comma). With indent 4 this gives "  ," followed by the caller's space, or "
	 * ,".
	 */
	public static String indentComma(String text, int indentSize) {
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings space = (CommaSpaceSettings) spaceSetting.getValue();

		if (space != CommaSpaceSettings.ONE_SPACE_AFTER && space != CommaSpaceSettings.ONE_SPACE_AROUND) {
			// An indent of 0 stays 0 so the reduced size never goes negative.
			return indentText(text, (indentSize == 0 ? 0 : indentSize - 1));
		} else {
			// Indents of 0 or 1 clamp to 0 for the same reason.
			return indentText(text, (indentSize <= 1 ? 0 : indentSize - 2));
		}
	}

	/**
	 * Uses INDENT_SIZE but leaves the first line where it is and shifts only the lines after it.
	 */
	public static String indentIFL(String text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return indentTextIFL(text, indentSize.numberValue());
	}

	public static String indent(StringBuffer text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return indentText(text, indentSize.numberValue());
	}

	/**
	 * Prefixes INDENT_SIZE spaces to the start of the text only; later lines are not shifted,
	 * unlike indent(StringBuffer).
	 */
	public static String indentFirst(StringBuffer text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		StringBuffer code = new StringBuffer();
		for (int j = 0; j < indentSize.numberValue(); j++) {
			code.append(' ');
		}
		code.append(text);
		return code.toString();
	}

	public static String indentFirst(String text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		StringBuffer code = new StringBuffer();
		for (int j = 0; j < indentSize.numberValue(); j++) {
			code.append(' ');
		}
		code.append(text);
		return code.toString();
	}

	public static String indentIFL(StringBuffer text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return indentTextIFL(text.toString(), indentSize.numberValue());
	}

	public static String indentText(StringBuffer text, int indentSize) {
		return indentText(text.toString(), indentSize);
	}

	/**
	 * Prefixes indentSize spaces to the first line and to every line that follows a newline,
	 * except where the newline is the last character or is directly followed by another newline,
	 * so blank lines stay empty and no trailing spaces are added. With indent 2, "a\n\nb\n"
	 * becomes "  a\n\n  b\n".
	 */
	public static String indentText(String text, int indentSize) {
		char[] chars = text.toCharArray();

		// Starts at 1 so that the buffer has room for the leading indent as well as one indent per
		// newline; this size is an upper bound, and the result is cut to the used length at the
		// end.
		int numNewLines = 1;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == NEWLINE) {
				numNewLines++;
			}
		}

		char[] result = new char[text.length() + (numNewLines * indentSize)];

		int index = 0;
		for (int j = 0; j < indentSize; j++) {
			result[index] = ' ';
			index++;
		}

		// A single quote toggles this flag, so a newline inside a string literal gets no indent
		// and multi-line literals keep their exact content. A doubled quote toggles twice and
		// leaves the state as it was.
		boolean quotation = false;
		for (int i = 0; i < chars.length; i++) {

			result[index] = chars[i];
			index++;

			if (chars[i] == '\'') {
				quotation = !quotation;
			}

			if (!quotation) {
				if (chars[i] == NEWLINE) {
					if (i != chars.length - 1) {
						if ((i + 1) < chars.length) {
							if (chars[i + 1] != NEWLINE) {
								for (int j = 0; j < indentSize; j++) {
									result[index] = ' ';
									index++;
								}
							}
						}
					}
				}
			}
		}

		// Only the filled part of the buffer is returned, since skipped blank lines, the trailing
		// newline and quoted newlines use less than the reserved space.
		return new String(result, 0, index);
	}

	public static String indentTextIFL(StringBuffer text, int indentSize) {
		return indentTextIFL(text.toString(), indentSize);
	}

	/**
	 * Same quote-aware rule as indentText, but without the leading indent: the first line stays
	 * where it is, for text appended after existing content on the current line. With indent 2,
	 * "a\nb" becomes "a\n  b".
	 */
	public static String indentTextIFL(String text, int indentSize) {
		char[] chars = text.toCharArray();

		// Starts at 0 because no space is reserved for a first-line indent.
		int numNewLines = 0;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == NEWLINE) {
				numNewLines++;
			}
		}

		char[] result = new char[text.length() + (numNewLines * indentSize)];

		int index = 0;

		boolean quotation = false;
		for (int i = 0; i < chars.length; i++) {

			result[index] = chars[i];
			index++;

			if (chars[i] == '\'') {
				quotation = !quotation;
			}

			if (!quotation) {
				if (chars[i] == NEWLINE) {
					if (i != chars.length - 1) {
						if ((i + 1) < chars.length) {
							if (chars[i + 1] != NEWLINE) {
								for (int j = 0; j < indentSize; j++) {
									result[index] = ' ';
									index++;
								}
							}
						}
					}
				}
			}
		}

		return new String(result, 0, index);
	}

	public static String newLine() {
		return String.valueOf(NEWLINE);
	}

	public static int getLastLineLength(StringBuffer text) {
		return getLastLineLength(text.toString());
	}

	/**
	 * Counts the characters after the last newline, or the whole length when there is none;
	 * "ab\ncde" gives 3 and a trailing newline gives 0. The row-based formatList uses this as the
	 * current column.
	 */
	public static int getLastLineLength(String text) {
		char[] chars = text.toCharArray();
		for (int i = chars.length - 1; i >= 0; i--) {
			if (chars[i] == NEWLINE) {
				return chars.length - i - 1;
			}
		}
		return text.length();
	}

	/**
	 * Only UPPERCASE and LOWERCASE change the text; any other bind case setting returns it as
	 * given.
	 */
	public static String formatBindIdentifier(String text) {
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BIND_CASE_SETTING);
		BindCaseSettings caseType = (BindCaseSettings) setting.getValue();

		switch (caseType) {
		case UPPERCASE:
			return text.toUpperCase();
		case LOWERCASE:
			return text.toLowerCase();
		}

		return text;
	}

	/**
	 * Identifiers follow the identifier half of the case setting. The KEYWORD_UPPERCASE and
	 * KEYWORD_LOWERCASE settings fall through and leave identifiers unchanged. The text must not
	 * be empty, because charAt(0) throws StringIndexOutOfBoundsException on "".
	 */
	public static String formatIdentifier(String text) {
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.CASE_SETTING);
		CaseSettings caseType = (CaseSettings) setting.getValue();

		switch (caseType) {
		case SQL_UPPERCASE:
		case KEYWORD_LOWER_IDENTIFIER_UPPER:
			// A name starting with a double quote is a quoted identifier whose case is
			// significant, so it is returned exactly as written.
			if (text.charAt(0) == '"') {
				return text;
			} else {
				return text.toUpperCase();
			}

		case SQL_LOWERCASE:
		case KEYWORD_UPPER_IDENTIFIER_LOWER:
			if (text.charAt(0) == '"') {
				return text;
			} else {
				return text.toLowerCase();
			}
		}

		return text;
	}

	/**
	 * Keywords follow the keyword half of the case setting, so KEYWORD_LOWER_IDENTIFIER_UPPER
	 * lowercases keywords here while formatIdentifier uppercases names; any other value leaves the
	 * text unchanged.
	 */
	public static String formatKeyWord(String text) {
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.CASE_SETTING);
		CaseSettings caseType = (CaseSettings) setting.getValue();

		switch (caseType) {
		case SQL_UPPERCASE:
		case KEYWORD_UPPER_IDENTIFIER_LOWER:
		case KEYWORD_UPPERCASE:
			return text.toUpperCase();
		case KEYWORD_LOWER_IDENTIFIER_UPPER:
		case SQL_LOWERCASE:
		case KEYWORD_LOWERCASE:
			return text.toLowerCase();
		}

		return text;
	}

	/**
	 * Joins already rendered strings with commas according to the break-before-comma,
	 * break-after-comma and comma-spacing settings. With break-after on, no break-before and
	 * ONE_SPACE_AFTER at indent 2, ["a", "b"] becomes "a,\n  b". An empty list gives "".
	 */
	public static String formatStringList(ArrayList<String> list, int indentSize) {
		boolean first = true;

		StringBuffer code = new StringBuffer();

		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA);
		UserSetting commaSpaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings commaSpace = (CommaSpaceSettings) commaSpaceSetting.getValue();

		for (String text : list) {
			if (!first) {

				// When breaking before commas, the comma starts a new line; the newline is skipped
				// if the previous item already ended with one, so no empty line appears.
				if (breakBefore.booleanValue()) {
					if (!hasEndBreak(code)) {
						code.append(newLine());
					}
					// The space after the comma is written only when no break follows; otherwise
					// it would be a trailing space before the newline.
					code.append(indentComma(COMMA, indentSize));

					if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
						code.append(" ");
					}
				} else {
					// Comma at the end of the previous item, with optional spaces on either side
					// as the spacing setting says.
					if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
						code.append(" ");
					}

					code.append(COMMA);

					if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
						code.append(" ");
					}
				}

				// The newline is left out when the next item already begins with a break, so no
				// blank line appears.
				if (breakAfter.booleanValue()) {
					if (!hasStartBreak(text)) {
						code.append(newLine());
					}
				}
			}

			// An item that starts its own line after a break gets its first line indented as well;
			// the first item, and items that follow a comma on the same line, only have their
			// continuation lines shifted.
			if (breakAfter.booleanValue() && !first) {
				code.append(indentText(text, indentSize));
			} else {
				code.append(indentTextIFL(text, indentSize));
			}

			first = false;

		}
		return code.toString();
	}

	/**
	 * Same joining rules as formatStringList, applied to the rendered text of each item, which is
	 * fetched once per item and used both for the start-break check and for the output.
	 */
	public static <T extends PLSQLText> String formatList(ArrayList<T> list, int indentSize) {
		boolean first = true;

		StringBuffer code = new StringBuffer();

		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA);
		UserSetting commaSpaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings commaSpace = (CommaSpaceSettings) commaSpaceSetting.getValue();

		for (T expr : list) {
			StringBuffer text = expr.getPLSQLText();

			if (!first) {

				if (breakBefore.booleanValue()) {
					if (!hasEndBreak(code)) {
						code.append(newLine());
					}
					code.append(indentComma(COMMA, indentSize));

					if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
						code.append(" ");
					}
				} else {
					if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
						code.append(" ");
					}

					code.append(COMMA);

					if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
						code.append(" ");
					}
				}

				if (breakAfter.booleanValue()) {
					if (!hasStartBreak(text)) {
						code.append(newLine());
					}
				}
			}

			if (breakAfter.booleanValue() && !first) {
				code.append(indentText(text, indentSize));
			} else {
				code.append(indentTextIFL(text, indentSize));
			}

			first = false;

		}
		return code.toString();
	}

	/**
	 * Uses INDENT_SIZE as the list indent.
	 */
	public static <T extends PLSQLText> String formatList(ArrayList<T> list) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return formatList(list, indentSize.numberValue());
	}

	/**
	 * Converts the whole buffer to a String on each call, so the cost grows with the text built so
	 * far.
	 */
	public static boolean hasEndBreak(StringBuffer code) {
		return code.toString().endsWith(newLine());
	}

	public static boolean hasStartBreak(StringBuffer code) {
		return code.toString().startsWith(newLine());
	}

	public static boolean hasStartBreak(String code) {
		return code.startsWith(newLine());
	}

	/**
	 * Strips only leading whitespace as defined by Character.isWhitespace. Null gives null, and
	 * text that is all whitespace gives "".
	 */
	public static String ltrim(String code) {
		if (code == null) {
			return null;
		}

		for (int i = 0; i < code.length(); i++) {
			if (!Character.isWhitespace(code.charAt(i))) {
				return code.substring(i);
			}
		}
		return "";
	}

	/**
	 * Binary operators are padded on both sides unless the spacing setting is NO_SPACE.
	 */
	public static String formatOperator(String operator) {
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_OPERATORS);
		OperatorSpaceSettings space = (OperatorSpaceSettings) spaceSetting.getValue();

		if (space == OperatorSpaceSettings.NO_SPACE) {
			return operator;
		} else {
			return " " + operator + " ";
		}
	}

	/**
	 * Unary operators get only a trailing space, so the operand is separated but the text before
	 * it is untouched.
	 */
	public static String formatUnaryOperator(String operator) {
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_OPERATORS);
		OperatorSpaceSettings space = (OperatorSpaceSettings) spaceSetting.getValue();

		if (space == OperatorSpaceSettings.NO_SPACE) {
			return operator;
		} else {
			return operator + " ";
		}
	}

	/**
	 * Lays items out in rows of numExprs items. numExpressions counts the items on the current
	 * row, and when it reaches numExprs the next item opens a new row. With numExprs 3, items a to
	 * e give a row a, b, c and a row d, e. With numExprs 0 only the first item passes the row
	 * test, so all items stay on one row.
	 */
	public static <T extends PLSQLText> String formatList(ArrayList<T> list, int indentLength, int numExprs) {
		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA);
		UserSetting commaSpaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings commaSpace = (CommaSpaceSettings) commaSpaceSetting.getValue();

		StringBuffer code = new StringBuffer();

		boolean first = true;
		boolean firstRow = true;
		int numExpressions = 0;
		for (PLSQLText expression : list) {
			if (numExpressions == numExprs) {
				if (!first) {
					if (breakBefore.booleanValue()) {
						// Unlike formatList and formatStringList, the newline before a leading
						// comma is written without checking whether the text already ends with
						// one.
						code.append(newLine());
						code.append(indentComma(COMMA, indentLength));

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					} else {
						if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
							code.append(" ");
						}

						code.append(COMMA);

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					}

					if (breakAfter.booleanValue()) {
						code.append(newLine());
					}
				}

				// The item opening the row counts as the first of that row, because numExpressions
				// is incremented again below.
				numExpressions = 0;
				firstRow = false;

				if (breakAfter.booleanValue()) {
					code.append(indentText(expression.getPLSQLText(), indentLength));
				} else {
					code.append(indentTextIFL(expression.getPLSQLText(), indentLength));
				}

			} else {
				if (!first) {
					if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
						code.append(" ");
					}

					code.append(COMMA);

					if (commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
						code.append(" ");
					}
				}

				// Items that continue a row have their continuation lines shifted to the column
				// they start at, taken from the current last-line length; on the first row the
				// caller's indentLength is added, because the text built here does not contain the
				// indent that comes before it.
				code.append(indentTextIFL(expression.getPLSQLText(),
						(firstRow ? indentLength : 0) + getLastLineLength(code)));

			}

			numExpressions++;
			first = false;
		}
		return code.toString();
	}

	/**
	 * Row size comes from VALUES_IN_IN_LIST_PER_LINE; this and the three wrappers below differ
	 * only in which per-line setting they pass.
	 */
	public static <T extends PLSQLText> String formatInList(ArrayList<T> list, int indentLength) {
		UserSetting numExprs = PLSQLFormat.getInstance().getSetting(Setting.VALUES_IN_IN_LIST_PER_LINE);
		return formatList(list, indentLength, numExprs.numberValue());
	}

	/**
	 * Joins strings one per slot, with no row grouping. With break-before on, a newline is always
	 * written before the comma; with break-after on, a newline is always written after it and
	 * every item, the first included, is fully indented. Since String is final, T can only be
	 * String.
	 */
	public static <T extends String> String formatListOfLists(ArrayList<T> list, int indentLength) {
		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA);
		UserSetting commaSpaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings commaSpace = (CommaSpaceSettings) commaSpaceSetting.getValue();

		StringBuffer code = new StringBuffer();

		boolean first = true;
		for (String expression : list) {
			if (!first) {
				if (breakBefore.booleanValue()) {
					code.append(newLine());
					code.append(indentComma(COMMA, indentLength));

					if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
						code.append(" ");
					}
				} else {
					if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
						code.append(" ");
					}

					code.append(COMMA);

					if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
							|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
						code.append(" ");
					}
				}

				if (breakAfter.booleanValue()) {
					code.append(newLine());
				}
			}

			if (breakAfter.booleanValue()) {
				code.append(indentText(expression, indentLength));
			} else {
				code.append(indentTextIFL(expression, indentLength));
			}

			first = false;
		}
		return code.toString();
	}

	/**
	 * Indents only the last non-empty line. With indent 2, "a\nb\nc" becomes "a\nb\n  c", and
	 * "a\nb\n" becomes "a\n  b\n". Text without a newline is returned unchanged, and quotes get no
	 * special handling here.
	 */
	public static String indentLastLine(String text, int indentSize) {
		char[] chars = text.toCharArray();

		int numNewLines = 1;
		boolean lastLineEmpty = false;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == NEWLINE) {
				numNewLines++;
				if (i == chars.length - 1) {
					lastLineEmpty = true;
				}
			}
		}

		// The buffer reserves space as indentText does, although at most one indent is ever
		// written.
		char[] result = new char[text.length() + (numNewLines * indentSize)];

		int index = 0;
		int lineCount = 1;
		for (int i = 0; i < chars.length; i++) {
			result[index] = chars[i];
			index++;

			if (chars[i] == NEWLINE) {
				lineCount++;
				// a trailing newline means the last non-empty line is one earlier
				if (lineCount == (lastLineEmpty ? numNewLines - 1 : numNewLines)) {
					for (int j = 0; j < indentSize; j++) {
						result[index] = ' ';
						index++;
					}
				}
			}
		}

		return new String(result, 0, index);
	}

	/**
	 * Uses INDENT_SIZE.
	 */
	public static String indentLastLine(StringBuffer text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
		return indentLastLine(text.toString(), indentSize.numberValue());
	}

	public static <T extends PLSQLText> String formatParameterList(ArrayList<T> list, int indentLength) {
		UserSetting numExprs = PLSQLFormat.getInstance().getSetting(Setting.VALUES_IN_PARAM_LIST_PER_LINE);
		return formatList(list, indentLength, numExprs.numberValue());
	}

	public static <T extends PLSQLText> String formatValuesList(ArrayList<T> list, int indentLength) {
		UserSetting numExprs = PLSQLFormat.getInstance().getSetting(Setting.VALUES_IN_INSERT_VALUES_PER_LINE);
		return formatList(list, indentLength, numExprs.numberValue());
	}

	public static <T extends PLSQLText> String formatColumnsList(ArrayList<T> list, int indentLength) {
		UserSetting numExprs = PLSQLFormat.getInstance().getSetting(Setting.VALUES_IN_INSERT_COLUMNS_PER_LINE);
		return formatList(list, indentLength, numExprs.numberValue());
	}

	/**
	 * Renders parameter declarations in the style chosen by PARAMETER_DECLARATION_FORMAT: NO_SPACE
	 * joins them as a plain list, MAX_LENGTH builds columns sized to the widest entries, and
	 * FIXED_30 uses the static patterns. Comma and break handling between rows follows the same
	 * rules as formatList. Any other format value returns an empty buffer.
	 */
	public static StringBuffer formatParameterDeclarations(ArrayList<ParameterDeclaration> declarations,
			int indentSize) {
		StringBuffer code = new StringBuffer();

		UserSetting formatSetting = PLSQLFormat.getInstance().getSetting(Setting.PARAMETER_DECLARATION_FORMAT);
		ParameterFormat format = (ParameterFormat) formatSetting.getValue();

		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA);
		UserSetting commaSpaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings commaSpace = (CommaSpaceSettings) commaSpaceSetting.getValue();

		switch (format) {
		case NO_SPACE: {
			// Each declaration renders itself through getPLSQLText, so no columns are aligned.
			code.append(formatList(declarations));
			break;
		}

		case MAX_LENGTH: {

			// Column widths come from the data: the longest raw parameter name, the widest mode,
			// and the widest line of any type text. With names "p_id" and "p_value" the name
			// column is "@<<<<<<", seven characters.
			StringBuffer pattern = new StringBuffer();
			pattern.append(preparePattern(getMaxParameterNameLength(declarations)));
			pattern.append(" ");
			pattern.append(preparePattern(getMaxModeLength(declarations)));

			// The NOCOPY column is added for the whole list when any one declaration is NOCOPY, so
			// every row keeps the same columns; rows without NOCOPY fill it with "".
			boolean noCopy = hasNoCopy(declarations);

			if (noCopy) {
				pattern.append(" @<<<<<");
			}

			pattern.append(" ");
			pattern.append(preparePattern(getMaxParameterTypeLength(declarations)));
			pattern.append(" ");
			// A wide final column holds "DEFAULT" plus the default value text, or "" when there is
			// none.
			pattern.append("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

			StringFormat stringFormat = StringFormat.compile(pattern.toString());

			boolean first = true;
			for (ParameterDeclaration decln : declarations) {
				if (!first) {
					if (breakBefore.booleanValue()) {
						if (!hasEndBreak(code)) {
							code.append(newLine());
						}
						code.append(indentComma(COMMA, indentSize));

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					} else {
						if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
							code.append(" ");
						}

						code.append(COMMA);

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					}

					if (breakAfter.booleanValue()) {
						code.append(newLine());
					}
				}

				String text = null;

				// The value array must match the pattern's column count, so the NOCOPY value is
				// supplied only when the pattern has that column.
				if (!noCopy) {
					text = stringFormat.format(
							new String[] { formatIdentifier(decln.getParameterName()),
									decln.getParameterMode().toString(), decln.getParameterType().getPLSQLText().toString(),
									(decln.getDefaultValue() == null ? ""
											: formatKeyWord("DEFAULT") + " "
													+ decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 7);
				} else {
					text = stringFormat.format(
							new String[] { formatIdentifier(decln.getParameterName()),
									decln.getParameterMode().toString(), (decln.isNocopy() ? formatKeyWord("NOCOPY") : ""),
									decln.getParameterType().getPLSQLText().toString(),
									(decln.getDefaultValue() == null ? ""
											: formatKeyWord("DEFAULT") + " "
													+ decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 7);
				}

				if (breakAfter.booleanValue() && !first) {
					code.append(indentText(text, indentSize));
				} else {
					code.append(indentTextIFL(text, indentSize));
				}

				first = false;
			}
			break;

		}

		// Same row assembly as MAX_LENGTH, but with the static patterns so that the widths do not
		// depend on the declarations.
		case FIXED_30: {

			boolean noCopy = hasNoCopy(declarations);

			boolean first = true;
			for (ParameterDeclaration decln : declarations) {
				if (!first) {
					if (breakBefore.booleanValue()) {
						if (!hasEndBreak(code)) {
							code.append(newLine());
						}
						code.append(indentComma(COMMA, indentSize));

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					} else {
						if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
							code.append(" ");
						}

						code.append(COMMA);

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					}

					if (breakAfter.booleanValue()) {
						code.append(newLine());
					}
				}

				String text = null;

				if (!noCopy) {
					text = FMT_PARAM_FIXED_30.format(
							new String[] { formatIdentifier(decln.getParameterName()),
									decln.getParameterMode().toString(), decln.getParameterType().getPLSQLText().toString(),
									(decln.getDefaultValue() == null ? ""
											: formatKeyWord("DEFAULT") + " "
													+ decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 7);
				} else {
					text = FMT_PARAM_FIXED_30_HAS_NOCOPY.format(
							new String[] { formatIdentifier(decln.getParameterName()),
									decln.getParameterMode().toString(), (decln.isNocopy() ? formatKeyWord("NOCOPY") : ""),
									decln.getParameterType().getPLSQLText().toString(),
									(decln.getDefaultValue() == null ? ""
											: formatKeyWord("DEFAULT") + " "
													+ decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 7);
				}

				if (breakAfter.booleanValue() && !first) {
					code.append(indentText(text, indentSize));
				} else {
					code.append(indentTextIFL(text, indentSize));
				}

				first = false;
			}
			break;
		}
		}

		return code;
	}

	/**
	 * Measures the name before formatIdentifier changes its case.
	 */
	private static int getMaxParameterNameLength(ArrayList<ParameterDeclaration> declarations) {
		int maxLength = 0;
		for (ParameterDeclaration decl : declarations) {
			maxLength = Math.max(maxLength, decl.getParameterName().length());
		}
		return maxLength;
	}

	/**
	 * Type text can span lines; getMaxLength takes its longest line so that the column fits every
	 * line.
	 */
	private static int getMaxParameterTypeLength(ArrayList<ParameterDeclaration> declarations) {
		int maxLength = 0;
		for (ParameterDeclaration decl : declarations) {
			maxLength = Math.max(maxLength, getMaxLength(decl.getParameterType().getPLSQLText()));
		}
		return maxLength;
	}

	/**
	 * Widths for the mode column, keyed on the mode values; the result is 0 only when the list is
	 * empty, and preparePattern still gives a single-character column then.
	 */
	private static int getMaxModeLength(ArrayList<ParameterDeclaration> declarations) {
		int maxLength = 0;
		for (ParameterDeclaration decl : declarations) {
			switch (decl.getParameterMode()) {
			case IN:
				maxLength = Math.max(maxLength, 2); // IN
				break;
			case OUT:
				maxLength = Math.max(maxLength, 3); // OUT
				break;
			case INOUT:
				maxLength = Math.max(maxLength, 6); // INOUT
				break;
			}
		}
		return maxLength;
	}

	private static boolean hasNoCopy(ArrayList<ParameterDeclaration> declarations) {
		for (ParameterDeclaration decl : declarations) {
			if (decl.isNocopy()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns "@" followed by length minus 1 '<', a pattern length characters long;
	 * preparePattern(4) gives "@<<<", and a length of 0 or 1 gives "@".
	 */
	private static String preparePattern(int length) {
		StringBuffer code = new StringBuffer();
		code.append("@");

		for (int i = 0; i < length - 1; i++) {
			code.append("<");
		}

		return code.toString();
	}

	/**
	 * These four helpers use STATEMENT_INDENT_SIZE instead of INDENT_SIZE and are used for
	 * statement and block bodies.
	 */
	public static String indentPLSQL(String text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.STATEMENT_INDENT_SIZE);
		return indentText(text, indentSize.numberValue());
	}

	public static String indentPLSQL(StringBuffer text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.STATEMENT_INDENT_SIZE);
		return indentText(text, indentSize.numberValue());
	}

	public static String indentPLSQLIFL(StringBuffer text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.STATEMENT_INDENT_SIZE);
		return indentTextIFL(text, indentSize.numberValue());
	}

	public static String indentPLSQLIFL(String text) {
		UserSetting indentSize = PLSQLFormat.getInstance().getSetting(Setting.STATEMENT_INDENT_SIZE);
		return indentTextIFL(text, indentSize.numberValue());
	}

	private static boolean hasNotNull(ArrayList<FieldDeclaration> declarations) {
		for (FieldDeclaration decl : declarations) {
			if (decl.isNotNull()) {
				return true;
			}
		}
		return false;
	}

	private static int getMaxFieldNameLength(ArrayList<FieldDeclaration> declarations) {
		int maxLength = 0;
		for (FieldDeclaration decl : declarations) {
			maxLength = Math.max(maxLength, decl.getFieldName().length());
		}
		return maxLength;
	}

	private static int getMaxFieldTypeLength(ArrayList<FieldDeclaration> declarations) {
		int maxLength = 0;
		for (FieldDeclaration decl : declarations) {
			maxLength = Math.max(maxLength, getMaxLength(decl.getFieldType().getPLSQLText()));
		}
		return maxLength;
	}

	/**
	 * Renders record field declarations in the same three styles as formatParameterDeclarations,
	 * with an optional NOT NULL column in place of the mode and NOCOPY columns.
	 */
	public static StringBuffer formatFieldDeclarations(ArrayList<FieldDeclaration> declarations, int indentSize) {
		StringBuffer code = new StringBuffer();

		// The style is read from PARAMETER_DECLARATION_FORMAT, so fields and parameters always
		// share one layout setting.
		UserSetting formatSetting = PLSQLFormat.getInstance().getSetting(Setting.PARAMETER_DECLARATION_FORMAT);
		ParameterFormat format = (ParameterFormat) formatSetting.getValue();

		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA);
		UserSetting commaSpaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings commaSpace = (CommaSpaceSettings) commaSpaceSetting.getValue();

		switch (format) {
		case NO_SPACE: {
			code.append(formatList(declarations));
			break;
		}

		case MAX_LENGTH: {

			StringBuffer pattern = new StringBuffer();
			pattern.append(preparePattern(getMaxFieldNameLength(declarations)));

			// As with NOCOPY, a single NOT NULL field adds the column to every row, and the other
			// rows fill it with "".
			boolean notNull = hasNotNull(declarations);

			if (notNull) {
				pattern.append(" @<<<<<<<");
			}

			pattern.append(" ");
			pattern.append(preparePattern(getMaxFieldTypeLength(declarations)));
			pattern.append(" ");
			pattern.append("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

			StringFormat stringFormat = StringFormat.compile(pattern.toString());

			boolean first = true;
			for (FieldDeclaration decln : declarations) {
				if (!first) {
					if (breakBefore.booleanValue()) {
						if (!hasEndBreak(code)) {
							code.append(newLine());
						}
						code.append(indentComma(COMMA, indentSize));

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					} else {
						if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
							code.append(" ");
						}

						code.append(COMMA);

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					}

					if (breakAfter.booleanValue()) {
						code.append(newLine());
					}
				}

				String text = null;

				if (!notNull) {
					text = stringFormat.format(
							new String[] { formatIdentifier(decln.getFieldName()), decln.getFieldType().getPLSQLText().toString(),
									(decln.getDefaultValue() == null ? ""
											: formatKeyWord("DEFAULT") + " "
													+ decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 3);
				} else {
					text = stringFormat.format(
							new String[] { formatIdentifier(decln.getFieldName()), (decln.isNotNull() ? formatKeyWord("NOT NULL") : ""),
									decln.getFieldType().getPLSQLText().toString(),
									(decln.getDefaultValue() == null ? ""
											: formatKeyWord("DEFAULT") + " "
													+ decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 3);
				}

				if (breakAfter.booleanValue() && !first) {
					code.append(indentText(text, indentSize));
				} else {
					code.append(indentTextIFL(text, indentSize));
				}

				first = false;
			}
			break;

		}

		case FIXED_30: {

			boolean notNull = hasNotNull(declarations);

			boolean first = true;
			for (FieldDeclaration decln : declarations) {
				if (!first) {
					if (breakBefore.booleanValue()) {
						if (!hasEndBreak(code)) {
							code.append(newLine());
						}
						code.append(indentComma(COMMA, indentSize));

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					} else {
						if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
							code.append(" ");
						}

						code.append(COMMA);

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					}

					if (breakAfter.booleanValue()) {
						code.append(newLine());
					}
				}

				String text = null;

				if (!notNull) {
					text = FMT_FIELD_FIXED_30.format(new String[] { formatIdentifier(decln.getFieldName()),
							decln.getFieldType().getPLSQLText().toString(), (decln.getDefaultValue() == null ? ""
									: formatKeyWord("DEFAULT") + " " + decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 3);

				} else {
					text = FMT_FIELD_FIXED_30_HAS_NOTNULL.format(
							new String[] { formatIdentifier(decln.getFieldName()), (decln.isNotNull() ? formatKeyWord("NOT NULL") : ""),
									decln.getFieldType().getPLSQLText().toString(),
									(decln.getDefaultValue() == null ? ""
											: formatKeyWord("DEFAULT") + " "
													+ decln.getDefaultValue().getPLSQLText().toString()) },
							(byte) 3);
				}

				if (breakAfter.booleanValue() && !first) {
					code.append(indentText(text, indentSize));
				} else {
					code.append(indentTextIFL(text, indentSize));
				}

				first = false;
			}
			break;
		}
		}

		return code;
	}

	/**
	 * Renders each statement with STATEMENT_INDENT_SIZE and ends it with a newline. Between
	 * statements it adds EMPTY_LINES_BETWEEN_STATEMENTS extra newlines, each one an empty line
	 * because the previous statement already ended with a newline. With a setting of 2, two
	 * statements give "  s1;\n\n\n  s2;\n". An empty list gives an empty buffer.
	 */
	public static StringBuffer formatStatementList(ArrayList<Statement> statements) {
		StringBuffer code = new StringBuffer();

		if (statements.size() == 0) {
			return code;
		}

		// A single statement needs no separator, so the setting is not read.
		if (statements.size() == 1) {
			code.append(indentPLSQL(statements.get(0).getPLSQLText()));
			code.append(newLine());
			return code;
		}

		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.EMPTY_LINES_BETWEEN_STATEMENTS);

		boolean first = true;
		for (Statement stmt : statements) {
			if (!first) {
				for (int i = 0; i < setting.numberValue(); i++) {
					code.append(newLine());
				}
			}
			code.append(indentPLSQL(stmt.getPLSQLText()));
			code.append(newLine());
			first = false;
		}

		return code;
	}

	/**
	 * Writes the EXCEPTION keyword at the current margin and each handler indented below it. A
	 * newline is added only when a handler does not already end with one, so handlers are never
	 * separated by blank lines. An empty list produces no EXCEPTION line.
	 */
	public static StringBuffer formatExceptionHandlers(ArrayList<ExceptionHandler> exceptionHandlers) {
		StringBuffer code = new StringBuffer();

		if (exceptionHandlers.size() > 0) {
			code.append(formatKeyWord("EXCEPTION"));
			code.append(newLine());

			for (ExceptionHandler handler : exceptionHandlers) {
				code.append(indentPLSQL(handler.getPLSQLText()));
				if (!hasEndBreak(code)) {
					code.append(newLine());
				}
			}
		}

		return code;
	}

	/**
	 * Same layout as formatStatementList, but the number of empty lines comes from
	 * EMPTY_LINES_BETWEEN_DECLARATIONS.
	 */
	public static StringBuffer formatSubProgramUnitList(ArrayList<SubProgramUnit> units) {
		StringBuffer code = new StringBuffer();

		if (units.size() == 0) {
			return code;
		}

		if (units.size() == 1) {
			code.append(indentPLSQL(units.get(0).getPLSQLText()));
			code.append(newLine());
			return code;
		}

		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.EMPTY_LINES_BETWEEN_DECLARATIONS);

		boolean first = true;
		for (SubProgramUnit unit : units) {
			if (!first) {
				for (int i = 0; i < setting.numberValue(); i++) {
					code.append(newLine());
				}
			}
			code.append(indentPLSQL(unit.getPLSQLText()));
			code.append(newLine());
			first = false;
		}

		return code;
	}

	/**
	 * True only when the list is non-empty and every parameter has a name; callers can use this to
	 * check that formatNamedParameters will find no null name.
	 */
	public static boolean allNamedParameters(ArrayList<Parameter> parameters) {
		if (parameters.size() == 0) {
			return false;
		} else {
			for (Parameter param : parameters) {
				if (param.getName() == null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Every parameter must have a name, since a null name throws NullPointerException here.
	 */
	private static int getMaxParamNameLength(ArrayList<Parameter> parameters) {
		int maxLength = 0;
		for (Parameter param : parameters) {
			maxLength = Math.max(maxLength, param.getName().length());
		}
		return maxLength;
	}

	/**
	 * Renders "name => value" arguments in the style chosen by PARAMETER_DECLARATION_FORMAT, with
	 * the same comma and break rules as the declaration formatters. NO_SPACE leaves the layout to
	 * each parameter's own text, MAX_LENGTH pads names to the longest name, and FIXED_30 uses the
	 * static pattern.
	 */
	public static StringBuffer formatNamedParameters(ArrayList<Parameter> parameters, int indentSize) {
		StringBuffer code = new StringBuffer();

		UserSetting formatSetting = PLSQLFormat.getInstance().getSetting(Setting.PARAMETER_DECLARATION_FORMAT);
		ParameterFormat format = (ParameterFormat) formatSetting.getValue();

		UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_COMMA);
		UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_COMMA);
		UserSetting commaSpaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_COMMAS);
		CommaSpaceSettings commaSpace = (CommaSpaceSettings) commaSpaceSetting.getValue();

		switch (format) {
		case NO_SPACE: {
			code.append(formatList(parameters));
			break;
		}

		case MAX_LENGTH: {

			StringBuffer pattern = new StringBuffer();
			pattern.append(preparePattern(getMaxParamNameLength(parameters)));
			pattern.append(" => ");
			pattern.append("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

			StringFormat stringFormat = StringFormat.compile(pattern.toString());

			boolean first = true;
			for (Parameter param : parameters) {
				if (!first) {
					if (breakBefore.booleanValue()) {
						if (!hasEndBreak(code)) {
							code.append(newLine());
						}
						code.append(indentComma(COMMA, indentSize));

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					} else {
						if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
							code.append(" ");
						}

						code.append(COMMA);

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					}

					if (breakAfter.booleanValue()) {
						code.append(newLine());
					}
				}

				String text = null;

				// The value's continuation lines are shifted by the offset StringFormat reports
				// for field 1, so a multi-line value stays under the column of its first line.
				text = stringFormat.format(
						new String[] { formatIdentifier(param.getName()),
								indentTextIFL(param.getValue().getPLSQLText().toString(), stringFormat.position(1)) },
						(byte) 3);

				if (breakAfter.booleanValue() && !first) {
					code.append(indentText(text, indentSize));
				} else {
					code.append(indentTextIFL(text, indentSize));
				}

				first = false;
			}
			break;

		}

		case FIXED_30: {

			boolean first = true;
			for (Parameter param : parameters) {
				if (!first) {
					if (breakBefore.booleanValue()) {
						if (!hasEndBreak(code)) {
							code.append(newLine());
						}
						code.append(indentComma(COMMA, indentSize));

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					} else {
						if (commaSpace == CommaSpaceSettings.ONE_SPACE_BEFORE
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) {
							code.append(" ");
						}

						code.append(COMMA);

						if ((commaSpace == CommaSpaceSettings.ONE_SPACE_AFTER
								|| commaSpace == CommaSpaceSettings.ONE_SPACE_AROUND) && !breakAfter.booleanValue()) {
							code.append(" ");
						}
					}

					if (breakAfter.booleanValue()) {
						code.append(newLine());
					}
				}

				String text = null;

				text = FMT_NC_FIXED_30.format(new String[] { formatIdentifier(param.getName()),
						indentTextIFL(param.getValue().getPLSQLText().toString(), FMT_NC_FIXED_30.position(1)) }, (byte) 3);

				if (breakAfter.booleanValue() && !first) {
					code.append(indentText(text, indentSize));
				} else {
					code.append(indentTextIFL(text, indentSize));
				}

				first = false;
			}
			break;
		}
		}

		return code;
	}

	/**
	 * Longest line in the text, where lines are split on NEWLINE; split drops trailing empty
	 * strings, so a trailing newline does not add a zero-length line.
	 */
	public static int getMaxLength(StringBuffer code) {
		String[] lines = code.toString().split(String.valueOf(NEWLINE));

		int maxLength = 0;
		for (String line : lines) {
			maxLength = Math.max(maxLength, (line == null ? 0 : line.length()));
		}

		return maxLength;
	}

	public static String highlightOptionText(String text, String pattern) {
		return highlightOptionText(text, null, pattern);
	}

	/**
	 * Builds HTML for a completion entry by wrapping each matched pattern character in a font tag
	 * of the theme's match color, then appending subText in parentheses in the subtext color. Text
	 * "employee_id" with pattern "eid" marks the first "e", then the "i" after "mployee_", then
	 * the final "d", with nothing left over.
	 */
	public static String highlightOptionText(String text, String subText, String pattern) {
		int textStartIndex = 0;

		String matchingColor = (String) Application.uiThemeManager()
				.getStyle(UIThemeAttribute.EDITOR_CODE_COMPLETION_MATCH_COLOR);
		String subTextColor = (String) Application.uiThemeManager()
				.getStyle(UIThemeAttribute.EDITOR_LIST_SELECT_SUBTEXT_FOREGROUND_COLOR);

		// The pattern keeps only letters, digits and underscores and is uppercased, so the match
		// ignores case and punctuation.
		String cleanedPattern = pattern.replaceAll("[^a-zA-Z0-9_]", "").toUpperCase();

		// Splitting on "" yields one token per character, so characters are matched in order, each
		// after the previous match.
		String[] patternTokens = cleanedPattern.split("");

		StringBuilder formattedText = new StringBuilder("");

		for (int i = 0; i < patternTokens.length; i++) {
			String textToMatch = text.substring(textStartIndex);
			String currentPattern = patternTokens[i];

			// A character with no match further on is skipped without moving the search position,
			// so later characters can still match.
			int matchIndex = textToMatch.toUpperCase().indexOf(currentPattern);
			if (matchIndex >= 0) {

				String preText = textToMatch.substring(0, matchIndex);
				String matchedText = textToMatch.substring(matchIndex, matchIndex + currentPattern.length());
				textStartIndex += matchIndex + currentPattern.length();

				formattedText.append(preText);

				formattedText.append("<font color='" + matchingColor + "'>" + matchedText + "</font>");
			}
		}

		// The part after the last match is appended unchanged; when nothing matched, this is the
		// whole text.
		if (textStartIndex <= text.length()) {
			formattedText.append(text.substring(textStartIndex));
		}

		// Blank or whitespace-only subText adds nothing; otherwise it is trimmed before it is
		// wrapped.
		if (subText != null && subText.trim().length() > 0) {
			formattedText.append("<font color='" + subTextColor + "'> (" + subText.trim() + ")</font>");
		}

		return formattedText.toString();
	}
}
