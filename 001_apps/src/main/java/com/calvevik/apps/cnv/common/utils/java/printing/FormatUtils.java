/*
 * Turns JavaFormatOptions settings into the line separators, indents and spaces used when printing
 * generated Java, reindents and splits multi-line text, and sorts and groups import declarations.
 * Every helper reads the options at call time, so setOptions takes effect on the next call. It is
 * also a stateful line builder: append adds fragments to an unfinished line, indenting each fresh
 * non-empty line by the current level, and moves finished lines into an output buffer. Callers
 * raise and lower the level with incrementIndent and decrementIndent around nested blocks, read
 * the result with getBuffer, and call resetBuffer before building new output.
 */
package com.calvevik.apps.cnv.common.utils.java.printing;

import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifierNode;
import com.calvevik.apps.cnv.common.utils.java.components.JavaImportDeclaration;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Text formatter to provide with formatting capabilities for converters
 * 
 *
 */
public class FormatUtils {
	private JavaFormatOptions options;
	private static final char TAB = '\t';
	private static final char SPACE = ' ';

	public FormatUtils(JavaFormatOptions options) {
		this.options = options;
	}

	public void setOptions(JavaFormatOptions options) {
		this.options = options;
	}

	/**
	 * Returns count copies of the configured line separator; a count of zero or less gives an
	 * empty buffer.
	 */
	public StringBuffer newlines(int count) {
		StringBuffer code = new StringBuffer();
		String nl = newline();
		for (int i = 0; i < count; i++) {
			code.append(nl);
		}
		return code;
	}

	/**
	 * Prefixes one indent level to each non-empty line and ends every line with a separator, so
	 * "a\nb" with a four-space indent becomes "    a\n    b\n" while blank lines get no
	 * whitespace.
	 */
	public StringBuffer indentText(StringBuffer code) {
		if (code == null)
			return null;

		ArrayList<String> lines = splitByNewLine(code);
		StringBuffer indentedCode = new StringBuffer();
		String nl = newline();
		// splitByNewLine returns no pieces for text without a separator, so single-line text is
		// indented here and gets no trailing separator; empty text falls through and yields an
		// empty buffer.
		if (lines.size() == 0 && code != null && code.length() > 0) {
			indentedCode.append(indent());
			indentedCode.append(code);
			return indentedCode;
		}

		for (String line : lines) {
			if (line.length() != 0) {
				indentedCode.append(indent());
			}
			indentedCode.append(line);
			indentedCode.append(nl);
		}
		return indentedCode;
	}

	/**
	 * Same as indentText except the first line is left unindented, so "a\nb" becomes "a\n    b\n".
	 */
	public StringBuffer indentTextIFL(StringBuffer code) {
		if (code == null)
			return null;

		ArrayList<String> lines = splitByNewLine(code);
		StringBuffer indentedCode = new StringBuffer();
		String nl = newline();
		if (lines.size() == 0 && code != null && code.length() > 0) {
			indentedCode.append(code);
			return indentedCode;
		}

		boolean first = true;
		for (String line : lines) {
			if (!first) {
				if (line.length() != 0) {
					indentedCode.append(indent());
				}
			}

			indentedCode.append(line);
			indentedCode.append(nl);

			first = false;
		}
		return indentedCode;
	}

	/**
	 * Splits auto generated text block into individual lines
	 * 
	 * @param code
	 * @return
	 */
	public ArrayList<String> splitByNewLine(StringBuffer code) {
		String nl = newline();
		int preIndex = 0;
		int curIndex = code.indexOf(nl);
		ArrayList<String> lines = new ArrayList<String>();
		// Each separator closes one piece, and back-to-back separators give empty strings, so
		// "a\n\nb" yields ["a", "", "b"].
		while (curIndex != -1) {
			if (preIndex == curIndex) {
				lines.add(new String());
				preIndex = curIndex + nl.length();
				curIndex = code.indexOf(nl, preIndex);
				continue;
			}
			String lineCode = code.substring(preIndex, curIndex);
			lines.add(lineCode);
			preIndex = curIndex + nl.length();
			curIndex = code.indexOf(nl, preIndex);
		}
		// preIndex stays 0 when no separator was found, so separator-free text such as "ab" yields
		// an empty list; a trailing separator leaves preIndex at the end, so no empty last piece
		// is added.
		if (preIndex > 0 && preIndex < code.length())
			lines.add(code.substring(preIndex));
		return lines;
	}

	/**
	 * Returns true if code text has any newlines
	 * 
	 * @param code
	 * @return
	 */
	public boolean hasNewLine(StringBuffer code) {
		return code.indexOf(newline()) != -1;
	}

