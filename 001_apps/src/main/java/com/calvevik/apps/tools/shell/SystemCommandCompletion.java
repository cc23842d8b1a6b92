/*
 * Completion check that reports every input as complete, whatever the context.
 */
package com.calvevik.apps.tools.shell;

public class SystemCommandCompletion implements CommandCompletion {

	@Override
	public boolean isCommandComplete(CommandContext context) {
		return true;
	}

}
