package com.calvevik.apps.tools.shell;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.ui.common.FontManager;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JTextPane;

/**
 * Tracks where the current command starts and where the line being typed starts; text before these
 * is prompt and output.
 */
public class CommandTextPane extends JTextPane {
	private int commandLineStartMarker;
	private int commandStartMarker;
	private CommandShell shell;
	public CommandTextPane(CommandShell shell) {
		super();
		commandLineStartMarker = 0;
		commandStartMarker = 0;
		this.shell = shell;
		setFont(FontManager.instance().getDefaultFont());
	}
	
	/**
	 * Reset marker to reflect current end of document as start of command line area
	 * in the text being typed
	 */
	void resetCommandLineStart() {
		int length = getDocument().getLength();
		commandLineStartMarker = length;
	}
	
	/**
	 * Reset marker to reflect current end of document as start of command area
	 */
	void resetCommandStart() {
		int length = getDocument().getLength();
		commandStartMarker = length;
	}

	/**
	 * Get cursor position for start of command line area in the text being
	 * currently typed
	 * 
	 * @return start of command line area
	 */
	int getCommandLineStartMarker() {
		return commandLineStartMarker;
	}
	
	void setCommandLineStartMarker(int newLocation) {
		commandLineStartMarker = newLocation;
	}

	/**
	 * Get cursor position for start of command area
	 * 
	 * @return start of command area
	 */
	int getCommandStartMarker() {
		return commandStartMarker;
	}

	void forceCaretMoveToEnd() {
		setCaretPosition(getDocument().getLength());
	}

	void forceCaretMoveToStartOfCommandLine() {
		setCaretPosition(commandLineStartMarker);
	}
	
	@Override
	public void cut()
	{
		super.copy();
	}

	@Override
	public void paste() {
		
		if (getCaretPosition() < commandLineStartMarker) {
			forceCaretMoveToEnd();
		}
		
		// get system clip board
		Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		try {
			// get copied data from clip board
			String text = ((String)cb.getData(DataFlavor.stringFlavor));
			shell.doTextCommand(text);
		} catch (IOException e1) {
			Application.collectException(e1);
		} catch (UnsupportedFlavorException e1) {
			Application.collectException(e1);
		}
	}	
}
