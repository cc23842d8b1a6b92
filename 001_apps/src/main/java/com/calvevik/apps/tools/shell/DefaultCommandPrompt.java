/*
 * Supplies fixed prompts: "CMD> " for a new command and " ? " for continuation lines.
 */
package com.calvevik.apps.tools.shell;

public class DefaultCommandPrompt implements CommandPrompt {

	@Override
	public String getPrompt(CommandContext context) {
		return "CMD> ";
	}

	@Override
	public String getAlternatePrompt(CommandContext context) {
		return " ? ";
	}

}
