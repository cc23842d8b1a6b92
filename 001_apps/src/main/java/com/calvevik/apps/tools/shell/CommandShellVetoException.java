package com.calvevik.apps.tools.shell;

/**
 * Exception thrown when event is vetoed for any reason
 *
 */
public class CommandShellVetoException extends RuntimeException {
	
	/**
	 * Creates an instance of this exception with a message
	 * @param message message
	 */
	public CommandShellVetoException(String message) {
		// Unchecked, so listeners can throw it from beforeCommand without declaring it.
		super(message);
	}
}
