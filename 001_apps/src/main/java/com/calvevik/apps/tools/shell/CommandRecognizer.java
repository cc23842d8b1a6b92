package com.calvevik.apps.tools.shell;

/**
 * Interface used to define methods for implementing a command recognizer
 *
 */
public interface CommandRecognizer {
	
	
	/**
	 * Tries to recognize a command in the given text
	 * @param text
	 * @return the recognition result
	 */
	public CommandRecognitionResult recognizeCommand(String text);
	
}
