package com.calvevik.apps.tools.sqlshell.ui.common;

/**
 * Resolves a given DB Connection to get the name of the connection.
 *  The connection identifier is returned as is.
 */
public class ConnectionNameResolver {

	/**
	 * Gets the final connection name based on the provided <code>DBConnectionPool</code>
	 *  identifier.
	 *  
	 * @param pool the connection pool
	 * @param cIdentifier the connection identifier
	 * @return the final connection name to be displayed
	 */
	public static String getConnectionName(DBConnectionPool pool, String cIdentifier) {
		// The pool is not read. The name is the identifier exactly as given, including null.
		String connectionName = cIdentifier;
		String userIdentifier = null;
		return connectionName;
	}
}
