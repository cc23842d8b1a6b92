/*
 * Callbacks run before and after each command except the no-op.
 */
package com.calvevik.apps.tools.shell;

public interface CommandExecutionListener {
	public void beforeExecute(CommandContext context);
	public void afterExecute(CommandContext context,CommandResult result);
}
