package com.calvevik.apps.tools.shell;

/**
 * Interface for providing commands prompts
 *
 */
public interface CommandPrompt {

	/**
	 * Returns the command prompt
	 * @param context
	 * @return command prompt
	 */
	public String getPrompt(CommandContext context);
	
	/**
	 * Returns the alternate command prompt
	 * @param context
	 * @return alternate command prompt
	 */
	public String getAlternatePrompt(CommandContext context);
	
}
