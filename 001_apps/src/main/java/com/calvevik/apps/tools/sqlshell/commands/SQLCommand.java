/*
 * Base class for shell SQL commands: each subclass lists its leading keywords and stamps start and
 * end times, which give the elapsed run time.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.Command;

import java.util.Date;

public abstract class SQLCommand extends Command
{
	Date executionStartTime;
	Date executionEndTime;
	public SQLCommand(String name) {
		super(name);
	}

	public abstract String[] commandString();
	
	public Date stampExecutionStartTime()
	{
		executionStartTime=new Date();
		return executionStartTime;
	}

	public Date stampExecutionEndTime()
	{
		executionEndTime=new Date();
		return executionEndTime;
	}
	
	/**
	 * Needs both stamps to be set. The millisecond difference is divided by 1000 with integer
	 * division, so 2500 ms gives 2.
	 */
	public int getExecutionElapsedTimeInSeconds()
	{
		return (int) (executionEndTime.getTime()-executionStartTime.getTime())/1000;
	}

	public Date getExecutionStartTime() {
		return executionStartTime;
	}

	public Date getExecutionEndTime() {
		return executionEndTime;
	}
}
