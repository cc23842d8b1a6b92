package com.calvevik.apps.tools.shell;

import java.util.ArrayList;

public class CommandManager {
	private ArrayList<CommandHandler> commandHandlers = new ArrayList<CommandHandler>();
	
	/**
	 * Removes all command handlers
	 */
	public void removeAllCommandHandler(){
		commandHandlers.clear();
	}
	
	/**
	 * Adds the given command handler to recognize and process 
	 * command associated with it.
	 * @param handler
	 */
	public void registerCommandHandler(CommandHandler handler){
		// Duplicates are allowed, and unregistering removes only the first equal entry.
		commandHandlers.add(handler);
	}
	
	/**
	 * Removes the given command handler so the command 
	 * associated with it will no longer be recognized.
	 * @param handler
	 */
	public void unregisterCommandHandler(CommandHandler handler){
		commandHandlers.remove(handler);
	}
	
	/**
	 * Returns the command object associated with the command name
	 * @param cmdName
	 * @return the command associated with the name
	 */
	public Command getCommand(String cmdName){
		// Handlers are asked in registration order, and the first non-null command wins. Returns
		// null if no handler has the name.
		for(CommandHandler handler: commandHandlers){
			Command cmd = handler.getCommand(cmdName);
			if(cmd != null) return cmd;
		}
		
		return null;
	}
	
	/**
	 * Recognizes a command using the command handlers added with the 
	 * <code>registerCommandHandler</code> method
	 * @param text the text to parse
	 * @return a <code>RecognitionResult</code> object, marked as not recognized if no command handler 
	 * was able to recognize the command, or as needing more information if that is required to do so.
	 */
	public RecognitionResult recognizeCommand(String text){
		// A null text throws here, before any handler is asked.
		text = text.trim();
		
		// ask each command handler's recognizer in turn
		for(CommandHandler handler: commandHandlers){
			// The search stops at the first handler that recognizes the text or needs more input,
			// so later handlers are never asked.
			CommandRecognitionResult result = handler.getRecognizer().recognizeCommand(text);
			if(result.isRecognized()){
				return new RecognitionResult(handler.getCommand(result.getCommandName()), false, true);
			}else if(result.isNeedMoreInfo()){
				return new RecognitionResult(null, true, false);
			}
		}
		
		return new RecognitionResult(null, false, false);
	}
	
	/**
	 * Returns a list of the available commands
	 * @return command names list
	 */
	public ArrayList<String> getAllSupportedCommands(){
		ArrayList<String> commandList = new ArrayList<String>();
		
		for(CommandHandler handler: commandHandlers){
			// Names are added in handler order, and a name offered by two handlers appears twice.
			commandList.addAll(handler.getSupportedCommands());
		}
		
		return commandList;
	}
	
	/**
	 * Stores the result of a command recognition.
	 * Used when calling <code>recognizeCommand</code>
	 * method. For more detail {@code CommandManager#recognizeCommand(String text)}
	 *
	 */
	public static class RecognitionResult{
		private Command command;
		private boolean needMoreInfo;
		private boolean recognized;
		
		/**
		 * Argument order differs from CommandRecognitionResult: command first, recognized last.
		 */
		public RecognitionResult(Command command, boolean needMoreInfo, boolean recognized){
			this.command = command;
			this.needMoreInfo = needMoreInfo;
			this.recognized = recognized;
		}
		
		public Command getCommand(){
			return command;
		}
		
		public boolean isNeedMoreInfo(){
			return needMoreInfo;
		}
		
		public boolean isRecognized(){
			return recognized;
		}
	}
}
