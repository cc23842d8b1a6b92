/*
 * Runs worksheet text as shell commands on one connection and logs each run to the history store.
 * The constructor binds a CommandContext to the writers, lets the connection prepare it, and
 * registers the SQL handler. It also listens to the Connect action, so the context is prepared on
 * connect and cleared on disconnect. close() undoes this setup.
 */
package com.calvevik.apps.tools.sqlshell.ui.worksheet;

import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.shell.Command;
import com.calvevik.apps.tools.shell.CommandContext;
import com.calvevik.apps.tools.shell.CommandHistory;
import com.calvevik.apps.tools.shell.CommandManager;
import com.calvevik.apps.tools.shell.CommandResult;
import com.calvevik.apps.tools.sqlshell.commands.ErrorDetails;
import com.calvevik.apps.tools.sqlshell.commands.ErrorInfo;
import com.calvevik.apps.tools.sqlshell.commands.SQLCommand;
import com.calvevik.apps.tools.sqlshell.commands.SQLCommandHandler;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.history.ExecutionStatus;
import com.calvevik.apps.tools.sqlshell.ui.history.History;
import com.calvevik.apps.tools.sqlshell.ui.history.HistoryHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Writer;

import javax.swing.Action;

public class SQLCommandExecuter implements SQLWorksheetCommandExecutor {

	private DBConnection dbConnection;
	private CommandContext context;

	private CommandManager commandManager;

	private CommandHistory historyManager;

	private ConnectionListener connectionListener;

	public SQLCommandExecuter(DBConnection dbConnection, Writer out, Writer err, CommandHistory history) {
		this.dbConnection = dbConnection;
		context = new CommandContext(out, err);
		this.dbConnection.prepareCommandContext(context);
		commandManager = new CommandManager();
		commandManager.registerCommandHandler(new SQLCommandHandler());
		Action action = dbConnection.getActionMap().get("Connect");
		connectionListener = new ConnectionListener();
		action.addPropertyChangeListener(connectionListener);
		historyManager = history;
	}

	@Override
	public void close() {
		// The listener is removed first so a later connect event cannot prepare the context again
		// after it has been cleared and closed.
		Action action = dbConnection.getActionMap().get("Connect");
		action.removePropertyChangeListener(connectionListener);
		dbConnection.clearCommandContext(context);
		historyManager.clear();
		context.close();
		commandManager.removeAllCommandHandler();
	}

	@Override
	public void reload() {
		// Only the context is prepared again; handlers and command history are kept.
		dbConnection.prepareCommandContext(context);
	}

	@Override
	public CommandResult doCommand(String text) {
		// The trimmed text is what gets recognized, executed, pushed and logged, so surrounding
		// whitespace never makes a second history entry.
		String cmdText = text.trim();
		Command command = commandManager.recognizeCommand(cmdText).getCommand();
		if (command != null) {
			CommandResult result = command.execute(context, cmdText);
			if (result.isSuccess())
				historyManager.pushIfNotExists(cmdText, null);
			if (result.hasValue("ErrorDescription")) {
				ErrorDetails errorDetails = (ErrorDetails) result.getValue("ErrorDescription");
				int lineNumber = context.getStartLineNumber();
				if (lineNumber != -1)
					errorDetails.extendLineNumber(lineNumber - 1);
			}

			History history = new History();
			history.setTimestamp(HistoryHelper.getCurrentTimestamp());
			history.setUsername(dbConnection.getUserName());
			history.setConnectionIdentifier(dbConnection.getUserConnectIdentifier());
			history.setQuery(cmdText);

			// Elapsed time is set only for an SQLCommand; other commands leave it unset in the
			// record.
			if (command instanceof SQLCommand) {
				history.setElapsedTimeSeconds(((SQLCommand) command).getExecutionElapsedTimeInSeconds());
			}

			if (result.isSuccess()) {
				history.setStatus(ExecutionStatus.SUCCESS);
				// A successful result is expected to hold an XMLTableResultSet under "RESULT
				// TABLE", and the record's row count comes from it.
				XMLTableResultSet xmlTableResultSet = (XMLTableResultSet) result.getValue("RESULT TABLE");
				history.setRowCount(xmlTableResultSet.getRowCount());
			} else {
				history.setStatus(ExecutionStatus.ERROR);
				if (result.hasValue("ErrorInfo")) {
					ErrorInfo errorInfo = (ErrorInfo) result.getValue("ErrorInfo");
					history.setMessage(errorInfo.getErrorMessage());
				}
			}

			HistoryHelper.addHistory(history);

			return result;
		} else {
			// Unrecognized text is never executed or logged; it is reported on the error writer
			// and answered with a failed result holding null.
			context.err().println("Unrecognized command : " + cmdText);
			return new CommandResult(false, null);
		}
	}

	@Override
	public String getLastCommandSQL() {
		return context.getCommandText();
	}

	@Override
	public CommandManager getCommandManager() {
		return commandManager;
	}

	private class ConnectionListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Other property changes from the Connect action are ignored.
			if ("connected".equals(evt.getPropertyName())) {
				if (Boolean.TRUE.equals(evt.getNewValue())) {
					dbConnection.prepareCommandContext(context);
				} else {
					dbConnection.clearCommandContext(context);
				}
			}
		}

	}

}
