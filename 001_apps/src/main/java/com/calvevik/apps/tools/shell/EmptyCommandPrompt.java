/*
 * Prompt provider whose normal and alternate prompts are both always an empty string.
 */
package com.calvevik.apps.tools.shell;

public class EmptyCommandPrompt implements CommandPrompt {

	@Override
	public String getPrompt(CommandContext context) {
		return "";
	}

	@Override
	public String getAlternatePrompt(CommandContext context) {
		return "";
	}

}
