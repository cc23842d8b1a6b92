/*
 * Contract for a worksheet command runner: doCommand returns a CommandResult, alongside reload,
 * close, its CommandManager and the last command's SQL.
 */
package com.calvevik.apps.tools.sqlshell.ui.worksheet;

import com.calvevik.apps.tools.shell.CommandManager;
import com.calvevik.apps.tools.shell.CommandResult;

public interface SQLWorksheetCommandExecutor {
    CommandResult doCommand(String commandText);

    void reload();

    void close();

    CommandManager getCommandManager();

    String getLastCommandSQL();
}
