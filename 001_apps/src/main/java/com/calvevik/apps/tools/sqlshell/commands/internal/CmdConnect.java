/*
 * Holds one database login (user, password, connect identifier, optional pod code, logon role and
 * last-used time) and turns it into display text. Both constructors that take arguments set the
 * role to NORMAL. The no-argument constructor leaves every field null, so toString, getHTMLLabel
 * and getLabel throw NullPointerException until the user name and connect identifier are set.
 */
package com.calvevik.apps.tools.sqlshell.commands.internal;

import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;

import javax.xml.datatype.XMLGregorianCalendar;

public class CmdConnect
{
    private String userName;
    private String password;
    private String connectIdentifier;
    private String podCode;
    /**
     * Set to NORMAL by both constructors that take arguments; stays null after the no-argument
     * constructor until setRole is called.
     */
    private DBConnection.InternalLogon role;
    /**
     * Only the five-argument constructor and setLastUsed fill this; otherwise it stays null.
     */
    private XMLGregorianCalendar lastUsed;


	public CmdConnect()
	{
		super();
	}

    /**
     * lastUsed stays null with this form.
     */
    public CmdConnect(String u, String p, String c, String podCode)
    {
       this.userName = u;
       this.password = p;
       this.connectIdentifier = c;
       this.podCode = podCode;
       this.role = DBConnection.InternalLogon.NORMAL;
    }
    
    public CmdConnect(String u, String p, String c, String podCode, XMLGregorianCalendar lastUsed)
    {
    	this.userName = u;
    	this.password = p;
    	this.connectIdentifier = c;
    	this.podCode = podCode;
    	this.lastUsed = lastUsed;
    	this.role = DBConnection.InternalLogon.NORMAL;
    }

    public void setUserName(String userName)
    {
        this.userName = userName; 
    }

    public String getUserName()
    {
        return this.userName;
    }
    
    public void setPassword(String password)
    {
        this.password = password;
    }
    
    public String getPassword()
    {
        return this.password;
    }

    public void setConnectIdentifier(String connectIdentifier)
    {
        this.connectIdentifier = connectIdentifier; 
    }

    public String getConnectIdentifier()
    {
        return this.connectIdentifier;
    }

    public String toString()
    {
    	boolean echoChar = UserSettings.getInstance().getUserInterface().isUseEchocharPasswords();
    	if (this.podCode != null)
    		return getUserName().toLowerCase() + "/" + (echoChar ? "********" : getPassword()) + "@" + getConnectIdentifier().toLowerCase() + " (" + this.podCode + ")";
    	else
    		return getUserName().toLowerCase() + "/" + (echoChar ? "********" : getPassword()) + "@" + getConnectIdentifier().toLowerCase();
    }
    
    public String getHTMLLabel()
    {
        if (this.podCode == null)
        	return "<html><center>" + this.userName.toLowerCase() + "</center><center>@" + this.connectIdentifier.toLowerCase() + "</center></html>";
        
        return "<html><center>" + this.userName.toLowerCase() + "</center><center>@" + this.connectIdentifier.toLowerCase() + " (" + this.podCode + ")</center></html>";
    }
    

    /**
     * Uppercase user@identifier, such as "APP@ORCL", with no pod code or password.
     */
    public String getLabel()
    {
       return  this.userName.toUpperCase() + "@" + this.connectIdentifier.toUpperCase();
    }


	public void setLastUsed(XMLGregorianCalendar lastUsed)
	{
		this.lastUsed = lastUsed;
	}


	public XMLGregorianCalendar getLastUsed()
	{
		return lastUsed;
	}

	public void setRole(DBConnection.InternalLogon role) {
		this.role = role;
	}

	public DBConnection.InternalLogon getRole() {
		return role;
	}

	public String getPodCode() {
		return podCode;
	}

	public void setPodCode(String podCode) {
		this.podCode = podCode;
	}

}
