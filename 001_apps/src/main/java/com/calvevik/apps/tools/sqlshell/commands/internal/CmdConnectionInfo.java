package com.calvevik.apps.tools.sqlshell.commands.internal;

/**
 * The connection name starts out null and stays so when the command names none.
 */
public class CmdConnectionInfo
{
    private String connectionName;
    
    public void setConnectionName(String connectionName)
    {
        this.connectionName = connectionName;
    }
    
    public String getConnectionName()
    {
        return connectionName;
    }
    
}
