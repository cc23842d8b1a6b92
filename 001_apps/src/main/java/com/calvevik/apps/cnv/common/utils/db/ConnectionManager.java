package com.calvevik.apps.cnv.common.utils.db;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.common.ResourceLoader;
import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ClasspathResourceLoader;
import com.calvevik.apps.cnv.common.utils.db.config.ConnectionConfig;
import com.calvevik.apps.cnv.common.utils.db.config.ConnectionType;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.JAXBException;

/**
 * Manages an Application's connection to Database, if application has one. 
 * Application context can access this to directly work with the DatabaseType supported by this ConnectionManager
 * 
 * 
 */
public class ConnectionManager implements ServiceProvider
{	
	/**
	 * Name for ConnectionService
	 */
	public static final String NAME = "connectionmanager";
	
	/**
	 * Configuration File containing information to connect to supported databases in classpath
	 */
	protected static final String CONNECTION_CONFIG = "com/calvevik/apps/cnv/common/utils/db/ConnectionTypes.xml";	
	
	/**
	 * Supported Connection Types
	 */
	private static ConnectionConfig configurations;
		
	/**
	 * Connection Type requested
	 */
	protected String type;
	/**
	 * ConnectionType for the Cacher
	 */
	protected ConnectionType connectionType;
	/**
	 * Wrapped Connection
	 */
	protected Connection connection;
	/**
	 * Server Name
	 */
	protected String serverName;
	/**
	 * Port Number
	 */
	protected int portNumber;
	/**
	 * Database Name
	 */
	protected String databaseName;
	/**
	 * User Name
	 */
	protected String userName;
	/**
	 * Password
	 */
	protected String passWord;
	/**
	 * TNS
	 */
	protected String tns;

	/**
	 * Connection Properties
	 */
	protected Properties connectionProperties = null;
	/**
	 * Static Block to initialize configuration parameters
	 */
	static
	{
		// Runs once, when the class is first initialized. Every constructor reads configurations,
		// so a failure here aborts class initialization. Every later use of ConnectionManager then
		// fails with NoClassDefFoundError.
		try
		{
			//Load Configuration for Supported Type
			ConnectionManager.loadConfiguration();
		}
		catch(JAXBException jaxbException)
		{
			//Fatal Exception. Throw Runtime Exception and do not continue
			throw new RuntimeException("Exception in loading connection configutaion", jaxbException);
		}		
	}
	
	/**
	 * Constructor 
	 * 
	 * @param connectionType - Connection Type
	 * @param serverName - Server name
	 * @param portNumber - Port Number
	 * @param databaseName - Database name
	 * @param connectionProperties - Database Connection properties
	 */
	public ConnectionManager(String connectionType, String serverName, int portNumber, String databaseName, Properties connectionProperties)
	{
		//Check for Connection Type
		if (connectionType == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Connection type passed to connection manager cannot be null.");
		}
		
		//Server name
		if (serverName == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Server Name passed to connection manager cannot be null.");
		}
		
		//Database Name
		if (databaseName == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Database Name passed to connection manager cannot be null.");
		}
		
		//Database connection properties
		if (connectionProperties == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Connection Properties passed to connection manager cannot be null.");
		}
		
		//Set Connection Properties
		this.type = connectionType;
		this.serverName = serverName;
		this.portNumber = portNumber;
		this.databaseName = databaseName;		
		// userName and passWord stay null, so createConnection takes the Properties branch.
		this.connectionProperties = connectionProperties;
		
		//Check all configurations to find a match
		boolean found = false;
		// Linear scan where the first exact, case-sensitive name match wins. A later entry with a
		// duplicate name is never selected.
		for(ConnectionType configuration : configurations.getConnectionType())
		{
			if (configuration.getName().equals(connectionType))
			{				
				//Found Match
				//Populate ConnetionType
				this.connectionType = configuration;

				//Found
				found = true;
				
				//Done
				break;
			}
		}
		
		if (!found)
		{
			// Reached only when no configured type has exactly this name, so no instance is
			// created.
			throw new IllegalArgumentException("Unknown connection type " + connectionType + " passed to connection manager.");
		}
	}	

