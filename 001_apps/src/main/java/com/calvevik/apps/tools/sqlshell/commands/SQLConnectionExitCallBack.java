/*
 * On shell exit, closes the JDBC Connection kept in the session under CONST_CONNECTION_HOSTNAME,
 * if there is one, ignores a SQLException from close, and returns true.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.CommandContext;
import com.calvevik.apps.tools.shell.ExitCallBack;

import java.sql.Connection;
import java.sql.SQLException;

public class SQLConnectionExitCallBack implements ExitCallBack{

	@Override
	public boolean exit(CommandContext context) {
		if (context.hasSessionValue(SQLSessionConstants.CONST_CONNECTION_HOSTNAME)) {
			try {
				Connection oldConnection = (Connection)context.getSessionValue(SQLSessionConstants.CONST_CONNECTION_HOSTNAME);
				oldConnection.close();
			} catch (SQLException e) {
				// do nothing
			}
			// Runs whether or not close threw a SQLException.
			context.removeSessionValue(SQLSessionConstants.CONST_CONNECTION_HOSTNAME);
		}
		return true;
	}

}
