package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.apache.commons.httpclient.HttpException;

/**
 * Static helpers for connection properties, connect-string classification, fixed limits and
 * metadata queries; the class is never instantiated.
 */
public class SQLDBHelper {
	/** Query for the database name. */
	private static final String QUERY = "SELECT NAME FROM V$DATABASE";
	
	/**
	 * Default Constructor intentionally keeping private<br>
	 * Empty method body
	 */
	private SQLDBHelper() {
		//Dummy
	}
	
	/**
	 * Returns the user name of the underlying database connection
	 * @param dbCon {@linkplain DBConnection} instance to be used for fetching <code>user_name</code>
	 * @return user name from the connection metadata, <code>null</code> on failure
	 */
	public static String getUserName(DBConnection dbCon) {
		// Only SQLException is caught; it is reported through collectException and null is
		// returned, so callers must handle null.
		try {
			Connection connection = dbCon.getConnection();
			return connection.getMetaData().getUserName();
		} catch (SQLException e) {
			Application.collectException(e);
		}
		return null;
	}

	/**
	 * @return timeout for queries used for internal processing of the tool.
	 */
	public static int getInternalSqlTimeOut() {
		// Fixed value, independent of user settings.
		int timeout = 60;
		return timeout;
	}

	/**
	 * @return timeout for user queries.
	 */
	public static int getUserSqlTimeOut() {
		int timeout = 300;
		return timeout;
	}
	
	/**
	 * Prepares the {@link Properties} object
	 * use in URL connection.
	 * 
	 * @param userName
	 *            User name to use for connection.
	 * @param password
	 *            Password to use for connection.
	 * @return <code>Properties</code> object to be used for generate the URL.
	 */
	public static Properties prepareConnectionProperties(String userName, String password) {
		Properties properties = new Properties();
		// With a null user name the returned Properties is empty, so no credentials, program name
		// or escape setting are sent.
		if (userName != null) {
			properties.put("user", userName);
			properties.put("password", password);
			// Labels the database session with the tool's name.
			properties.put("v$session.program", UserSettings.getToolName());
			properties.put("processEscapes", "false");
		}
		return properties;
	}

	/**
	 * @param connectIdentifier
	 *            the connect string value
	 * @return <code>true</code> if TNS file
	 */
	public static boolean isTNS(String connectIdentifier) {
		// The match is case-insensitive and counts DESCRIPTION anywhere in the string. The
		// argument must not be null, as for the other is* checks.
		return connectIdentifier.toUpperCase().contains("DESCRIPTION");
	}

	/**
	 * @param connectIdentifier
	 *            the connect string value
	 * @return <code>true</code> if simple jdbc thin connect string.
	 */
	public static boolean isJDBC(String connectIdentifier) {
		// "host:1521:SID" counts as JDBC; "host:1521/service" does not, because of the slash, and
		// is EZConnect instead.
		return connectIdentifier.indexOf(":") != -1 && connectIdentifier.indexOf("/") == -1;
	}

	/**
	 * @param connectIdentifier
	 *            the connect string value
	 * @return <code>true</code> if EZConnect string.
	 */
	public static boolean isEZConnect(String connectIdentifier) {
		return connectIdentifier.indexOf("/") != -1;
	}

	/**
	 * @param connectIdentifier
	 *            the connect string value
	 * @return <code>true</code> if a URL.
	 */
	public static boolean isPodUrl(String connectIdentifier) {
		// Any dot counts, so a dotted host name or IP address also returns true.
		return connectIdentifier.indexOf(".") != -1;
	}

	/**
	 * @param connectIdentifier
	 *            IP/TNS/URL
	 * @return Resolved value
	 * @throws HttpException
	 *             when the connection details cannot be looked up
	 */
	public static String resolve(String connectIdentifier) throws HttpException {
		String cIdentifier = connectIdentifier;
		// TNS descriptors and slash-free host:port strings are returned unchanged; everything else
		// is looked up through DBConnectionFinder, whose HttpException propagates.
		if (!isTNS(cIdentifier) && !isJDBC(cIdentifier)) {
			DBConnectionFinder finder = new DBConnectionFinder();
			cIdentifier = finder.findConnectionDetails(cIdentifier);
			// "<NoMatch>" is the finder's no-result marker; the caller's original text is returned
			// in that case.
			if ("<NoMatch>".equals(cIdentifier)) {
				cIdentifier = connectIdentifier;
			}
		}
		return cIdentifier;
	}

	private static final String GLOBAL_QUERY = "SELECT GLOBAL_NAME FROM GLOBAL_NAME";
	
	private static final String CURRENT_SCHEMA_QUERY = "SELECT SYS_CONTEXT ('userenv','current_schema') curschema FROM DUAL";

	/**
	 * 
	 * @param dbCon {@linkplain DBConnection} instance to be used for database execution
	 * @return the current schema for this connection.
	 * @throws BISQLException when there is an exception in SQL Statement execution
	 */
	public static String getCurrentSchema(DBConnection dbCon) throws BISQLException {
		return getCurrentSchema(dbCon.getBIConnection());
	}

	/**
	 * Returns the current schema from metadata service
	 * @param connection Database connection to retrieve the value from database
	 * @return Current schema for this database connection
	 * @throws BISQLException when there is an exception in SQL Statement execution
	 */
	public static String getCurrentSchema(BIConnection connection) throws BISQLException {
		String currentSchema = null;
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		// Only the first row is read, so one row per fetch is enough.
		stmt.setFetchSize(1);

		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
		BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE,
				BIReportEntityTypes.CURRENT_SCHEMA_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);

		try {
			XMLTableResultSet rs = stmt.executeQuery();
			try {
				// Returns null when the metadata query yields no row.
				if (rs.next()) {
					currentSchema = rs.getString(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return currentSchema;
	}
	
	/**
	 * Ensure the connection is free to accept a task
	 * @param connection Connection instance to be checked for being free
	 * @param owner Instance which intends to use/execute/occupy the connection
	 * @return <code>true</code> if the connection can be used immediately, <code>false</code> otherwise
	 */
	public static boolean ensureFreeConnection(DBConnection connection, JComponent owner) {
		// A locked connection shows a "Connection is busy." dialog owned by owner and returns
		// false, so the caller must not go on. Call this on the event thread, because it shows a
		// dialog.
		if (connection.isLocked()) {
			// show message
			JOptionPane.showMessageDialog(owner, "Connection is busy.");
			return false;
		}
		return true;
	}

	/**
	 * @return fetch size.
	 */
	public static int getFetchSize() {
		// Fixed at 250 rows per fetch.
		final int fetchSize = 250;

		return fetchSize;
	}

	/**
	 * @return max rows to export.
	 */
	public static int getExportMaxRows() {
		// Fixed at 100000 rows per export.
		final int maxRows = 100000;

		return maxRows;
	}

	public static int getObjectbrowserFetchLimit() {
		// Fixed at 500 rows for the object browser.
		final int fetchSize = 500;

		return fetchSize;
	}
}
