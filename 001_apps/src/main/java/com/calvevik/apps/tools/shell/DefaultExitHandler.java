/*
 * Exit handler that terminates the whole JVM with status 0.
 */
package com.calvevik.apps.tools.shell;

public class DefaultExitHandler implements ExitHandler {
	@Override
	public void doExit(CommandContext context) {
		System.exit(0);
	}
}
