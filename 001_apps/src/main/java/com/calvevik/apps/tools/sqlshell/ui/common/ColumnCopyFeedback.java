package com.calvevik.apps.tools.sqlshell.ui.common;

/**
 * Interface meant to be implemented by all classes that support copying 
 *  a set of columns into the clipboard.  
 */
public interface ColumnCopyFeedback {
	/**
	 * Called with the text of the copied columns.
	 */
	public void copy(String cut);
}
