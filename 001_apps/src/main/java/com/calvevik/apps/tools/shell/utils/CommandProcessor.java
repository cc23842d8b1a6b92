/*
 * Turns a typed command line into a validated CommandLine, and renders help text for a
 * CommandSyntax. processCommandLine runs the text through the generated lexer, parser and tree
 * walker. matchToSyntax then checks the result against one syntax and copies canonical names onto
 * the command and each argument it recognizes. Boolean flags end up with an explicit "true" or
 * "false" value, and any argument still without a name is rejected. Every failure reaches the
 * caller as CommandSyntaxException.
 */
package com.calvevik.apps.tools.shell.utils;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.StringReader;

public class CommandProcessor {
	public static String describeCommandSyntax(CommandSyntax syntax) {
		StringBuffer buf = new StringBuffer();
		buf.append("NAME: ");
		buf.append(syntax.getName());
		buf.append("\n");

		buf.append("USAGE: ");
		buf.append("\n");
		boolean firstAlias = true;
		for (String alias : syntax.getAliases()) {
			// The separator goes before every alias except the first.
			if (!firstAlias) {
				buf.append("|");
			}
			buf.append(alias);
			firstAlias = false;
		}
		buf.append(" ");

		for (CommandArgumentSyntax arg : syntax.getArgumentSyntax()) {
			if (arg.isNamed() && arg.isMandatory()) {
				buf.append("-");
				buf.append(arg.getAlias());
				// Boolean flags take no value, so only non-boolean arguments show the =<name>
				// placeholder.
				if (arg.isBool() == false) {
					buf.append("=<");
					buf.append(arg.getName());
					buf.append(">");
				}
				buf.append(" ");
			}
		}

		for (CommandArgumentSyntax arg : syntax.getArgumentSyntax()) {
			if (arg.isNamed() && arg.isMandatory() == false) {
				buf.append("[-");
				buf.append(arg.getAlias());
				if (arg.isBool() == false) {
					buf.append("=<");
					buf.append(arg.getName());
					buf.append(">");
				}
				buf.append("] ");
			}
		}

		for (CommandArgumentSyntax arg : syntax.getArgumentSyntax()) {
			if (arg.isNamed() == false && arg.isMandatory()) {
				buf.append("<");
				buf.append(arg.getName());
				buf.append("> ");
			}
		}

		for (CommandArgumentSyntax arg : syntax.getArgumentSyntax()) {
			if (arg.isNamed() == false && arg.isMandatory() == false) {
				buf.append("[<");
				buf.append(arg.getName());
				buf.append(">] ");
			}
		}
		buf.append("\n\n");
		buf.append("DESCRIPTION: ");
		buf.append(syntax.getDescription());
		buf.append("\n");

		return buf.toString();
	}

	/**
	 * The lexer feeds the parser and the parser feeds the tree walker. The walker returns the
	 * parsed command with aliases and values but no canonical names yet.
	 */
	private static CommandLine parseCommand(String text)
			throws RecognitionException, TokenStreamException {
		CommandLine line;

		StringReader reader = new StringReader(text);
		CLLFALexer lexer = new CLLFALexer(reader);
		CLLFAParser parser = new CLLFAParser(lexer);
		CLLFATreeWalker walker = new CLLFATreeWalker(parser);

		line = walker.processCommandLine();
		reader.close();
		return line;
	}