	/**
	 * Constructor 
	 * 
	 * @param connectionType - Connection Type
	 * @param serverName - Server name
	 * @param portNumber - Port Number
	 * @param databaseName - Database name
	 * @param userName - User Name
	 * @param passWord - Password
	 */
	public ConnectionManager(String connectionType, String serverName, int portNumber, String databaseName, String userName, String passWord)
	{
		//Check for Connection Type
		if (connectionType == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Connection type passed to connection manager cannot be null.");
		}
		
		//Server name
		if (serverName == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Server Name passed to connection manager cannot be null.");
		}
		
		//Database Name
		if (databaseName == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Database Name passed to connection manager cannot be null.");
		}
		
		//Username
		if (userName == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("User Name passed to connection manager cannot be null.");
		}

		//Password
		if (passWord == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Password passed to connection manager cannot be null.");
		}
		
		//Set Connection Properties
		this.type = connectionType;
		this.serverName = serverName;
		this.portNumber = portNumber;
		this.databaseName = databaseName;		
		this.userName = userName;
		// connectionProperties stays null, so createConnection passes userName and passWord
		// straight to DriverManager.
		this.passWord = passWord;
		
		//Check all configurations to find a match
		boolean found = false;
		for(ConnectionType configuration : configurations.getConnectionType())
		{
			if (configuration.getName().equals(connectionType))
			{				
				//Found Match
				//Populate ConnetionType
				this.connectionType = configuration;

				//Found
				found = true;
				
				//Done
				break;
			}
		}
		
		if (!found)
		{
			throw new IllegalArgumentException("Unknown connection type " + connectionType + " passed to connection manager.");
		}
	}	

	/**
	 * Constructor 
	 * 
	 * @param connectionType - Connection Type
	 * @param tns - TNS
	 * @param connectionProperties - Database Connection properties
	 */
	public ConnectionManager(String connectionType, String tns, Properties connectionProperties)
	{
		//Check for Connection Type
		if (connectionType == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Connection type passed to connection manager cannot be null.");
		}
		
		//TNS
		if (tns == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("TNS passed to connection manager cannot be null.");
		}
		
		//Set Connection Properties
		this.type = connectionType;
		// A non-null tns makes prepareJDBCConnectString use the alternate connect string.
		// serverName, portNumber and databaseName stay null/0 and are never substituted.
		this.tns = tns;
		// Unlike the server-based Properties constructor, this one does not null-check
		// connectionProperties.
		this.connectionProperties = connectionProperties;
		
		//Check all configurations to find a match
		boolean found = false;
		for(ConnectionType configuration : configurations.getConnectionType())
		{
			if (configuration.getName().equals(connectionType))
			{				
				//Found Match
				//Populate ConnetionType
				this.connectionType = configuration;

				//Found
				found = true;
				
				//Done
				break;
			}
		}
		
		if (!found)
		{
			throw new IllegalArgumentException("Unknown connection type " + connectionType + " passed to connection manager.");
		}
	}	

	/**
	 * Constructor 
	 * 
	 * @param connectionType - Connection Type
	 * @param tns - TNS
	 * @param userName - User Name
	 * @param passWord - Password
	 */
	public ConnectionManager(String connectionType, String tns, String userName, String passWord)
	{
		//Check for Connection Type
		if (connectionType == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Connection type passed to connection manager cannot be null.");
		}
		
		//TNS
		if (tns == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("TNS passed to connection manager cannot be null.");
		}
		
		//Username
		if (userName == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("User Name passed to connection manager cannot be null.");
		}

		//Password
		if (passWord == null)
		{
			//Illegal Argument exception
			throw new IllegalArgumentException("Password passed to connection manager cannot be null.");
		}
		
		//Set Connection Properties
		this.type = connectionType;
		this.tns = tns;		
		this.userName = userName;
		this.passWord = passWord;
		
		//Check all configurations to find a match
		boolean found = false;
		for(ConnectionType configuration : configurations.getConnectionType())
		{
			if (configuration.getName().equals(connectionType))
			{				
				//Found Match
				//Populate ConnetionType
				this.connectionType = configuration;

				//Found
				found = true;
				
				//Done
				break;
			}
		}
		
		if (!found)
		{
			throw new IllegalArgumentException("Unknown connection type " + connectionType + " passed to connection manager.");
		}
	}	
	
