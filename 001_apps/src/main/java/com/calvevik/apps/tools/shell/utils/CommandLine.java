/*
 * Result of parsing one command line: an alias plus ordered named and positional argument lists,
 * which the walker fills through package-private accessors. parse delegates the work to
 * CommandProcessor together with a syntax.
 */
package com.calvevik.apps.tools.shell.utils;

import java.util.ArrayList;

public class CommandLine {
	private String name;
	private String alias;
	
	
	private ArrayList<CommandArgument> indexedArguments;
	private ArrayList<CommandArgument> namedArguments;
	
	
	CommandLine() {
		indexedArguments = new ArrayList<CommandArgument>();
		namedArguments = new ArrayList<CommandArgument>();
	}
	
	
	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}
	
	
	
	public boolean hasNamedArgument(String name) {
		for(CommandArgument argument : namedArguments){
			if(argument.getName().equals(name)) return true;
		}
		return false;
	}
	
	/**
	 * Compares from the given name's side, so an argument whose name is unset is skipped; returns
	 * null when no argument matches.
	 */
	public CommandArgument getNamedArgument(String name) {
		for(CommandArgument argument : namedArguments){
			if(name.equals(argument.getName())) return argument;
		}
		return null;
	}
	
	public int getIndexArgumentCount(){
		return indexedArguments.size();
	}
	
	/**
	 * Positions are one-based: getIndexArgument(1) returns list element 0, while 0 or a value
	 * above the count throws IndexOutOfBoundsException.
	 */
	public CommandArgument getIndexArgument(int index) throws IndexOutOfBoundsException {
		return indexedArguments.get(index - 1);
	}
	
	public CommandArgument getIndexArgument(String name) {
		for(CommandArgument argument : indexedArguments){
			if(argument.getName().equals(name))
                return argument;
		}
		return null;
	}
	
	
	
	/**
	 * Returns the live list, so changes made through it change this CommandLine.
	 */
	public ArrayList<CommandArgument> getIndexArguments(){
		return indexedArguments;
	}
	

	void setName(String name) {
		this.name = name;
	}

	void setAlias(String alias) {
		this.alias = alias;
	}
	
	ArrayList<CommandArgument> getNamedArguments() {
		return namedArguments;
	}

	public static CommandLine parse(String text, CommandSyntax syntax) throws CommandSyntaxException {
		return CommandProcessor.processCommandLine(text, syntax);
	}
}
