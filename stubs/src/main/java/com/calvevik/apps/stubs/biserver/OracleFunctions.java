// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Oracle functions that H2 lacks, registered in the stand-in database as aliases.
 */
public class OracleFunctions {

	/**
	 * SYS_CONTEXT for the USERENV namespace: the current schema and the session user; other
	 * parameters and namespaces give NULL as Oracle does for unknown attributes of a namespace.
	 */
	public static String sysContext(Connection connection, String namespace, String parameter) throws SQLException {
		if (namespace == null || parameter == null || !"USERENV".equalsIgnoreCase(namespace)) {
			return null;
		}
		switch (parameter.toUpperCase()) {
		case "CURRENT_SCHEMA":
			return connection.getSchema();
		case "SESSION_USER":
		case "CURRENT_USER":
			return connection.getMetaData().getUserName();
		default:
			return null;
		}
	}
}
