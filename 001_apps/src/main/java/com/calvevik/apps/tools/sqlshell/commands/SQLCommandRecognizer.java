/*
 * Maps a command line to a registered SQL command name. Leading "--" comment lines are skipped
 * first. The rest is then lower-cased and prefix-matched against each command's keywords, and the
 * first match wins.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.CommandRecognitionResult;
import com.calvevik.apps.tools.shell.CommandRecognizer;

public class SQLCommandRecognizer implements CommandRecognizer
{
	private SQLCommandHandler handler;
	
	public SQLCommandRecognizer(SQLCommandHandler handler) {
		this.handler=handler;
	}

	public CommandRecognitionResult recognizeCommand(String commandLine)
	{
		// ignore all preceding comment line completely
		commandLine=getFirstNonCommentedLine(commandLine);
		
		for (String commandName : handler.getSupportedCommands())
		{
			SQLCommand cmd=(SQLCommand) handler.getCommand(commandName);
			for (String name : cmd.commandString())
			{
				// Matching is by prefix only, so any line starting with a keyword matches, and
				// keywords must be lowercase since only the line is lower-cased.
				if(commandLine.toLowerCase().startsWith(name))
					return new CommandRecognitionResult(true, false, commandName);
			}
		}
		// No registered command matched, so a negative result is returned with the name
		// "Unrecognized".
		return new CommandRecognitionResult(false,false,"Unrecognized");
	}
	
	private String getFirstNonCommentedLine(String commandLine)
	{
		commandLine=commandLine.trim();
		// Each leading "--" line is dropped recursively up to its newline. A comment with no
		// newline after it is returned as it stands, so it matches no keyword.
		if(commandLine.startsWith("--"))
		{
			// -- my comment\nselect command
			if(commandLine.indexOf("\n")>-1)
			{
				return getFirstNonCommentedLine(commandLine.substring(commandLine.indexOf("\n")+1));
			}
		}
		return commandLine;
	}
}
