package com.calvevik.apps.tools.shell;

/**
 * Represents a command recognizer's command 
 * recognition result
 *
 */
public class CommandRecognitionResult {
	/**
	 * CommandManager checks recognized before needMoreInfo, so when both are true the command
	 * counts as recognized.
	 */
	private boolean recognized;	
	private boolean needMoreInfo;
	private String commandName;
	
	public static final String UNRECOGNIZED = "Unrecognized";
	
	/**
	 * Argument order is recognized, needMoreInfo, name.
	 */
	public CommandRecognitionResult(boolean recognized, boolean needMoreInfo, String commandName){
		this.recognized = recognized;
		this.needMoreInfo = needMoreInfo;
		this.commandName = commandName;
	}
	
	/**
	 * @return <code>true</code> if command was recognized, <code>false</code> otherwise.
	 */
	public boolean isRecognized(){
		return recognized;
	}
	
	/**
	 * @return recognized command name 
	 */
	public String getCommandName(){
		return commandName;
	}
	
	/**
	 * @return <code>true</code> if more information to be read is required 
	 * to be able to recognize command, <code>false</code> otherwise.
	 */
	public boolean isNeedMoreInfo(){
		return needMoreInfo;
	}
}
