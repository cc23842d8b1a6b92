/*
 * Splits PL/SQL script files into their CREATE statements for program units, parses each statement
 * with PLSQLHelper.parseProgramUnit, and writes one tab-separated log line per unit. read takes
 * either one file or the .pkh, .pkb and .pls files of a directory, calls parseFile for each, and
 * prints a pass or failure line with the time taken. main first collects flag words from the
 * arguments, then opens ObjectFileMap.lst as the log and calls read for every other argument. With
 * reparse, the text generated from each unit is parsed again; with compare, both generated texts
 * must match or CompareException is raised, and dump also writes both texts to .before and .after
 * files.
 */
package com.calvevik.apps.cnv.common.utils.plsql;

import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.parser.UnexpectedTokenException;
import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * This class helps parse an entire directory
 */
public class PLSQLFileHelper {

	/**
	 * Raised by parseFile when the text generated from a unit differs from the text generated
	 * after parsing that text again.
	 */
	public static class CompareException extends Exception {

		public CompareException(String s) {

			super(s);
		}
	}

	/**
	 * Wraps a ParserException from the second parse, so read can report it apart from a failure on
	 * the source text.
	 */
	public static class ReParseException extends Exception {

		public ReParseException(ParserException parserException) {

			super(parserException);
		}
	}

	/**
	 * Column layout for each log line: file name, unit type, upper-cased unit name and the unit's
	 * line span, separated by tabs.
	 */
	private static final StringFormat logFormat = StringFormat.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\t@<<<<<<<<<<<<<<<<<<<<\t@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\t@<<<<<<<<<<<");

