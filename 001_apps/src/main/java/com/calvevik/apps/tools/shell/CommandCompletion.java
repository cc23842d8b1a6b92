/*
 * Decides whether the lines gathered so far make a whole command.
 */
package com.calvevik.apps.tools.shell;

public interface CommandCompletion {
	public boolean isCommandComplete(CommandContext context);
}
