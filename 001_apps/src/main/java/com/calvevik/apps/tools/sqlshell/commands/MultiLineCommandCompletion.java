package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.CommandCompletion;
import com.calvevik.apps.tools.shell.CommandContext;

public class MultiLineCommandCompletion implements CommandCompletion
{
	/**
	 * A line is complete when, after trimming, it ends with ";", is exactly "/", or its text
	 * before the first "--" ends with ";". For example, "select 1; -- done" is complete.
	 */
	public boolean isCommandComplete(CommandContext ctx) {
		String line=ctx.getCurrentCommandLine().trim();
		if(line.endsWith(";"))
			return true;
		
		if(line.equals("/"))
			return true;
		
		if(line.indexOf("--")>-1)
		{
			// -- my comment
			String subLine=line.substring(0,line.indexOf("--"));
			if(subLine!=null && subLine.trim().endsWith(";"))
				return true;
		}
		
		return false;
	}
}
