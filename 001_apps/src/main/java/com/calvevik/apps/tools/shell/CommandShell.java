/*
 * Runs a scrolling text-pane console where typed or pasted lines are gathered into a command
 * context, recognized by a command manager and executed, with output and error text appended back
 * into the document in separate styles. Enter leads to doSingleLineCommand. That method stores the
 * line, asks the manager to recognize the accumulated text, then either runs it through
 * handleCommand and postCommand or shows a continuation prompt through postPartialCommand. The
 * pane's command-start and command-line-start markers bound the editable area and are reset after
 * every prompt. System commands such as clear, list and exit come back into this class through
 * doSystemCommand.
 */
package com.calvevik.apps.tools.shell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class CommandShell extends JScrollPane implements MouseListener, KeyListener, SystemCommandPerformer {
	
	/**
	 * Newline string used as the line separator in splitByNewLine, to spot multi-line history
	 * entries, and to tell whether pasted text ends with a newline.
	 */
	public static final String CMD_NOOP = "\n";
	private CommandPopupMenuProvider popupMenuProvider;
	private CommandContext context;
	
	private CommandPrompt prompt;
	private CommandHistory history;
	private CommandTextPane commandPane;
	private CommandManager commandManager;
	private CommandResultHandler resultHandler;
	private SimpleAttributeSet promptAttributeSet;
	private SimpleAttributeSet commandAttributeSet;
	
	private SimpleAttributeSet outputAttributeSet;
	private SimpleAttributeSet errorAttributeSet;
	private SimpleAttributeSet messageSuccessAttributeSet;
	private SimpleAttributeSet messageFailureAttributeSet;
	
	/**
	 * When true, replaceText, setTextStyle and forceCaretMoveToEnd skip the pane and
	 * getDocumentLength returns -1, while context, history and undo state still update.
	 */
	private boolean headLess;
	
	/**
	 * Command recognized for the text being entered. It stays set across continuation lines, so a
	 * multi-line command keeps one Command object until it completes or is cleared.
	 */
	private Command currentCommand;
	private ExitHandler exitHandler;
	private ArrayList<CommandShellListener> shellListeners;
	
	private CommandShellUndoManager undoManager;
	
	public CommandShell() {
		this(100) ;
	}
	
	public CommandShell(int historySize) {
		this(historySize, false);
	}
	
	public CommandShell(int historySize, boolean headLess) {
		this(historySize, headLess, new DefaultCommandPrompt());
	}
	
	public CommandShell(int historySize, boolean headLess, CommandPrompt prompt) {
		
		// Both writers go through callbacks that append at the document end, so command output
		// follows the echoed command, in blue for out and red for err.
		this.context = new CommandContext(new CommandShellWriter(new OutWriterCallBack()), new CommandShellWriter(new ErrWriterCallBack()));
		this.headLess = headLess;
		this.prompt = prompt;
		
		history = new CommandHistory(historySize);
		commandManager = new CommandManager();
		// Passing this shell as performer routes system commands back into doSystemCommand.
		commandManager.registerCommandHandler(new SystemCommandHandler(this));
		
		exitHandler = new DefaultExitHandler();
		shellListeners = new ArrayList<>();
		undoManager = new CommandShellUndoManager();
		
		// setupUI ends in initShell, which uses history, undoManager and context, so those must be
		// built first.
		setupUI();
	}
	
	private void setupUI() {
		commandPane = new CommandTextPane(this);
		commandPane.addMouseListener(this);
		commandPane.addKeyListener(this);
		// Every document edit, prompts and output included, reaches the undo manager. initShell,
		// clearView and postCommand discard the edits, so undo cannot reach behind the current
		// prompt.
		commandPane.getDocument().addUndoableEditListener(undoManager);
		setViewportView(commandPane);
		promptAttributeSet = new SimpleAttributeSet();
		commandAttributeSet = new SimpleAttributeSet();
		outputAttributeSet = new SimpleAttributeSet();
		errorAttributeSet = new SimpleAttributeSet();
		messageSuccessAttributeSet = new SimpleAttributeSet();
		messageFailureAttributeSet = new SimpleAttributeSet();
		StyleConstants.setBold(promptAttributeSet, true);
		StyleConstants.setForeground(outputAttributeSet, Color.BLUE);
		StyleConstants.setForeground(errorAttributeSet, Color.RED);
		StyleConstants.setForeground(messageSuccessAttributeSet, Color.BLUE);
		StyleConstants.setForeground(messageFailureAttributeSet, Color.RED);
		// Sets the input attributes so typed text uses the plain command style instead of
		// inheriting the bold prompt style.
		commandPane.setCharacterAttributes(commandAttributeSet, true);
		setPreferredSize(new Dimension(600, 600));
		initShell();
	}

	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {
		if(e.isPopupTrigger()) {
			showPopup(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if(e.isPopupTrigger()) {
			showPopup(e);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}
	
	@Override
	public void keyTyped(KeyEvent e) {
		handleKeyEvent(e, false, false);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		handleKeyEvent(e, false, true);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		handleKeyEvent(e, true, false);
	}
	
	private void showPopup(MouseEvent me) {
		
		// A provider's menu takes precedence. Only when there is no provider, or it returns null,
		// does the popup trigger act as copy or paste.
		if(popupMenuProvider != null) {
			JPopupMenu menu = popupMenuProvider.getPopupMenu(context);
			if(menu != null) {
				menu.show((Component)me.getSource(), me.getX(), me.getY());
				return;
			}
		}
		
		// With a selection, the trigger copies it and jumps to the end. Without one, it pastes,
		// and the pane's paste feeds the clipboard text to doTextCommand.
		if( (commandPane.getSelectedText() != null) && (commandPane.getSelectedText().length() > 0) ) {
			commandPane.copy();
			forceCaretMoveToEnd();
		} else {
			if(commandPane.getCaretPosition() < commandPane.getCommandLineStartMarker()) {
				forceCaretMoveToEnd();
			}
			commandPane.paste();
		}
	}
	
	public void setPopupMenuProvider(CommandPopupMenuProvider popupMenuProvider) {
		this.popupMenuProvider = popupMenuProvider;
	}
	
	public CommandPopupMenuProvider getPopupMenuProvider() {
		return popupMenuProvider;
	}
	
	public CommandContext getContext() {
		return context;
	}
	
	public CommandHistory getHistory() {
		return history;
	}
	
	public CommandTextPane getCommandPane() {
		return commandPane;
	}

	public void clearShell(boolean clearHistory) {
		if (clearHistory) {
			history.clear();
		}
		initShell();
	}

	/**
	 * Unlike initShell, clearView writes no prompt and keeps currentCommand and history browsing.
	 * The clear-screen system command uses it, and postCommand later writes the prompt.
	 */
	private void clearView() {
		commandPane.setText("");
		context.reset();
		resetCommandStart();
		forceCaretMoveToEnd();
		undoManager.discardAllEdits();
	}
	
	/**
	 * The prompt is written before the markers are reset, so both markers end up just after the
	 * prompt.
	 */
	private void initShell() {
		commandPane.setText("");
		putPrompt();
		currentCommand = null;
		context.reset();
		resetCommandStart();
		forceCaretMoveToEnd();
		history.resetHistoryBrowsing();
		undoManager.discardAllEdits();
	}

	private void putPrompt() {
		String promptText = prompt.getPrompt(context);
		int length = getDocumentLength();
		replaceText(length, length, promptText);
		setTextStyle(length, promptText.length(), promptAttributeSet);
	}

	private void putAlternatePrompt() {
		String promptText = prompt.getAlternatePrompt(context);
		int length = getDocumentLength();
		replaceText(length, length, promptText);
		setTextStyle(length, promptText.length(), promptAttributeSet);
	}

	private void putNewline() {
		String newline = "\n";
		int length = getDocumentLength();
		// An empty document gets no newline, so output never starts with a blank first line.
		if(length != 0) {
			replaceText(length, length, newline);
		}
	}

	private int getDocumentLength() {
		if(headLess) {
			return -1;
		}
		return commandPane.getDocument().getLength();
	}
	
	/**
	 * Moves both markers to the document end. resetCommandLineStart moves only the line marker and
	 * is used for continuation lines, where the command start must stay on the first line.
	 */
	private void resetCommandStart() {
		commandPane.resetCommandLineStart();
		commandPane.resetCommandStart();
		commandPane.setCharacterAttributes(commandAttributeSet, true);
	}

	private void resetCommandLineStart() {
		commandPane.resetCommandLineStart();
		commandPane.setCharacterAttributes(commandAttributeSet, true);
	}

	private void forceCaretMoveToEnd() {
		if(!headLess) {
			commandPane.forceCaretMoveToEnd();
		}
	}

	private void forceCaretMoveToStart() {
		commandPane.forceCaretMoveToStartOfCommandLine();
			
	}

	/**
	 * moveCaretPosition extends the selection from the mark, so Shift+Home and Shift+End select,
	 * while forceCaretMoveTo* only places the caret.
	 */
	private void moveCaretToStart() {
		commandPane.moveCaretPosition(commandPane.getCommandLineStartMarker());
	}

	private void moveCaretToEnd() {
		commandPane.moveCaretPosition(getDocumentLength());
	}
	
	/**
	 * Receives typed, pressed and released events, with flags marking which. Typed events carry an
	 * undefined key code, so only the guard and the style reset apply to them.
	 */
	private void handleKeyEvent(KeyEvent ke, boolean isReleased, boolean isPressed) {
		// If the caret sits in the read-only text before the current line, any key except C, X or
		// a Ctrl combination first jumps to the end. Typing therefore lands on the editable line
		// while copy shortcuts still work on earlier text.
		if((commandPane.getCaretPosition() < commandPane.getCommandLineStartMarker()) && (ke.getKeyCode() != KeyEvent.VK_C) && (ke.getKeyCode() != KeyEvent.VK_X) && !ke.isControlDown()) {
			forceCaretMoveToEnd();
		}
		commandPane.setCharacterAttributes(commandAttributeSet, true);
		switch (ke.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// The press submits the line and is consumed, so the pane's own action inserts no
				// newline. The release is consumed as well.
				if(isPressed) {
					String text = getCurrentLine();
					doSingleLineCommand(text, 1);
					ke.consume();
				} else {
					ke.consume();
				}
				break;
			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_UP:
				// Browsing acts on release, and every event is consumed so the caret never changes
				// lines. A null from the history leaves the current text as it is.
				if(isReleased) {
					String cmd = history.browsePrevious();
					if(cmd != null) {
						showHistory(cmd);
					}
				}
				ke.consume();
				break;
				case KeyEvent.VK_PAGE_DOWN:
				case KeyEvent.VK_DOWN:
					if(isReleased) {
						String cmd = history.browseNext();
						if(cmd != null) {
							showHistory(cmd);
						}
					}
					ke.consume();
				break;
			case KeyEvent.VK_HOME:
				if(isReleased) {
					if(ke.isShiftDown()) {
						moveCaretToStart();
					} else {
						forceCaretMoveToStart();
					}
				}
				ke.consume();
				break;
			case KeyEvent.VK_END:
				if(isReleased) {
					if(ke.isShiftDown()) {
						moveCaretToEnd();
					} else {
						forceCaretMoveToEnd();
					}
				}
				ke.consume();
				break;
			case KeyEvent.VK_BACK_SPACE:
				if(isPressed) {
					if(commandPane.getCaretPosition() < commandPane.getCommandLineStartMarker()) {
						ke.consume();
					} else 	if(commandPane.getCaretPosition() == commandPane.getCommandLineStartMarker()) {
						ke.consume();
						int lineStart = commandPane.getCommandLineStartMarker();
						if(commandPane.getCommandStartMarker() != lineStart) {
							StyledDocument document = commandPane.getStyledDocument();
							Element element = document.getParagraphElement(lineStart);
							int lastLineEnd = element.getStartOffset() - 1;
							commandPane.select(lastLineEnd, lineStart);
							commandPane.replaceSelection("");
							context.removeLastLine();
							Element lastElement = document.getParagraphElement(lastLineEnd);
							
							// With no stored lines left, the previous line is the first one, so
							// the marker returns to the command start and currentCommand is
							// cleared to force recognition again. Otherwise the marker goes just
							// past the alternate prompt of the previous paragraph.
							if(context.getCommandLines().size() == 0) {
								currentCommand = null;
								commandPane.setCommandLineStartMarker(commandPane.getCommandStartMarker());
							} else {
								commandPane.setCommandLineStartMarker(lastElement.getStartOffset() + prompt.getAlternatePrompt(context).length());
							}
						}
					}
				}
				break;
			case KeyEvent.VK_LEFT:
				// Blocks Left at or before the line start, so the caret cannot move into the
				// prompt.
				if(isPressed && commandPane.getCaretPosition() <= commandPane.getCommandLineStartMarker()) {
					ke.consume();
				}
				break;
			case KeyEvent.VK_ESCAPE:
				if(isReleased) {
					// Erases everything from the command start, including continuation lines, and
					// drops the partial command.
					clearCommand();
				}
				ke.consume();
				break;
			default:
				break;
		}
	}

	private void showHistory(String command) {
		clearCommand();
		// Multi-line entries are replayed line by line. Each line but the last is stored in the
		// context and followed by a continuation prompt, and the last line stays editable. Setting
		// currentCommand from the history means doSingleLineCommand skips recognition for these
		// lines.
		if(command.indexOf(CMD_NOOP) != -1) {
			currentCommand = history.getCommand();
			ArrayList<String> cmdLines = splitByNewLine(command);
			for(int i = 0; i < cmdLines.size(); i++) {
				replaceText(commandPane.getCommandLineStartMarker(), getDocumentLength(), cmdLines.get(i)) ;
				setTextStyle(commandPane.getCommandLineStartMarker(), getDocumentLength(), commandAttributeSet);
				if(i != cmdLines.size() - 1) {
					context.addCommandLine(cmdLines.get(i), commandPane.getCommandLineStartMarker(), commandPane.getCommandLineStartMarker() + cmdLines.get(i).length(), i + 1);
					// Passing false keeps the browsing position, so Up and Down continue from this
					// entry.
					postPartialCommand(false);
				}
			}
		} else {
			replaceText(commandPane.getCommandLineStartMarker(), getDocumentLength(), command);
			setTextStyle(commandPane.getCommandLineStartMarker(), getDocumentLength(), commandAttributeSet);
		}
		forceCaretMoveToEnd();
	}
	
	private void postCommand() {
		if(!headLess) {
			putPrompt();
			resetCommandStart();
		}
		context.reset();
		currentCommand = null;
		history.resetHistoryBrowsing();
		undoManager.discardAllEdits();
	}
	
	/**
	 * Writes a newline and the alternate prompt and moves only the line marker, so the
	 * command-start marker still points at the first line.
	 */
	private void postPartialCommand(boolean resetHistory) {
		if(!headLess) {
			putNewline();
			putAlternatePrompt();
			resetCommandLineStart();
		}
		if(resetHistory) {
			history.resetHistoryBrowsing();
		}
	}
	
	private String getCommandText() {
		return context.getCommandText();
	}
	
	private void handleCommand(String commandText) {
		doCommand(commandText);
		// History is pushed after execution and reads currentCommand's name. It must run before
		// postCommand, which sets currentCommand to null. A vetoed command is still added.
		addToHistory(commandText, currentCommand);
	}
	
	private void doCommand(String commandText) {
		putNewline();
		// If a listener vetoes, execution, the result handler, the message and afterCommand are
		// all skipped.
		if (beforeCommand()) {
			CommandResult result = currentCommand.execute(context, commandText);
			// if exit requested then do exit first
			if(result.isExitRequested()) {
				// The exit handler runs before the result handler. The default handler ends the
				// JVM, so nothing after it runs in that case.
				doExit();
			}
			// if registered get a chance to see command results
			if ( resultHandler != null) {
				resultHandler.handleResult(context, currentCommand, result);
			}
			// if any command result message set command output message
			if((result.getMessage() == null) || (result.getMessage().length() <= 0)) {
			} else {
				showMessage(result.getMessage(), result.isSuccess());
			}
			afterCommand();
		}
	}
	
	private void addToHistory(String cmdText, Command command) {
		// ignore no-op commands
		if (SystemCommand.CMD_NOOP.getName().equals(command.getName())) {
			return;
		}
		history.push(cmdText, command);
	}
	
	@Override
	public CommandResult doSystemCommand(SystemCommand cmd, CommandContext context) {
		switch (cmd) {
			case CMD_CLEARSCREEN: {
				clearView();
				return (new CommandResult(true, null));
			}
			case CMD_CLEARHISTORY: {
				history.clear();
				context.out().println("History Cleared.");
				return (new CommandResult(true, null));
			}
			case CMD_EXIT: {
				CommandResult result = new CommandResult(true, null);
				result.requestExit();
				return (result);
			}
			case CMD_LIST: {
				for( String command : commandManager.getAllSupportedCommands() ) {
					context.out().println(command);
				}
				return (new CommandResult(true, null));
			}
			case CMD_NOOP: {
				return (new CommandResult(true, null));
			}
			default: {
				// flag error if unhandled
				return new CommandResult(false,"Unhandled system command:" + cmd.getName() );
			}
		}
	}
	
	/**
	 * Returns the text from the line marker to the document end, or null if the offsets are
	 * invalid. doSingleLineCommand turns null into "".
	 */
	private String getCurrentLine() {
		String text = null;
		try {
			int start = commandPane.getCommandLineStartMarker();
			int length = getDocumentLength() - start;
			text = commandPane.getText(start, length);
		} catch (BadLocationException ex) {}
		return text;
	}
	
	/**
	 * Example: "a\n\nb" gives ["a", "", "b"], "a\n" gives ["a"] with no empty trailing entry, "\n"
	 * gives [""] and "" gives an empty list.
	 */
	public ArrayList<String> splitByNewLine(String code) {
		String nl = CMD_NOOP;
		int preIndex = 0;
		int curIndex = code.indexOf(nl);
		// store all lines
		ArrayList<String> lines = new ArrayList<>();
		// loop till all lines are scanned
		while (curIndex != -1) {
			/* if next line starts at same index as last one (stopped at) then add
			 * empty line
			 */
			if (preIndex == curIndex) {
				lines.add("");
				preIndex = curIndex + nl.length();
				curIndex  = code.indexOf(nl, preIndex);
				continue;
			}
			// get current line between prev stop and current stop
			String lineCode = code.substring(preIndex, curIndex);
			lines.add(lineCode);
			// update prev index
			preIndex = curIndex + nl.length();
			// find the next line no
			curIndex = code.indexOf(nl, preIndex);
		}
		/* all lines finished, but last line might be partially processed so now pick that one as well if present */
		if (preIndex < code.length()) {
			lines.add(code.substring(preIndex));
		}
		return lines;
	}
	
	private void clearCommand() {
			// Deletes from the command start rather than the line start, so every continuation
			// line goes. Resetting the line marker to the end then puts it back at the command
			// start.
			replaceText(commandPane.getCommandStartMarker(), getDocumentLength(), "");
			context.reset();
			currentCommand = null;
			resetCommandLineStart();
			forceCaretMoveToEnd();
	}
	
	public void doTextCommand(String text) {
		forceCaretMoveToEnd();
		setTextStyle(commandPane.getCommandLineStartMarker(), getDocumentLength(), commandAttributeSet);
		// Every line but the last is entered and run. The last is only inserted, as if still being
		// typed, unless the text ends with a newline.
		ArrayList<String> cmdLines = splitByNewLine(text);
		for(int i = 0; i < cmdLines.size(); i++) {
			// Each line is appended at the end. Lines that run are passed to doSingleLineCommand
			// as strings, with a 1-based line number, instead of being read back from the
			// document.
			replaceText(getDocumentLength(), getDocumentLength(), cmdLines.get(i));
			if(i != cmdLines.size() - 1 || text.endsWith(CMD_NOOP)) {
				doSingleLineCommand(cmdLines.get(i), i + 1);
			}
		}
	}

	private void doSingleLineCommand(String text, int lineNumber) {
		/*	
		 	!!!!!!!!!!!! NOTE!!!!!!!!!!!!
			Order of following operations is important, with expectation,
			if partial command complete then it should be delivered but 
			if command is recognized from multiline command text then original
			command object should be utilized until the command is not complete
		 */
		if(text == null) {
			text = "";
		}
		// The line is stored with its document offsets before recognition, so the manager sees all
		// accumulated lines. If more input is needed and nothing is recognized yet, currentCommand
		// stays null and the next line retries recognition on the longer text.
		context.addCommandLine(text, commandPane.getCommandLineStartMarker(), commandPane.getCommandLineStartMarker() + text.length(), lineNumber);
		if (currentCommand == null) {
			CommandManager.RecognitionResult result = commandManager.recognizeCommand(context.getCommandText());
			if(result.isRecognized()) {
				currentCommand = result.getCommand();
			} else if(!result.isRecognized() && result.isNeedMoreInfo()) {
				postPartialCommand(true);
				return;
			}
		}
		// A null here means recognition failed and no more input was requested. An error line is
		// shown, then a fresh prompt.
		if (currentCommand == null) {
			handleUnrecognizedCommand(context.getCommandText());
			postCommand();
		} else if (currentCommand.getCommandCompletion().isCommandComplete(context)) {
			handleCommand(context.getCommandText());
			postCommand();
		} else {
			postPartialCommand(true);
		}
	}
	
	private void replaceText(int start, int end, String text) {
		if(!headLess) {
			commandPane.select(start, end);
			commandPane.replaceSelection(text);
		}
	}
	
	private void handleUnrecognizedCommand(String text)
	{	
		putNewline();
		// The trailing newline keeps the next prompt on its own line.
		String message = "Unrecognized command : [" + text + "]" + "\n";
		int position = getDocumentLength();
		replaceText(position, position, message);
		setTextStyle(position, message.length(), errorAttributeSet);
	}
	
	private void setTextStyle(int offset, int length, AttributeSet attrSet) {
		if(!headLess) {
			StyledDocument doc = (StyledDocument)commandPane.getDocument();
			doc.setCharacterAttributes(offset,length,attrSet, true);
		}
	}
	
	private void doExit() {
		// The context's exit callback can cancel the exit, and a null exit handler also means
		// nothing happens.
		if(context.doExitCallBack()) {
			if(exitHandler != null) {
				exitHandler.doExit(context);
			}
		}
	}
	
	public CommandManager getCommandManager() {
		return commandManager;
	}
	
	private void showMessage(String message, boolean success) {
		int position = getDocumentLength();
		if(!message.endsWith("\n")) {
			message = message + "\n";
		}
		replaceText(position, position, message);
		if(success) {
			setTextStyle(position, message.length(), messageSuccessAttributeSet);
		} else {
			setTextStyle(position, message.length(), messageFailureAttributeSet);
		}
	}
	
	public void setResultHandler(CommandResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}
	
	public CommandResultHandler getResultHandler() {
		return resultHandler;
	}
	
	public void setExitHandler(ExitHandler exitHandler) {
		this.exitHandler = exitHandler;
	}
	
	public ExitHandler getExitHandler() {
		return exitHandler;
	}
	
	public CommandShellUndoManager getUndoManager() {
		return undoManager;
	}
	
	public boolean beforeCommand() {
		try {
			// The first veto stops the loop. Earlier listeners have already seen beforeCommand,
			// later ones have not, and no listener gets afterCommand. Other runtime exceptions
			// propagate.
			for (CommandShellListener l : shellListeners) {
				l.beforeCommand(context);
			}
			return true;
		} catch (CommandShellVetoException exc) {
			return false;
		}
		
	}
	
	public void afterCommand() {
		for (CommandShellListener l : shellListeners) {
			l.afterCommand(context);
		}
	}

	public void addShellListener(CommandShellListener listener) {
		// Listeners already present, judged by equals, are not added twice.
		if (!shellListeners.contains(listener)) {
			shellListeners.add(listener);
		}
	}
	
	public void removeShellListener(CommandShellListener listener) {
		shellListeners.remove(listener);
	}
	
	public CommandShellListener[] getShellListeners() {
		return shellListeners.toArray(new CommandShellListener[]{});
	}

	/**
	 * Out stream callback
	 */
	private class OutWriterCallBack implements WriterCallBack {
		/**
		 * Appends at the document end in the output style. ErrWriterCallBack does the same with
		 * the error style.
		 */
		@Override
		public void writeText(String text) {
			int position = getDocumentLength();
			replaceText(position, position, text);
			setTextStyle(position, text.length(), outputAttributeSet);
		}
	}
	
	/**
	 * Err stream callback 
	 */
	private class ErrWriterCallBack implements WriterCallBack {
		@Override
		public void writeText(String text) {
			int position = getDocumentLength();
			replaceText(position, position, text);
			setTextStyle(position, text.length(), errorAttributeSet);
		}
	}
}
