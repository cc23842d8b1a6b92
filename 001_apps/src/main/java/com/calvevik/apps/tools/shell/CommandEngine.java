/*
 * Reads input line by line through a CommandLineReader created by reflection. It asks the
 * CommandManager to recognize each command and keeps adding lines to the CommandContext while more
 * input is needed, using reader savepoints so that a failed multi-line match can be re-read. Once
 * a command is recognized, lines are added until its completion rule is satisfied. The command is
 * then run, followed by exit callbacks, the result handler, execution listeners and history. A
 * system command handler is registered with the manager at construction.
 */
package com.calvevik.apps.tools.shell;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class CommandEngine {
	private CommandManager commandManager;
	private CommandContext commandContext;
	private CommandResultHandler commandResultHandler;
	private ExitHandler exitHandler;
	private CommandHistory commandHistory;
	private boolean exitOnFirstError=false;
	private UnrecognizedCommandHandler unrecogizedCommandHandler;
	private ArrayList<CommandExecutionListener> commandExecutionListeners=new ArrayList<CommandExecutionListener>();
	
	/**
	 * Whatever class is set here must have a public constructor taking a single Reader.
	 */
	private Class commandLineReaderClass=CommandLineReader.class;
	
	private SystemCommandHandler systemCommandHandler=new SystemCommandHandler(new SystemCommandPerformer(){
		@Override
		public CommandResult doSystemCommand(SystemCommand cmd,
				CommandContext context) {
			if(cmd == SystemCommand.CMD_NOOP) {
				// nothing to do
				return new CommandResult(true,null);
			}

			if(cmd == SystemCommand.CMD_CLEARSCREEN) {
				// nothing to do..its up to the implementing consumer to do it
				return new CommandResult(true,null);
			}
			
			if(cmd == SystemCommand.CMD_CLEARHISTORY) {
				if(commandHistory != null) {
					commandHistory.clear();
				}
				return new CommandResult(true,null);
			}
			
			if(cmd == SystemCommand.CMD_LIST) {
				ArrayList<String> commands=commandManager.getAllSupportedCommands();
				for(String command: commands) {
					context.out().println(command);
				}
				return new CommandResult(true,null);
			}
			
			// Any other system command ends up here and gets a successful result that requests
			// exit.
			CommandResult result = new CommandResult(true,null);
			result.requestExit();
			return result;
		} });

	public CommandEngine(CommandManager manager,CommandContext context) {
		this.commandManager=manager;
		// The built-in system handler is registered once, here; setting a different one later does
		// not register it with the manager.
		this.commandManager.registerCommandHandler(systemCommandHandler);
		
		this.commandContext=context;
	}
	
	/**
	 * Iterates over an array copy, so a listener may add or remove listeners during the callback.
	 */
	private void beforeCommandExecution(CommandContext context) {
		for(CommandExecutionListener l: getCommandExecutionListeners()) {
			l.beforeExecute(context);
		}
	}
	
	private void afterCommandExecution(CommandContext context,CommandResult result) {
		for(CommandExecutionListener l: getCommandExecutionListeners()) {
			l.afterExecute(context, result);
		}
	}
	
	/**
	 * Clears the manager and context references, so any later execute call on this engine fails
	 * with a NullPointerException.
	 */
	public void shutdown() {
		commandExecutionListeners.clear();
		
		if(commandHistory != null) {
			commandHistory.clear();
		}
		
		this.commandContext.close();
		this.unrecogizedCommandHandler=null;
		this.exitHandler=null;
		this.commandResultHandler=null;
		this.commandManager.removeAllCommandHandler();
		this.commandManager=null;
		this.commandContext=null;
	}
	
	/**
	 * A StringReader over a String does not raise IOException itself, so one caught here comes from
	 * creating the line reader and is rethrown unchecked.
	 */
	public void execute(String text) {
		StringReader sr=new StringReader(text);
		try {
			execute(sr);
		}
		catch(IOException ex) {
			throw new IllegalStateException(ex);
		}
		sr.close();
	}
	
	public void execute(InputStream stream) throws IOException {
		InputStreamReader sr=new InputStreamReader(stream);
		execute(sr);
	}
	
	private CommandLineReader createCommandLineReader(Reader reader) throws IOException {
		try {
			// Any reflective failure, including a missing public Reader constructor, is reported
			// as an IOException.
			Constructor<Reader> constructor= commandLineReaderClass.getConstructor(java.io.Reader.class);
			CommandLineReader commandLineReader= (CommandLineReader)constructor.newInstance(reader);
			return commandLineReader;
		} catch (InstantiationException e) {
			throw new IOException(e);
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		} catch (NoSuchMethodException e) {
			throw new IOException(e);
		} catch (InvocationTargetException e) {
			throw new IOException(e);
		}		
	}
	
	/**
	 * Returns whether reading should continue. It returns false only when there is no
	 * unrecognized-command handler and exitOnFirstError is set. The message uses the start line of
	 * the context.
	 */
	private boolean handleError(CommandContext context,String text) {
		if(unrecogizedCommandHandler!= null) {
			unrecogizedCommandHandler.handleUnrecongizedCommand(commandContext, text);
			return true;
		}
		else {
			commandContext.err().println("Unrecognized command '"+text+ "' at line "+context.getStartLineNumber());
			if(exitOnFirstError) {
				return false;
			}
			else {
				return true;
			}
		}
	}
	
	public void execute(Reader reader) throws IOException {
		
		CommandLineReader br=createCommandLineReader(reader);
		
		int startOffset=0;
		while(true) {
			String line=br.readLine();
			if(line == null) {
				break;
			}
			
			if(line.trim()== null || line.trim().length() == 0) {
				continue; // skip empty lines
			}
			
			// Clears the lines of the previous command so they do not join the new one.
			commandContext.reset();
			CommandManager.RecognitionResult recResult=commandManager.recognizeCommand(line);
			// startOffset runs across the whole input, so offsets are positions in the input with
			// terminators left out.
			commandContext.addCommandLine(line, startOffset, startOffset+line.length(),br.getLineNumber());
			startOffset+=line.length();
			
			if(!recResult.isRecognized() && recResult.isNeedMoreInfo()) {
				while(!recResult.isRecognized() && recResult.isNeedMoreInfo()) {
					// This is the offset to restore if the lines read during the search are rolled
					// back.
					int oldStartOffset=startOffset;
					// The savepoint is set after the first line, so a rollback returns to the line
					// just after it.
					br.enableSavePoint();
					while(!recResult.isRecognized() && recResult.isNeedMoreInfo()) {
						String lineText=br.readLine();
						
						// Input ended in the middle of a command: the joined text is reported and
						// the whole run stops, not just this command.
						if(lineText==null) {
							handleError(commandContext, commandContext.getCommandText());
							return; // not found
						}
						
						if(lineText.trim() == null || lineText.trim().length() == 0) {
							continue; // skip empty lines and read again
						}
						
						commandContext.addCommandLine(lineText, startOffset, startOffset+lineText.length(),br.getLineNumber());
						startOffset+=lineText.length();
						// The lines are recognized again as one joined text, not just the newest
						// line.
						recResult=commandManager.recognizeCommand(commandContext.getCommandText());
					}
					
					if(recResult.isRecognized()) {
						br.commitSavepoint();
						break; // break out of the recognition loop
					}
					else {
						// not found..something is wrong with some command
						if(!handleError(commandContext, line)) {
							return;
						}
						// Example: A needs more input, B and C are read, and the match then fails.
						// A is reported, the reader goes back to just after A, and B is then tried
						// on its own as a new command.
						br.rollbackSavepoint();
						
						commandContext.reset();
						startOffset=oldStartOffset;
						do {
							line=br.readLine();
							if(line==null) {
								// End of input after a rollback ends the run without a further
								// report.
								return; // end of input
							}
						}while(line.trim()== null || line.trim().length()==0);
						
						commandContext.addCommandLine(line, startOffset, startOffset+line.length(), br.getLineNumber());
						startOffset+=line.length();
						
						// If this line is neither recognized nor in need of more input, the outer
						// loop exits with no command, and the error branch below handles it.
						recResult=commandManager.recognizeCommand(line);
					}
				}
			}
			
			// The command is null when recognition failed.
			Command cmd=recResult.getCommand();
			if(cmd != null) {
				CommandCompletion completion=cmd.getCommandCompletion();
				// Lines are added here without skipping blanks. End of input stops adding, and the
				// command still runs with what was read.
				while(!completion.isCommandComplete(commandContext)) {
					line=br.readLine();
					if(line==null) {
						break; // break out of while loop..parent loop with handle this if needed
					}
					commandContext.addCommandLine(line, startOffset, startOffset+line.length(), br.getLineNumber());
					startOffset+=line.length();
				}
				
				// Commands are matched by name; a no-op skips the listeners, both before and
				// after, and the history.
				if(!SystemCommand.CMD_NOOP.getName().equals(cmd.getName())) {
					beforeCommandExecution(commandContext);
				}
				
				// The command receives the joined text of every line gathered for it.
				CommandResult result=cmd.execute(commandContext, commandContext.getCommandText());
				
				// Exit callbacks run only when the result requests exit. The exit handler runs
				// only if every callback agrees. This loop itself does not stop after an exit.
				if(result.isExitRequested() && commandContext.doExitCallBack()) {
					if(exitHandler != null) {
						exitHandler.doExit(commandContext);
					}
				}
				
				// The result handler sees only commands whose names are not system commands.
				if(commandResultHandler != null && SystemCommand.getSystemCommandByName(cmd.getName())==null) {
					commandResultHandler.handleResult(commandContext, cmd, result);
				}

				if(!SystemCommand.CMD_NOOP.getName().equals(cmd.getName())) {
					afterCommandExecution(commandContext, result);
				}
				
				// Add the command to the command history for future use.
				if(commandHistory != null && !SystemCommand.CMD_NOOP.getName().equals(cmd.getName())) {
					// Only successful texts are stored, duplicates are skipped, and the stored
					// Command is null, so CommandHistory.getCommand returns null for these
					// entries.
					if(result.isSuccess()) {
						commandHistory.pushIfNotExists(commandContext.getCommandText(), null);
					}
				}
			}
			else {
				// Stops the run only when handleError says not to continue.
				if(!handleError(commandContext, commandContext.getCommandText())) {
					break;
				}
			}
		}
	}
	
	public void setCommandResultHandler(CommandResultHandler resultHandler) {
		this.commandResultHandler=resultHandler;
	}
	
	public CommandResultHandler getCommandResultHandler() {
		return this.commandResultHandler;
	}
	
	public void setExitHandler(ExitHandler exitHandler) {
		this.exitHandler=exitHandler;
	}
	
	public ExitHandler getExitHandler() {
		return this.exitHandler;
	}
	
	public void setCommandHistory(CommandHistory history) {
		this.commandHistory=history;
	}
	
	public CommandHistory getCommandHistory() {
		return this.commandHistory;
	}
	
	public void setExitOnFirstError(boolean exitOnFirstError) {
		this.exitOnFirstError=exitOnFirstError;
	}
	
	public boolean isExitOnFirstError() {
		return this.exitOnFirstError;
	}
	
	public CommandManager getCommandManager() {
		return commandManager;
	}
	
	public CommandContext getCommandContext() {
		return commandContext;
	}
	
	public void setUnrecogizedCommandHandler(UnrecognizedCommandHandler unrecogizedCommandHandler) {
		this.unrecogizedCommandHandler=unrecogizedCommandHandler;
	}
	
	public UnrecognizedCommandHandler getUnrecogizedCommandHandler() {
		return this.unrecogizedCommandHandler;
	}
	
	public CommandExecutionListener[] getCommandExecutionListeners() {
		// Returns a copy, so changes to the array do not affect the listener list.
		return commandExecutionListeners.toArray(new CommandExecutionListener[0]);
	}
	
	public void addCommandExecutionListener(CommandExecutionListener listener) {
		// Adding a listener that is already present does nothing.
		if(!commandExecutionListeners.contains(listener)) {
			commandExecutionListeners.add(listener);
		}
	}
	
	public void removeCommandExecutionListener(CommandExecutionListener listener) {
		if(commandExecutionListeners.contains(listener)) {
			commandExecutionListeners.remove(listener);
		}
	}
	
	public void setSystemCommandHandler(SystemCommandHandler systemCommandHandler) {
		// Replaces only this field; the handler registered in the constructor stays with the
		// manager.
		this.systemCommandHandler=systemCommandHandler;
	}
	
	public SystemCommandHandler getSystemCommandHandler() {
		return this.systemCommandHandler;
	}
	
	public void setCommandLineReaderClass(Class commandLineReaderClass) {
		// The class is checked only when execute creates a reader; a class without a public Reader
		// constructor fails at that point with an IOException.
		this.commandLineReaderClass=commandLineReaderClass;
	}
	
	public Class getCommandLineReaderClass() {
		return this.commandLineReaderClass;
	}
}
