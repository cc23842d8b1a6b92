/*
 * Defines the built-in shell commands, each with the aliases a user may type, a display name and a
 * factory for a Command that hands the work back to a SystemCommandPerformer. Lookups go two ways:
 * from typed text to a constant through the alias lists, and from a display name back to a
 * constant. The generated Commands use the second lookup to find their own constant. The display
 * name is also the key under which SystemCommandHandler registers each command and the value the
 * recognizer reports.
 */
package com.calvevik.apps.tools.shell;

public enum SystemCommand {
	CMD_CLEARSCREEN {
		@Override
		public String[] commandString() {
			return new String[] { "cls", "clrscr", "clear" };
		}

		@Override
		public String getName() {
			return "Clear Screen (cls)";
		}

		@Override
		public Command getCommand(SystemCommandPerformer shell) {
			// The generated Command resolves its constant from its own name via
			// getSystemCommandByName, then delegates to the performer captured from the enclosing
			// call.
			return new Command(this.getName()) {
				@Override
				public CommandResult execute(CommandContext context, String commandText) {
					return shell.doSystemCommand(SystemCommand.getSystemCommandByName(this.getName()), context);
				}

				@Override
				public CommandCompletion getCommandCompletion() {
					return new SystemCommandCompletion();
				}
			};
		}
	},
	CMD_CLEARHISTORY {
		@Override
		public String[] commandString() {
			return new String[] { "clrhst" };
		}

		@Override
		public String getName() {
			return "Clear History (clrhst)";
		}

		@Override
		public Command getCommand(SystemCommandPerformer shell) {
			return new Command(this.getName()) {
				@Override
				public CommandResult execute(CommandContext context, String commandText) {
					return shell.doSystemCommand(SystemCommand.getSystemCommandByName(this.getName()), context);
				}

				@Override
				public CommandCompletion getCommandCompletion() {
					return new SystemCommandCompletion();
				}
			};
		}
	},
	CMD_EXIT {
		@Override
		public String[] commandString() {
			return new String[] { "exit", "quit", "bye" };
		}

		@Override
		public String getName() {
			return "Exit (exit)";
		}

		@Override
		public Command getCommand(SystemCommandPerformer shell) {
			return new Command(this.getName()) {
				@Override
				public CommandResult execute(CommandContext context, String commandText) {
					return shell.doSystemCommand(SystemCommand.getSystemCommandByName(this.getName()), context);
				}

				@Override
				public CommandCompletion getCommandCompletion() {
					return new SystemCommandCompletion();
				}
			};
		}
	},
	/**
	 * The single empty alias makes empty text count as a system command; the recognizer reaches
	 * this case earlier through its own blank-line check.
	 */
	CMD_NOOP {
		@Override
		public String[] commandString() {
			return new String[] { "" };
		}

		@Override
		public String getName() {
			return "Empty";
		}

		@Override
		public Command getCommand(SystemCommandPerformer shell) {
			return new Command(this.getName()) {
				@Override
				public CommandResult execute(CommandContext context, String commandText) {
					return shell.doSystemCommand(SystemCommand.getSystemCommandByName(this.getName()), context);
				}

				@Override
				public CommandCompletion getCommandCompletion() {
					return new SystemCommandCompletion();
				}
			};
		}
	},
	CMD_LIST {
		@Override
		public String[] commandString() {
			return new String[] { "list" };
		}

		@Override
		public String getName() {
			return "List All Comamnds (list)";
		}

		@Override
		public Command getCommand(SystemCommandPerformer shell) {
			return new Command(this.getName()) {
				@Override
				public CommandResult execute(CommandContext context, String commandText) {
					return shell.doSystemCommand(SystemCommand.getSystemCommandByName(this.getName()), context);
				}

				@Override
				public CommandCompletion getCommandCompletion() {
					return new SystemCommandCompletion();
				}
			};
		}
	};

	/**
	 * Aliases a user may type; they are compared ignoring case, and the first constant in
	 * declaration order whose list matches wins.
	 */
	public abstract String[] commandString();

	public abstract String getName();

	public abstract Command getCommand(SystemCommandPerformer shell);

	/**
	 * Example: "QUIT" equals the exit alias "quit" ignoring case, so this returns true. A null cmd
	 * never matches, because equalsIgnoreCase(null) is false.
	 */
	public static boolean isSystemCommand(String cmd) {
		for (SystemCommand c : SystemCommand.values()) {
			for (String cmdStr : c.commandString()) {
				if (cmdStr.equalsIgnoreCase(cmd))
					return true;
			}
		}
		return false;
	}

	/**
	 * Same scan as isSystemCommand but returns the constant, e.g. "Clear" gives CMD_CLEARSCREEN;
	 * returns null when no alias matches.
	 */
	public static SystemCommand getSystemCommand(String cmd) {
		for (SystemCommand c : SystemCommand.values()) {
			for (String cmdStr : c.commandString()) {
				if (cmdStr.equalsIgnoreCase(cmd))
					return c;
			}
		}
		return null;
	}

	/**
	 * Matches the display name exactly, case included, so changing a getName value changes which
	 * constant that handlers and recognizer results resolve to.
	 */
	public static SystemCommand getSystemCommandByName(String name) {
		for (SystemCommand c : SystemCommand.values()) {
			if (c.getName().equals(name))
				return c;
		}
		return null;
	}
}
