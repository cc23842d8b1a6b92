package com.calvevik.apps.tools.shell;

/**
 * Hooks called around each executed command. beforeCommand may throw CommandShellVetoException to
 * cancel the run.
 */
public interface CommandShellListener {
	void beforeCommand(CommandContext context);
	void afterCommand(CommandContext context);
}