	/**
	 * Returns newline text
	 * 
	 * @return
	 */
	public String newline() {
		int newLineOption = options.getInt("java.fmt.line.seperator");
		// 1 = LF, 2 = CRLF, 3 = CR, anything else = platform default
		switch (newLineOption) {
		case 1:
			return "\n";
		case 2:
			return "\r\n";
		case 3:
			return "\r";
		default:
			return System.getProperty("line.separator");
		}
	}

	/**
	 * Provides indent of given size
	 * 
	 * @param numTimes
	 * @return
	 */
	public StringBuffer indent(int numTimes) {
		// Repeats the single-level indent numTimes; zero or a negative count gives an empty
		// buffer.
		StringBuffer indent = new StringBuffer();
		for (int i = 0; i < numTimes; i++) {
			indent.append(indent());
		}
		return indent;
	}

	public StringBuffer indent() {
		// With tabs one level is a single tab whatever the indent size; otherwise it is
		// java.fmt.indent.size spaces, and a missing size reads as -1 and gives no indent.
		boolean useTabs = options.getBoolean("java.fmt.indent.uses.tab");
		if (useTabs) {
			return new StringBuffer().append(TAB);
		}

		int indentSize = options.getInt("java.fmt.indent.size");
		StringBuffer indent = new StringBuffer();
		for (int i = 0; i < indentSize; i++) {
			indent.append(SPACE);
		}
		return indent;
	}

	/**
	 * Returns spacing
	 * 
	 * @param option
	 * @return
	 */
	public StringBuffer spacing(String option) {
		StringBuffer space = new StringBuffer();
		// An option name the options do not hold reads as false, giving an empty buffer.
		boolean spacing = options.getBoolean(option);
		if (spacing) {
			space.append(SPACE);
		}
		return space;
	}

	/**
	 * Returns linebreak
	 * 
	 * @param option
	 * @return
	 */
	public StringBuffer linebreak(String option) {
		StringBuffer text = new StringBuffer();
		boolean lineBreak = options.getBoolean(option);
		if (lineBreak) {
			text.append(newline());
		}
		return text;
	}

	/**
	 * Groups/ Adds line spacing between imports
	 * 
	 * @param imports
	 * @return
	 */
	public StringBuffer groupImports(ArrayList<JavaImportDeclaration> imports) {
		// Sorts the caller's list in place by the declarations' natural ordering, so groups come
		// out in sorted order and the list stays sorted afterwards.
		sortImports(imports);

		boolean group = options.getBoolean("java.fmt.import.group.related");
		if (group) {
			ArrayList<ImportGroup> groups = createGroups(imports);
			StringBuffer code = new StringBuffer();
			int lineSpacing = options.getInt("java.fmt.linespacing.import.groups");
			boolean first = true;
			for (ImportGroup grp : groups) {
				if (!first) {
					// The extra separators go only between groups, not before the first or after
					// the last.
					code.append(newlines(lineSpacing));
				}
				for (JavaImportDeclaration importDecln : grp.imports) {
					// Declarations are concatenated with nothing between them, so any line ending
					// has to come from their toString.
					code.append(importDecln.toString());
				}
				first = false;
			}
			return code;
		} else {
			StringBuffer code = new StringBuffer();
			for (JavaImportDeclaration importDecln : imports) {
				code.append(importDecln.toString());
			}
			return code;
		}
	}

	private void sortImports(ArrayList<JavaImportDeclaration> imports) {
		Collections.sort(imports);
	}

	/**
	 * Groups similar imports together
	 * 
	 * @param imports
	 * @return
	 */
	private ArrayList<ImportGroup> createGroups(ArrayList<JavaImportDeclaration> imports) {
		ArrayList<ImportGroup> groups = new ArrayList<ImportGroup>();
		// This depth sizes the array built in getPackages, so it has to be zero or more.
		int numCommonPackages = options.getInt("java.fmt.import.group.common.packages");
		// Each import joins the first group whose leading package names match its own up to the
		// depth, else starts a new group; with depth 2, java.util.List and java.util.Map share a
		// group while java.io.File starts another.
		for (JavaImportDeclaration importDecln : imports) {
			String[] packages = getPackages(importDecln, numCommonPackages);
			boolean found = false;
			for (ImportGroup group : groups) {
				if (matches(packages, group.packages, numCommonPackages)) {
					group.imports.add(importDecln);
					found = true;
					break;
				}
			}
			if (!found) {
				ImportGroup newGroup = new ImportGroup();
				newGroup.packages = packages;
				newGroup.imports.add(importDecln);
				groups.add(newGroup);
			}
		}
		return groups;
	}

