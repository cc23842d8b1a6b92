/*
 * Shared completion rules and the result key used by SQL commands to find the query result in a
 * CommandResult.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.CommandCompletion;

public interface SQLCommandConstants
{
	public static final CommandCompletion COMPLETE_SINGLE_LINE = new SingleLineCommandCompletion();
	public static final CommandCompletion COMPLETE_MULTI_LINE = new MultiLineCommandCompletion();
	public static final String RESULT_TABLE = "RESULT TABLE";
}
