/*
 * Holds an on/off flag and a size for server output. They default to false and 0 until set.
 */
package com.calvevik.apps.tools.sqlshell.commands.internal;

public class CmdServerOutput
{
    private boolean enable;
    private int size;

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }
    
    public boolean isEnable()
    {
    	return this.enable;
    }
    
    public void setSize(int size)
    {
        this.size = size;
    }
    
    public int getSize()
    {
    	return size;
    }
    
}