	/**
	 * Constructor from ConnectionDefinition instance. Uses SID if present, otherwise service name, as database name
	 * 
	 * @param databaseType - Connection Type
	 * @param connectionDefinition - ConnectionDefinition from which connection details will be picked up
	 */
	public ConnectionManager(String databaseType, ConnectionDefinition connectionDefinition)
	{
		// The port arrives as a string and is parsed before the delegate's null checks run. A null
		// or non-numeric port throws NumberFormatException. The SID takes precedence over the
		// service name. If both are null, the delegate rejects the null database name.
		this(databaseType,
			 connectionDefinition.getHost(),
			 Integer.parseInt(connectionDefinition.getPort()),
			 connectionDefinition.getSid() == null ? connectionDefinition.getServicename() : connectionDefinition.getSid(),
			 connectionDefinition.getUsername(),
			 connectionDefinition.getPassword());
	}
	
	/**
	 * @return JDBC String for connection
	 */
	public String getConnectString()
	{
		// Reflects tns when it is set, otherwise the server, port and database fields. Logs the
		// type name as a side effect.
		return prepareJDBCConnectString(serverName, portNumber, databaseName);
	}

	/**
	 * @return Wrapped Connection
	 * 
	 * @throws SQLException
	 */
	public Connection getConnection() throws SQLException
	{
		// The connection is opened on first use and reused until stop() clears it. If
		// createConnection throws, the field stays null and the next call tries again.
		if (connection == null)
		{
			connection = createConnection();
		}

		return connection;
	}

	/**
	 * Creates Connection to database
	 * 
	 * @return Connection to database
	 * @throws SQLException - SQLException if Connection could not be established
	 */
	protected Connection createConnection() throws SQLException
	{
		// Loading the class lets drivers that register themselves in a static initializer become
		// visible to DriverManager. A missing driver is rethrown unchecked, not as SQLException.
		try
		{
			//Load the JDBC Driver
			Class.forName(connectionType.getJdbcDriverClass());
		}
		catch(ClassNotFoundException classNotFoundException)
		{
			//Fatal error. Throw RuntimeException
			throw new RuntimeException("ClassNotFoundException caught during registration of database driver: " + connectionType.getJdbcDriverClass(), classNotFoundException);
		}

		//Get Connect String to connect using passed details
		String connectString = prepareJDBCConnectString(serverName, portNumber, databaseName);
		
		if (Application.logger().isLoggingEnabled(5))
		{
			Application.logger().progress("Connecting to " + connectString);				
		}

		//Check if connection properties are available
		if (connectionProperties != null)
		{
			//Connect using connection properties
			return DriverManager.getConnection(connectString, connectionProperties);		
		}
		else
		{
			//Connect using user name and password in place
			return DriverManager.getConnection(connectString, userName, passWord);
		}
	}

	/**
	 * @param serverName
	 * @param port 
	 * @param databaseName
	 * @return	JDBC String for connection using the passed in server name, port name and database name parameters
	 */
	protected String prepareJDBCConnectString(String serverName, int port, String databaseName)
	{
		if (Application.logger().isLoggingEnabled(5))
		{
			Application.logger().progress("Connecting to " + connectionType.getName());				
		}

		// tns takes precedence. When it is set, the server, port and database arguments are
		// ignored.
		if (tns != null)
		{
			String connectString = connectionType.getJdbcAlternateConnectString(); 
			
			// A template without $TNS$ is returned as it is.
			if (connectString.contains("$TNS$"))
			{
				connectString = connectString.replace("$TNS$", tns);
			}
			
			return connectString;
		}
		else
		{
			String connectString = connectionType.getJdbcConnectString(); 
			
			if (connectString.contains("$SERVER$"))
			{
				connectString = connectString.replace("$SERVER$", serverName);
			}
			if (connectString.contains("$PORT$"))
			{
				connectString = connectString.replace("$PORT$", String.valueOf(port));
			}
			if (connectString.contains("$DATABASE$"))
			{
				connectString = connectString.replace("$DATABASE$", databaseName);
			}
				
			return connectString;
		}
	}	
	
