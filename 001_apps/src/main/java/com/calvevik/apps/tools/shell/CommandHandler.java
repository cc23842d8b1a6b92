/*
 * Maps names to Command objects for one group of commands, and supplies the recognizer that
 * matches input to them.
 */
package com.calvevik.apps.tools.shell;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class CommandHandler {
	private String name;
	
	private HashMap<String,Command> commands=new HashMap<String,Command>();
	
	public String getName() {
		return name;
	}
	
	protected void addCommand(String name,Command command) {
		// Adding a second command under the same name replaces the first.
		commands.put(name, command);
	}
	
	public abstract CommandRecognizer getRecognizer();
	
	public ArrayList<String> getSupportedCommands() {
		// Returns a new list in HashMap order, so callers can change it freely.
		return new ArrayList<String>(commands.keySet());
	}
	
	public Command getCommand(String name) {
		return commands.get(name);
	}
}
