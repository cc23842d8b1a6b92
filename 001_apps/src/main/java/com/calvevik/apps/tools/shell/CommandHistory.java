/*
 * Keeps a bounded first-in, first-out history of command texts, each paired with a Command object.
 * The two are stored in parallel lists that every change keeps the same length. A browse marker
 * moves between older and newer entries for up/down style navigation. If a Swing list model has
 * been created, it is told whenever the contents change.
 */
package com.calvevik.apps.tools.shell;

import java.util.LinkedList;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

public class CommandHistory {
	private int historyLength;
	private LinkedList<String> commandHistory;
	private LinkedList<Command> historicalCommands;
	
	/**
	 * The marker ranges from -1, before the oldest entry, to size, past the newest;
	 * resetHistoryBrowsing places it at size.
	 */
	private int historyBrowserMarker=0;
	
	private HistoryListModel listModel;
	
	
	
	public CommandHistory(int length) {
		this.historyLength=length;
		this.commandHistory=new LinkedList<String>();
		this.historicalCommands=new LinkedList<Command>();
	}
	
	public void clear() {
		commandHistory.clear();
		historicalCommands.clear();
		if(listModel != null) {
			listModel.fireContentsChanged();
		}
	}
	
	/**
	 * Example: with length 3 and entries a, b, c, pushing d drops a and leaves b, c, d.
	 */
	public void push(String commandText,Command command) {
		if(isFull()) {
			commandHistory.removeFirst();
			historicalCommands.removeFirst();
		}
		commandHistory.addLast(commandText);
		historicalCommands.addLast(command);
		if(listModel != null) {
			listModel.fireContentsChanged();
		}
	}
	
	public boolean isEmpty() {
		return false;
	}
	
	public boolean isFull() {
		// Equality is enough, because push and setHistoryLength keep the size from going above the
		// length.
		if(commandHistory.size()==historyLength) {
			return true;
		}
		return false;
	}
	
	public void setHistoryLength(int historyLength) {
		if(this.historyLength != historyLength) {
			if(this.historyLength > historyLength) {
				// existing size is more than new length
				if(commandHistory.size()>historyLength) {
					// This removes size minus historyLength of the oldest entries. For example,
					// size 5 and new length 2 run i = 4, 3, 2, which removes three and keeps the
					// newest two.
					for(int i=commandHistory.size()-1;i>=historyLength;i--) {
						commandHistory.removeFirst();
						historicalCommands.removeFirst();
					}
					if(listModel != null) {
						listModel.fireContentsChanged();
					}
				}
			}
			this.historyLength=historyLength;
		}
	}
	
	public int getHistoryLength() {
		return historyLength;
	}
	
	/**
	 * Moves toward newer entries. With size 3 and the marker at 2, the marker becomes 3 and the
	 * call returns null.
	 */
	public String browseNext() {
		if(commandHistory.size()==0) {
			return null;
		}
		if(historyBrowserMarker < commandHistory.size()) {
			historyBrowserMarker++;
			if(historyBrowserMarker < commandHistory.size()) {
				return commandHistory.get(historyBrowserMarker);
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the Command at the marker, or null when the marker is outside the lists.
	 */
	Command getCommand() {
		if(historyBrowserMarker < 0) {
			return null;
		}
		
		if(historyBrowserMarker >= commandHistory.size()) {
			return null;
		}
		
		return historicalCommands.get(historyBrowserMarker);
	}
	
	/**
	 * Moves toward older entries. After a reset on size 3, it returns index 2, the newest. From
	 * index 0 it returns null and stays at -1, and browseNext from there returns the oldest entry.
	 */
	public String browsePrevious() {
		if(commandHistory.size()==0) {
			return null;
		}
		
		if(historyBrowserMarker >= 0) {
			historyBrowserMarker--;
			if(historyBrowserMarker >= 0) {
				return commandHistory.get(historyBrowserMarker);
			}
		}
		
		return null;
	}
	
	public void resetHistoryBrowsing() {
		historyBrowserMarker=commandHistory.size();
	}
	
	/**
	 * Created on first call; later calls return the same model.
	 */
	public ListModel createListModel() {
		if(listModel==null) {
			listModel=new HistoryListModel();
		}
		
		return listModel;
	}
	
	/** push the command to command history..but if the same is already present then its not pushed in.
	 */
	public void pushIfNotExists(String commandText,Command command) {
		// A linear scan that compares only the text; the Command argument plays no part in the
		// check.
		boolean found=false;
		for(String cmd: commandHistory) {
			if(cmd.equals(commandText)) {
				found=true;
				break;
			}
		}
		
		if(!found) {
			push(commandText,command);
		}
	}
	
	/**
	 * Reads the live lists of the enclosing history, so it always reflects the current contents.
	 */
	private class HistoryListModel extends AbstractListModel {
		@Override
		public int getSize() {
			return historicalCommands.size();
		}

		@Override
		public Object getElementAt(int index) {
			return commandHistory.get(index);
		}
		
		public void fireContentsChanged() {
			// Reports the whole list as changed. After clear, the range is 0 to -1.
			fireContentsChanged(CommandHistory.this,0,getSize()-1);
		}
	}
}
