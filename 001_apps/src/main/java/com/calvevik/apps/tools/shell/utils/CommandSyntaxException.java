package com.calvevik.apps.tools.shell.utils;

/**
 * Thrown when a command line does not parse or does not fit its CommandSyntax.
 */
public class CommandSyntaxException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommandSyntaxException(String message) {
		super(message);
	}

	public CommandSyntaxException(String message, Throwable cause) {
		super(message, cause);
	}
}
