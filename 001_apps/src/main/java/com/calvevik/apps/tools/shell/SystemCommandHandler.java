/*
 * Registers every SystemCommand under its display name, the same string the recognizer returns, so
 * recognition results key directly into these commands.
 */
package com.calvevik.apps.tools.shell;

public class SystemCommandHandler extends CommandHandler {

	private SystemCommandRecognizer recognizer;

	public SystemCommandHandler(SystemCommandPerformer shell) {
		recognizer = new SystemCommandRecognizer();

		for (SystemCommand cmd : SystemCommand.values()) {
			addCommand(cmd.getName(), cmd.getCommand(shell));
		}
	}

	@Override
	public CommandRecognizer getRecognizer() {
		return recognizer;
	}

}
