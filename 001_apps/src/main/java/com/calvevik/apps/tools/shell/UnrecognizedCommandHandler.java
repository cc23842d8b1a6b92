/*
 * Hook that is given the command context and the raw command line text.
 */
package com.calvevik.apps.tools.shell;

public interface UnrecognizedCommandHandler {
	void handleUnrecongizedCommand(CommandContext context, String commandLine);
}
