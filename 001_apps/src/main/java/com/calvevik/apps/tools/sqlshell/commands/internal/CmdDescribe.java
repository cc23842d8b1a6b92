/*
 * Holds the owner and object name of a describe request as two independent strings. Each is null
 * until its setter is called.
 */
package com.calvevik.apps.tools.sqlshell.commands.internal;

public class CmdDescribe
{
    private String objectName;
    private String ownerName;
    
    public void setObjectName(String connectionName)
    {
        this.objectName = connectionName;
    }
    
    public String getObjectName()
    {
        return objectName;
    }
    
    public void setOwnerName(String ownerName)
    {
        this.ownerName = ownerName;
    }
    
    public String getOwnerName()
    {
        return ownerName;
    }
    
}
