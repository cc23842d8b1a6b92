package com.calvevik.apps.tools.shell;

import java.util.HashMap;

public class CommandResult{
	private boolean success;
	private String message;
	private boolean exitRequested;
	
	private HashMap<String, Object> results = new HashMap<String, Object>();

	public CommandResult(boolean success, String message){
		this.success = success;
		this.message = message;
		// Only requestExit changes this flag, and nothing clears it again.
		this.exitRequested = false;
	}
	
	/**
	 * Requests that the shell exit.
	 */
	public void requestExit(){
		this.exitRequested = true;
	}
	
	public boolean isSuccess(){
		return success;
	}
	
	public String getMessage(){
		return message;
	}

	public boolean isExitRequested() {
		return exitRequested;
	}
	
	/**
	 * Put a result value into the set of values.
	 * @param name
	 * @param value
	 */
	public void putValue(String name, Object value){
		// A later put replaces the earlier value. A stored null still makes hasValue true, but
		// getValue returns null for it just as for a missing name.
		results.put(name, value);
	}
	
	/**
	 * Get a result value from the set of values.
	 * @param name
	 * @return specified value
	 */
	public Object getValue(String name){
		return results.get(name);
	}
	
	/**
	 * Checks if result value for passed name 
	 * has been set. 
	 * @param name
	 * @return <code>true</code> if value is set
	 */
	public boolean hasValue(String name){
		return results.containsKey(name);
	}
	
	/**
	 * Removes value for passed name.
	 * @param name
	 */
	public void removeValue(String name){
		results.remove(name);
	}
}
