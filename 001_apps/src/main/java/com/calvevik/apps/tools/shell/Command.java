/*
 * Base for shell commands: a fixed name, an execute method and a rule for when its input is
 * complete.
 */
package com.calvevik.apps.tools.shell;

public abstract class Command {

	private String name;
	
	protected Command(String name) {
		this.name=name;
	}
	
	public abstract CommandResult execute(CommandContext context, String text);
	
	public abstract CommandCompletion getCommandCompletion();
	
	public String getName() {
		return name;
	}
}