	/**
	 * Works on line in place: it sets the command name, names each matched argument and may add
	 * boolean arguments. Callers must keep using the same line object afterwards.
	 */
	private static void matchToSyntax(CommandLine line, CommandSyntax syntax)
			throws CommandSyntaxException {
		boolean nameMatched = false;
		for (String alias : syntax.getAliases()) {
			// Aliases are compared ignoring case, and the first matching alias wins.
			if (alias.equalsIgnoreCase(line.getAlias())) {
				line.setName(syntax.getName());
				nameMatched = true;
				break;
			}
		}
		if (nameMatched == false) {
			throw new CommandSyntaxException("Invalid Command:"
					+ line.getAlias());
		}

		// Positional syntaxes are matched to index arguments in declaration order. The counter is
		// incremented before use, so getIndexArgument receives positions starting at 1.
		int indexArgCount = 0;
		for (CommandArgumentSyntax argSyntax : syntax.getArgumentSyntax()) {
			if (argSyntax.isMandatory() && argSyntax.isNamed()) {
				// Find if command has the named argument
				boolean argumentFound = false;
				for (CommandArgument arg : line.getNamedArguments()) {
					if (arg.getAlias().equalsIgnoreCase(argSyntax.getAlias())) {
						argumentFound = true;
						arg.setName(argSyntax.getName());
						break;
					}
				}
				if (argumentFound == false) {
					// A missing mandatory boolean defaults to "false" instead of failing.
					if (argSyntax.isBool()) {
						CommandArgument newArgument = new CommandArgument();
						newArgument.setName(argSyntax.getName());
						newArgument.setAlias(argSyntax.getAlias());
						newArgument.setValue(String.valueOf(false));
						line.getNamedArguments().add(newArgument);
					} else {
						throw new CommandSyntaxException(
								"Mandatory named argument:"
										+ argSyntax.getName() + " not found.");
					}
				}
			} else if (argSyntax.isMandatory() == false
					&& argSyntax.isNamed()) {
				// Find if command has the named argument
				for (CommandArgument arg : line.getNamedArguments()) {
					if (arg.getAlias().equalsIgnoreCase(argSyntax.getAlias())) {
						arg.setName(argSyntax.getName());
						break;
					}
				}
			} else if (argSyntax.isMandatory() && argSyntax.isNamed() == false) {
				indexArgCount++;
				if (indexArgCount > line.getIndexArgumentCount()) {
					throw new CommandSyntaxException("Mandatory argument:"
							+ argSyntax.getName() + " not found.");
				}
				line.getIndexArgument(indexArgCount).setName(
						argSyntax.getName());
			} else if (argSyntax.isMandatory() == false
					&& argSyntax.isNamed() == false) {
				indexArgCount++;
				// Example: with a mandatory src and an optional dst, a line with one positional
				// argument names it src and leaves dst unset. A line with three positional
				// arguments leaves the third unnamed, and the final check rejects it.
				if (indexArgCount <= line.getIndexArgumentCount()) {
					line.getIndexArgument(indexArgCount).setName(
							argSyntax.getName());
				}
			}
		}

		// This pass runs after naming, so getNamedArgument can find arguments by canonical name. A
		// bare flag such as -a arrives with a null value and becomes "true", while an absent
		// optional flag is added with "false".
		for (CommandArgumentSyntax argSyntax : syntax.getArgumentSyntax()) {
			if (argSyntax.isNamed() && argSyntax.isBool()) {
				CommandArgument argument = line.getNamedArgument(argSyntax
						.getName());
				if (argument != null) {
					if (argument.getValue() != null) {
						String value = argument.getValue();
						// The values true and false are accepted in any letter case.
						if (value.equalsIgnoreCase("true")
								|| value.equalsIgnoreCase("false")) {
							// Do nothing
						} else {
							throw new CommandSyntaxException("Boolean argument "
									+ argument.getAlias()
									+ " has a non boolean value: " + value);
						}
					} else {
						// value not set. Set to true
						argument.setValue(String.valueOf(true));
					}
				} else {
					// Not specified.
					CommandArgument newArgument = new CommandArgument();
					newArgument.setName(argSyntax.getName());
					newArgument.setValue(String.valueOf(false));
					line.getNamedArguments().add(newArgument);
				}
			}
		}

		// Now if any arguments are found with null names, its invalid
		for (CommandArgument argument : line.getNamedArguments()) {
			// A named argument whose alias matched no syntax still has a null name at this point.
			if (argument.getName() == null) {
				throw new CommandSyntaxException("Unknown named argument:"
						+ argument.getAlias());
			}
		}
		for (CommandArgument argument : line.getIndexArguments()) {
			if (argument.getName() == null) {
				throw new CommandSyntaxException("Unknown index argument:"
						+ argument.getValue());
			}
		}

	}

	/**
	 * ANTLR parse errors are wrapped with their cause kept, and CommandSyntaxException from
	 * matching passes through unchanged. On success, every argument in the returned line has a
	 * name.
	 */
	public static CommandLine processCommandLine(String text, CommandSyntax syntax)
			throws CommandSyntaxException {
		CommandLine line;
		try {
			line = parseCommand(text);
			matchToSyntax(line, syntax);
		} catch (RecognitionException e) {
			throw new CommandSyntaxException("Invalid Command Syntax:"
					+ e.getMessage(), e);
		} catch (TokenStreamException e) {
			throw new CommandSyntaxException("Invalid Command Syntax:"
					+ e.getMessage(), e);
		}
		return line;
	}
}
