package com.calvevik.apps.tools.shell.utils;

/**
 * Syntax of a command. Included its aliases, aliases of its named
 * arguments, configuration of its indexed arguments.
 * 
 * 
 * @see CommandArgumentSyntax
 */
public interface CommandSyntax {
	/**
	 * Get the name of the command this syntax represents.
	 * 
	 * @return The name of the command
	 */
	public String getName();

	/**
	 * Appended as-is after "DESCRIPTION:" in describeCommandSyntax, so null prints as "null".
	 */
	public String getDescription();

	/**
	 * Get the aliases of this command.
	 * 
	 * @return Aliases of the command
	 */
	public String[] getAliases();

	/**
	 * Get the syntax of the arguments of this command.
	 * 
	 * @return The syntax of the arguments of this command.
	 */
	public CommandArgumentSyntax[] getArgumentSyntax();
}
