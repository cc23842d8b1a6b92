/*
 * Maps a raw line to a system command's display name. Input is trimmed; blank input yields the
 * empty command, a known alias yields its command, and anything else yields "Unrecognized" with a
 * false first flag.
 */
package com.calvevik.apps.tools.shell;

public class SystemCommandRecognizer implements CommandRecognizer {

	@Override
	public CommandRecognitionResult recognizeCommand(String commandLine) {
		// commandLine must not be null, because trim is called on it directly.
		commandLine = commandLine.trim();

		if (commandLine.length() == 0) {
			// No text, return Empty Command
			return new CommandRecognitionResult(true, false, SystemCommand.CMD_NOOP.getName());
		} else if (SystemCommand.isSystemCommand(commandLine)) {
			SystemCommand cmd = SystemCommand.getSystemCommand(commandLine);
			return new CommandRecognitionResult(true, false, cmd.getName());
		}

		return new CommandRecognitionResult(false, false, "Unrecognized");
	}

}
