package com.calvevik.apps.cnv.common.utils.db;

/**
 * One saved database connection: a name, the login and where the database listens.
 * Either the SID or the service name is set, the other one is null. The port is kept as text.
 */
public class ConnectionDefinition
{
	private String name;
	private String username;
	private String password;
	private String sid;
	private String servicename;
	private String host;
	private String port;
	
	public ConnectionDefinition(String name, String username, String password, String sid, String servicename, String host, String port)
	{
		this.name = name;
		this.username = username;
		this.password = password;
		this.sid = sid;
		this.servicename = servicename;
		this.host = host;
		this.port = port;
	}

	public String getName()
	{
		return name;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public String getSid()
	{
		return sid;
	}

	public String getServicename()
	{
		return servicename;
	}

	public String getHost()
	{
		return host;
	}

	public String getPort()
	{
		return port;
	}
}