	/**
	 * Writes the text to the working directory under the input file's name plus a suffix, so
	 * pkg.pkb becomes pkg.pkb.before or pkg.pkb.after; IOException is dropped.
	 */
	private static void dumpFile(File file, StringBuffer text, boolean before) {
		try {
			String fileName = new StringBuffer().append(file.getName()).append((before ? ".before" : ".after"))
					.toString();
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
			pw.print(text);
			pw.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Splits the file into its CREATE statements and parses each one, logging the parsed units.
	 */
	public static void parseFile(File file, PrintWriter logWriter, boolean reparse, boolean compareReparse,
			boolean dumpCompare) throws IOException, ParserException, ReParseException, CompareException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String lineText = null;
			String checkText = null;
			StringBuffer code = null;
			// Counts physical lines consumed so far; it supplies startLine and endLine, and
			// startLine shifts parse errors into whole-file line numbers.
			long lineNumber = 0;
			// A line read past a unit's terminating slash, handed back to the outer loop.
			String pendingLine = null;

			while (true) {
				// A line held back in pendingLine was already counted and then uncounted when
				// stored, so the increment below counts it exactly once.
				lineText = pendingLine != null ? pendingLine : reader.readLine();
				pendingLine = null;
				lineNumber++;
				code = new StringBuffer();
				if (lineText == null) {
					break;
				}
				checkText = lineText.trim().toUpperCase();
				if (checkText.startsWith("/*")) {
					if (checkText.endsWith("*/")) {
						continue;
					}
					do {
						lineText = reader.readLine();
						lineNumber++;
						if (lineText == null) {
							break;
						}
						checkText = lineText.trim().toUpperCase();
					} while (!checkText.endsWith("*/"));
					continue;
				}
				// Only CREATE lines that are not CREATED and contain no TYPE, VIEW, TRIGGER or
				// CONTEXT word and do not end in WRAPPED start a unit; every other line between
				// units is skipped.
				if (checkText.startsWith("CREATE") && !checkText.startsWith("CREATED") && !checkText.contains(" TYPE ")
						&& !checkText.contains(" VIEW ") && !checkText.contains(" TRIGGER ")
						&& !checkText.endsWith(" WRAPPED") && !checkText.contains(" CONTEXT ")) {
					code.append(new StringBuffer().append(lineText).append("\n").toString());
				} else {
					continue;
				}
				long startLine = lineNumber;
				// A line that is exactly "." is held back and put back as ".\n" only before the
				// next line reaching the plain append at the bottom of the loop, so a run of dots
				// becomes one dot and a dot just before the terminating slash or end of file is
				// dropped.
				boolean sawDot = false;
				inner: do {
					lineText = reader.readLine();
					lineNumber++;
					if (lineText == null) {
						break;
					}
					checkText = lineText.trim().toUpperCase();
					if (".".equals(lineText)) {
						sawDot = true;
						continue;
					}
					// A slash alone ends the unit only when the next line starts a script command,
					// another statement or a comment, which the outer loop then reads again.
					// Otherwise the slash and that line are kept as code.
					if (checkText.equals("/")) {
						// Looks one line past the slash to decide whether the slash ends the unit.
						String nextLine = reader.readLine();
						lineNumber++;
						// End of file right after the slash ends the unit without keeping the
						// slash; the decrement undoes the count for the failed read.
						if (nextLine == null) {
							lineNumber--;
							break inner;
						}
						String nextCheck = nextLine.trim().toUpperCase();
						if (nextCheck.startsWith("COMMIT") || nextCheck.startsWith("EXIT")
								|| nextCheck.startsWith("CREATE") || nextCheck.startsWith("SET")
								|| nextCheck.startsWith("SPOOL") || nextCheck.startsWith("SELECT")
								|| nextCheck.startsWith("CONNECT") || nextCheck.startsWith("SHO")
								|| nextCheck.startsWith("BEGIN") || nextCheck.startsWith("END")
								|| nextCheck.startsWith("REM") || nextCheck.startsWith("GRANT") || nextCheck.equals(".")
								|| nextCheck.equals("/") || nextCheck.startsWith("//") || nextCheck.startsWith("/*")
								|| nextCheck.startsWith("--")) {
							// The decrement undoes this line's count, because the outer loop
							// counts it again when it takes pendingLine.
							pendingLine = nextLine;
							lineNumber--;
							break;
						}
						// After blank lines the test is rerun on the first non-blank line, with a
						// different list: no GRANT or ".", and comment lines starting "--" end the
						// unit unless they start with the excluded prefix. If that line ends the
						// unit, the slash and the blanks are dropped.
						if (nextCheck.length() == 0) {
							ArrayList<String> lines = new ArrayList<String>();
							lines.add(new StringBuffer().append(nextLine).append("\n").toString());
							do {
								nextLine = reader.readLine();
								lineNumber++;
								if (nextLine == null) {
									lineNumber -= lines.size();
									break inner;
								}
								nextCheck = nextLine.trim().toUpperCase();
								if (nextCheck.startsWith("COMMIT") || nextCheck.startsWith("EXIT")
										|| nextCheck.startsWith("CREATE") || nextCheck.startsWith("SET")
										|| nextCheck.startsWith("SPOOL") || nextCheck.startsWith("SELECT")
										|| nextCheck.startsWith("CONNECT") || nextCheck.startsWith("BEGIN")
										|| nextCheck.startsWith("END") || nextCheck.startsWith("REM")
										|| nextCheck.startsWith("SHO") || nextCheck.startsWith("/*")
										|| (nextCheck.startsWith("--")
												&& !nextCheck.startsWith("-- CONTINUOUS SICKNESS"))
										|| nextCheck.equals("/") || nextCheck.startsWith("//")) {
									pendingLine = nextLine;
									lineNumber--;
									break inner;
								}
								if (nextCheck.length() != 0) {
									break;
								}
								lines.add(new StringBuffer().append(nextLine).append("\n").toString());
							} while (true);
							// The non-blank line did not end the unit, so the slash, the blanks
							// and that line all stay in the code.
							code.append(new StringBuffer().append(lineText).append("\n").toString());
							for (String line : lines) {
								code.append(line);
							}
							code.append(new StringBuffer().append(nextLine).append("\n").toString());
							continue;
						}
						code.append(new StringBuffer().append(lineText).append("\n").toString());
						code.append(new StringBuffer().append(nextLine).append("\n").toString());
						continue;
					}
					if (sawDot) {
						code.append(".\n");
					}
					code.append(new StringBuffer().append(lineText).append("\n").toString());
					sawDot = false;
				} while (true);
				long endLine = lineNumber;
				try {
					ProgramUnit unit = PLSQLHelper.parseProgramUnit(code.toString(), null, null);
					logWriter.println(logFormat.format(
							new String[] { file.getName(), unit.getUnitType().toString(),
									unit.getName().toUpperCase(), String.valueOf(endLine - startLine) },
							(byte) 1));
					// The second parse reads the unit's generated text, not the source, so compare
					// checks that generating and parsing again gives the same text.
					if (reparse) {
						try {
							ProgramUnit other = PLSQLHelper.parseProgramUnit(unit.getPLSQLText().toString(), null,
									null);
							if (compareReparse
									&& !unit.getPLSQLText().toString().equals(other.getPLSQLText().toString())) {
								if (dumpCompare) {
									dumpFile(file, unit.getPLSQLText(), true);
									dumpFile(file, other.getPLSQLText(), false);
								}
								throw new CompareException("Generated text is not same.");
							}
						} catch (ParserException ex) {
							// ReParseException is not a ParserException, so the catch below lets
							// it pass without a line offset.
							throw new ReParseException(ex);
						}
					}
				} catch (ParserException ex) {
					ex.offsetLocation(startLine - 1, 0);
					throw ex;
				}
				code = new StringBuffer();
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * Parses the given file, or every .pkh, .pkb and .pls file in the given directory.
	 */
	public static void read(String path, boolean debug, boolean reparse, boolean compareReparse, boolean dumpCompare,
			PrintWriter logWriter) {
		File pathFile = new File(path);
		// A path that does not exist is ignored and prints nothing.
		if (pathFile.exists()) {
			if (pathFile.isDirectory()) {
				// Selection is by a case-sensitive suffix on the absolute path; subdirectories are
				// not searched.
				File[] fileList = pathFile.listFiles(new FileFilter() {

					@Override
					public boolean accept(File pathname) {
						if (pathname.getAbsolutePath().endsWith(".pkh") || pathname.getAbsolutePath().endsWith(".pkb")
								|| pathname.getAbsolutePath().endsWith(".pls")) {
							return true;
						}
						return false;
					}
				});
				for (File file : fileList) {
					if (!file.isDirectory()) {
						// Each failure is printed and the loop goes on to the next file; the stack
						// trace is printed only with debug.
						try {
							long startTime = System.currentTimeMillis();
							parseFile(file, logWriter, reparse, compareReparse, dumpCompare);
							long timeTaken = System.currentTimeMillis() - startTime;
							// Time is printed in seconds, e.g. 1500 ms prints 1.5.
							System.out.println("Passed :" + file.getAbsolutePath() + " : " + (timeTaken / 1000.0));
						} catch (IOException ex) {
							System.out.println("Failed IO:" + file.getAbsolutePath());
							if (debug) {
								ex.printStackTrace();
							}
						} catch (ParserException ex) {
							System.out.println("Failed Parse:" + file.getAbsolutePath());
							if (debug) {
								ex.printStackTrace();
							}
						} catch (ReParseException ex) {
							System.out.println("Failed ReParse:" + file.getAbsolutePath());
							if (debug) {
								ex.printStackTrace();
							}
						} catch (CompareException ex) {
							System.out.println("Failed Compare:" + file.getAbsolutePath());
							if (debug) {
								ex.printStackTrace();
							}
						} catch (UnexpectedTokenException ex) {
							System.out.println("Failed Parse:" + file.getAbsolutePath());
							if (debug) {
								ex.printStackTrace();
							}
						}
					}
				}
			} else {
				// A single file is parsed whatever its extension.
				try {
					long startTime = System.currentTimeMillis();
					parseFile(pathFile, logWriter, reparse, compareReparse, dumpCompare);
					long timeTaken = System.currentTimeMillis() - startTime;
					System.out.println("Passed :" + pathFile.getAbsolutePath() + " : " + (timeTaken / 1000.0));
				} catch (IOException ex) {
					System.out.println("Failed IO:" + pathFile.getAbsolutePath());
					if (debug) {
						ex.printStackTrace();
					}
				} catch (ParserException ex) {
					System.out.println("Failed Parse:" + pathFile.getAbsolutePath());
					if (debug) {
						ex.printStackTrace();
					}
				} catch (ReParseException ex) {
					System.out.println("Failed ReParse:" + pathFile.getAbsolutePath());
					if (debug) {
						ex.printStackTrace();
					}
				} catch (CompareException ex) {
					System.out.println("Failed Compare:" + pathFile.getAbsolutePath());
					if (debug) {
						ex.printStackTrace();
					}
				} catch (UnexpectedTokenException ex) {
					System.out.println("Failed Parse:" + pathFile.getAbsolutePath());
					if (debug) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		boolean debug = false;
		boolean reparse = false;
		boolean compare = false;
		boolean dump = false;
		for (int i = (debug ? 1 : 0); i < args.length; i++) {
			if ("debug".equalsIgnoreCase(args[i])) {
				debug = true;
			}
			if ("reparse".equalsIgnoreCase(args[i])) {
				reparse = true;
			}
			if ("compare".equalsIgnoreCase(args[i])) {
				compare = true;
			}
			if ("dump".equalsIgnoreCase(args[i])) {
				dump = true;
			}
		}
		// Sets hint formatting on the shared PLSQLFormat instance before any file is read, so
		// every generated text compared in this run uses it.
		if (compare) {
			PLSQLFormat.getInstance().setSetting(Setting.SQL_HINT_FORMATTING, HintFormatSettings.REMOVE);
		}
		// Log file in the working directory, replaced on every run.
		File objectFileMap = new File("ObjectFileMap.lst");
		PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(objectFileMap)));
		// Flags were all collected in the first pass, so they apply to every path whatever their
		// position among the arguments.
		for (int i = 0; i < args.length; i++) {
			if ("debug".equalsIgnoreCase(args[i]) || "reparse".equalsIgnoreCase(args[i])
					|| "compare".equalsIgnoreCase(args[i]) || "dump".equalsIgnoreCase(args[i])) {
				continue;
			}
			read(args[i], debug, reparse, compare, dump, writer);
		}
		writer.close();
	}
}
