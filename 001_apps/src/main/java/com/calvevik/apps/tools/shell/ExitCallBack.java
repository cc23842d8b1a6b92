/*
 * Single-method callback that receives the command context and returns a boolean.
 */
package com.calvevik.apps.tools.shell;

public interface ExitCallBack {
	boolean exit(CommandContext context);
}