	/**
	 * @throws JAXBException - JAX Binding for XML 
	 */
	private static void loadConfiguration() throws JAXBException
	{		
		// The XML is read from the classpath through ConfigLoader's class loader. IOException is
		// rewrapped so the static block has only JAXBException to handle.
		try
		{
			//Get Configuration Loader
			ConfigLoader configurationLoader = new ConfigLoader();
	
			//Get resource loader for classpath
			ResourceLoader resourceLoader = new ClasspathResourceLoader(configurationLoader.getClass().getClassLoader());
			
			//Load and store settings
			configurations = configurationLoader.loadConfiguration(resourceLoader.getResourceStream(ConnectionManager.CONNECTION_CONFIG));
		}
		catch(IOException ioException)
		{
			//JAXB Exception
			throw new JAXBException("IOException caught during loading of classpath resource: " + ConnectionManager.CONNECTION_CONFIG, ioException);
		}
	}
	
	/**
	 * @return List containing Connection Types
	 */
	public static List<ConnectionType> getConnectionTypes()
	{
		// Returns the list held by the loaded configuration; no copy is made here.
		return ConnectionManager.configurations.getConnectionType();
	}

	/* (non-Javadoc)
	 * 
	 * @see Service#restart()
	 */
	@Override
	public void restart()
	{	
		// start() does nothing, so restart only closes the current connection. getConnection opens
		// a fresh one on next use.
		if (connection != null)
		{
			stop();
		}
		
		start();
	}

	/* (non-Javadoc)
	 * 
	 * @see Service#stop()
	 */
	@Override
	public void stop()
	{
		if (connection != null)
		{
			try
			{
				if (Application.logger().isLoggingEnabled(5))
				{
					Application.logger().progress("Closing Database Connection");				
				}

				// Close failures are ignored and the field is cleared in finally. After stop(),
				// the next getConnection always opens a new connection.
				connection.close();				
			}
			catch(SQLException sqlException)
			{
				//Ignore
			}
			finally
			{
				connection = null;
			}
		}
	}

	/* (non-Javadoc)
	 * 
	 * @see Service#start()
	 */
	@Override
	public void start()
	{
	}
	
	/* (non-Javadoc)
	 * 
	 * @see ServiceProvider#getName()
	 */
	@Override
	public String getName()
	{
		return ConnectionManager.NAME;
	}
	
	/* (non-Javadoc)
	 * 
	 * @see ServiceProvider#getServiceTypes()
	 */
	@Override
	public String[] getServiceTypes()
	{
		return new String[]{ConnectionManager.NAME};
	}
	
	/* (non-Javadoc)
	 * 
	 * @see ServiceProvider#getService(String)
	 */
	@Override
	public Service getService(String serviceType)
	{
		// Only "connectionmanager" is served. A null serviceType throws NullPointerException here.
		if (!serviceType.equals(ConnectionManager.NAME))
		{
			throw new IllegalArgumentException("The provided serviceType : "  + serviceType + " is not served by this provider : " + getName());
		}
		
		// The manager is itself the service, so every call returns this same instance.
		return this;
	}

	/**
	 * @return the type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @return the serverName
	 */
	public String getServerName()
	{
		return serverName;
	}

	/**
	 * @return the portNumber
	 */
	public int getPortNumber()
	{
		return portNumber;
	}

	/**
	 * @return the databaseName
	 */
	public String getDatabaseName()
	{
		return databaseName;
	}
	
	/**
	 * @return user name used in connection
	 */	
	public String getUserName()
	{
		// An explicit userName wins. Otherwise the JDBC "user" property is read, which is null
		// when absent.
		if (userName != null)
		{
			return userName;
		}
		else if (connectionProperties != null)
		{
			return connectionProperties.getProperty("user");
		}
		else
		{
			return null;
		}
	}

	/**
	 * @return TNS
	 */	
	public String getTns()
	{
		return tns;
	}
	
	/**
	 * @return Password used in connection
	 */	
	public String getPassWord()
	{
		// An explicit passWord wins. Otherwise the JDBC "password" property is read, which is null
		// when absent.
		if (passWord != null)
		{
			return passWord;
		}
		else if (connectionProperties != null)
		{
			return connectionProperties.getProperty("password");
		}
		else
		{
			return null;
		}
	}
}
