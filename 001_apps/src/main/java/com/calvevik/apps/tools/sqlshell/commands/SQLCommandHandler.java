/*
 * Registers the query command under its NAME and supplies a recognizer bound to this handler,
 * which looks up the registered commands when it recognizes a line.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.CommandHandler;
import com.calvevik.apps.tools.shell.CommandRecognizer;

public class SQLCommandHandler extends CommandHandler
{
	public SQLCommandHandler() {
		addCommand(CommandSelect.NAME, new CommandSelect());
	};

	private SQLCommandRecognizer recognizer = new SQLCommandRecognizer(this);

	public CommandRecognizer getRecognizer() {
		return recognizer;
	}
}