	/**
	 * Returns true if both word lists are same upto the depth value
	 * 
	 * @param wordListA
	 * @param wordListB
	 * @param depth
	 * @return
	 */
	private boolean matches(String[] wordListA, String[] wordListB, int depth) {
		for (int i = 0; i < depth; i++) {
			// A position matches when both names are equal or both are null, so imports with fewer
			// package names than the depth can still fall into one group.
			if ((wordListA[i] == null || wordListB[i] == null || !wordListA[i].equals(wordListB[i])) && !(wordListA[i] == null && wordListB[i] == null)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the list of top most packages upto the given depth
	 * 
	 * @param decln
	 * @param depth
	 * @return
	 */
	private String[] getPackages(JavaImportDeclaration decln, int depth) {
		// Star nodes are skipped and the final name node is never recorded, so with depth 3 both
		// java.util.List and java.util.* give ["java", "util", null].
		String[] words = new String[depth];
		int index = 0;
		for (JavaIdentifierNode node : decln.getName().getNodes()) {
			if (node.isStar()) {
				continue;
			}

			if (index >= depth) {
				break;
			} else if (index == decln.getName().getNodes().size() - 1) {
				break;
			}

			words[index] = node.getValue();
			index++;
		}
		return words;
	}

	/**
	 * Holds logical group of imports
	 * 
	 *
	 */
	private class ImportGroup {
		public ArrayList<JavaImportDeclaration> imports = new ArrayList<JavaImportDeclaration>();
		/**
		 * The key of the group's first import, which later imports are compared against.
		 */
		public String[] packages;
	}

	/**
	 * Completed lines, each moved here from line once closed.
	 */
	private StringBuffer code = new StringBuffer();

	/**
	 * The current unfinished line, including its indent.
	 */
	private StringBuffer line = new StringBuffer();

	/**
	 * Length of line just after its indent was added; only setIndent sets it, and
	 * getLineLengthNoIndent subtracts it.
	 */
	private int indentLength = 0;

	/**
	 * Indent levels applied when a new line starts; a change affects only lines started
	 * afterwards.
	 */
	private int indentCount;

	public void resetBuffer() {
		code = new StringBuffer();
		line = new StringBuffer();
		indentCount = 0;
	}

	/**
	 * Appends fragment of code, first appending current indent
	 * 
	 * @param codeText
	 */
	public void append(StringBuffer codeText) {
		// Every piece except the last is closed with a separator and flushed to code, and the last
		// piece is flushed too when the text ends in a separator; otherwise it stays open, so
		// "a\nb" flushes "a" and leaves "b" to be continued.
		if (hasNewLine(codeText)) {
			ArrayList<String> lines = splitByNewLine(codeText);
			boolean endsWithNewLine = codeText.toString().endsWith(newline());
			int count = 0;
			for (String nline : lines) {
				// The indent is added only at the start of a line, so a partial line carried over
				// is not indented again, and an empty line gets none (no whitespace on blank lines).
				if (line.length() == 0 && nline.length() != 0) {
					setIndent();
				}
				line.append(nline);
				count++;
				if (count < lines.size() || endsWithNewLine) {
					line.append(newline());
					updateLineToBuffer();
				}
			}
		} else {
			// Indenting only on an empty line lets fragments appended one after another share a
			// line.
			if (line.length() == 0) {
				setIndent();
			}
			line.append(codeText);
		}
	}

	public void setIndent() {
		// Records where content starts so the indent can be left out of line-length counts.
		line.append(indent(indentCount));
		indentLength = line.length();
	}

	/**
	 * Pads the current line with as many spaces as it already holds after its indent; the width is
	 * measured before appending, and on an empty line only the indent is added.
	 */
	public void appendBreakBuffer() {
		append(getBreakText());
	}

	private StringBuffer getBreakText() {
		StringBuffer code = new StringBuffer();
		int len = getLineLengthNoIndent();
		for (int i = 0; i < len; i++) {
			code.append(SPACE);
		}
		return code;
	}

	public int getLineLength() {
		return line.length();
	}

	public int getLineLengthNoIndent() {
		return line.length() - indentLength;
	}

	private void updateLineToBuffer() {
		// Moves the unfinished line into code even when it is empty or lacks a separator, then
		// starts an empty line.
		code.append(line);
		line = new StringBuffer();
	}

	public void append(String codeText) {
		append(new StringBuffer(codeText));
	}

	public void append(int codeText) {
		append(String.valueOf(codeText));
	}

	public void append(boolean codeText) {
		append(String.valueOf(codeText));
	}

	public StringBuffer getBuffer() {
		// The unfinished line is flushed first so trailing text without a separator is included;
		// the returned buffer is the live one that later appends keep extending.
		updateLineToBuffer();
		return code;
	}

	public void incrementIndent() {
		indentCount += 1;
	}

	public void decrementIndent() {
		// There is no lower bound, and indent with a count at or below zero yields no indent.
		indentCount -= 1;
	}

	public static void main(String[] args) {
		new FormatUtils(new JavaFormatOptions());
	}
}
