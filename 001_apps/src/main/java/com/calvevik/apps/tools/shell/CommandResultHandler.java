package com.calvevik.apps.tools.shell;

/**
 * Interface for providing listeners for command result
 *
 */
public interface CommandResultHandler {
	
	/**
	 * Called when shell has executed a command
	 * @param context
	 * @param command
	 * @param result
	 */
	public void handleResult(CommandContext context, Command command, CommandResult result);

}
