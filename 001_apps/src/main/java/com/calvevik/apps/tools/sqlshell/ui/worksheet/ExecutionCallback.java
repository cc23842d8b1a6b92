package com.calvevik.apps.tools.sqlshell.ui.worksheet;

/**
 * Called by the worksheet to run a command and to copy text.
 */
public interface ExecutionCallback {

	public void execute(String command, int commandIndex);

	/**
	 * Copy Text
	 * @param txt
	 */
	public void copy(String txt);
	
	/**
	 * Copy Text in Smart format
	 * @param txt
	 */
	public void smartCopy(String txt);
}
