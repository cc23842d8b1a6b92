/*
 * Single-method hook that receives the command context and returns nothing.
 */
package com.calvevik.apps.tools.shell;

public interface ExitHandler {
	void doExit(CommandContext context);
}
