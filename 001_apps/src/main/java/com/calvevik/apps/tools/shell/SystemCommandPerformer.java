/*
 * Callback that carries out a SystemCommand; every generated system Command delegates here.
 */
package com.calvevik.apps.tools.shell;

public interface SystemCommandPerformer {
	public CommandResult doSystemCommand(SystemCommand cmd, CommandContext context);
	
	
}
