/*
 * Reports a command complete only when the context holds exactly one command line; zero lines or
 * several lines count as incomplete.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.CommandCompletion;
import com.calvevik.apps.tools.shell.CommandContext;

public class SingleLineCommandCompletion implements CommandCompletion {

	@Override
	public boolean isCommandComplete(CommandContext context) {
		return context.getCommandLines().size() == 1;
	}

}
