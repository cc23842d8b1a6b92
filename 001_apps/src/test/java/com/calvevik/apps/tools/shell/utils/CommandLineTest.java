/*
 * Parses command lines against a CommandSyntax and checks several things: the name is found
 * through its aliases, named flags and valued named arguments are bound, positional arguments are
 * bound, and an unknown option raises an error.
 */
package com.calvevik.apps.tools.shell.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CommandLineTest {

	/**
	 * Syntax shared by the tests: the name list with aliases ls and dir, three named arguments and
	 * three index arguments. The first test shows all and verbose acting as flags and number
	 * taking a value.
	 */
	private static final CommandSyntax LIST = new CommandSyntax() {
		public String getName() {
			return "list";
		}

		public String getDescription() {
			return "Lists objects";
		}

		public String[] getAliases() {
			return new String[] {"ls", "dir"};
		}

		public CommandArgumentSyntax[] getArgumentSyntax() {
			return new CommandArgumentSyntax[] {
					CommandArgumentSyntax.createNamedArgument("all", "a", true),
					CommandArgumentSyntax.createNamedArgument("verbose", "v", true),
					CommandArgumentSyntax.createNamedArgument("number", "n", false),
					CommandArgumentSyntax.createIndexArgument("first"),
					CommandArgumentSyntax.createIndexArgument("second"),
					CommandArgumentSyntax.createIndexArgument("third", false)};
		}
	};

	@Test
	public void optionsAndArgumentsAreBoundToTheSyntax() throws Exception {
		// The upper-case alias LS still resolves to list, and -N matches the short name n whatever
		// its case. The quoted y z stays one argument, and the trailing semicolon does not end up
		// in the third argument, 7.
		CommandLine line = CommandLine.parse("LS -a -N=5 x \"y z\" 7;", LIST);

		assertEquals("list", line.getName());
		assertEquals("true", line.getNamedArgument("all").getValue());
		// verbose was not given, so its flag reads false rather than being absent.
		assertEquals("false", line.getNamedArgument("verbose").getValue());
		assertEquals("5", line.getNamedArgument("number").getValue());
		assertEquals(3, line.getIndexArgumentCount());
		assertEquals("x", line.getIndexArgument("first").getValue());
		assertEquals("y z", line.getIndexArgument("second").getValue());
		assertEquals("7", line.getIndexArgument("third").getValue());
	}

	@Test
	public void missingMandatoryFlagBeforeAnOptionalOneIsFalse() throws Exception {
		CommandSyntax drop = new CommandSyntax() {
			public String getName() {
				return "drop";
			}

			public String getDescription() {
				return "Drops an object";
			}

			public String[] getAliases() {
				return new String[] {"drop"};
			}

			public CommandArgumentSyntax[] getArgumentSyntax() {
				return new CommandArgumentSyntax[] {
						CommandArgumentSyntax.createNamedArgument("force", "f", true, true),
						CommandArgumentSyntax.createNamedArgument("number", "n", false)};
			}
		};
		// The line names no arguments, yet force, the flag declared before the valued number,
		// still reads false.
		assertEquals("false", CommandLine.parse("drop", drop).getNamedArgument("force").getValue());
	}

	@Test
	public void unknownOptionIsASyntaxError() {
		try {
			CommandLine.parse("dir -q x y", LIST);
			fail("unknown option accepted");
		} catch (CommandSyntaxException e) {
			// The message joins its prefix and the short name q with no space between them.
			assertEquals("Unknown named argument:q", e.getMessage());
		}
	}
}
