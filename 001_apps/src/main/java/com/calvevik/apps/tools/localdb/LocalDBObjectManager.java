/*
 * Keeps a single in-memory H2 database that caches object names, table columns and a fixed SQL
 * keyword list, and answers name searches from it. initializeLocalDBSchemaConnection must run
 * first to open the shared connection. loadObjectInfo then creates the tables, reloads objects and
 * keywords, and marks setup complete. getObjectList and getColumnList run ranked LIKE searches
 * through queryDB, which turns each row into a column-to-string map. getMissingColumnInfoTableList
 * finds tables with no cached columns. pullTableColumnInfoFromCloudIntoLocalDB fetches those
 * columns through a DBConnection, appends them to a CSV file and reloads the column table from
 * that file.
 */
package com.calvevik.apps.tools.localdb;

import com.opencsv.CSVWriter;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LocalDBObjectManager {
	/**
	 * The one connection every method uses; it stays null until initializeLocalDBSchemaConnection
	 * succeeds, so that call must come before any load or query.
	 */
	private Connection localDBSchemaConnection = null;
	/**
	 * Set only when every step of loadObjectInfo has run without an SQLException; nothing here
	 * sets it back to false.
	 */
	private boolean isSetupComplete = false;

	private static final LocalDBObjectManager instance = new LocalDBObjectManager();

	private LocalDBObjectManager() {
	}

	public static LocalDBObjectManager getInstance() {
		return instance;
	}

	/**
	 * Opens the connection only while the field is null, so later calls with other names or
	 * credentials are ignored. Failures are logged and swallowed, which leaves the field null.
	 */
	public void initializeLocalDBSchemaConnection(String dbName, String userName, String password) {
		try {
			if (localDBSchemaConnection == null) {
				// Register JDBC driver
				Class.forName("org.h2.Driver");

				// Open a connection
				localDBSchemaConnection = DriverManager.getConnection("jdbc:h2:mem:" + dbName, userName, password);
			}
		} catch (Exception e) {
			Application.collectException(e);
		}
	}

	/**
	 * CREATE ... IF NOT EXISTS lets this run more than once. Both the object table and the column
	 * table are truncated, so column data loaded earlier is gone until loadObjectColumnInfo runs
	 * again.
	 */
	public void loadObjectInfo(String csvFilePath) throws SQLException {
		Statement stmt = null;
		try {
			stmt = localDBSchemaConnection.createStatement();

			String sql = "CREATE TABLE IF NOT EXISTS ORCL_CLOUD_OBJ (OWNER VARCHAR2(100), OBJECT_NAME VARCHAR2(100), OBJECT_TYPE VARCHAR2(100))";
			stmt.execute(sql);
			sql = "CREATE INDEX IF NOT EXISTS ORCL_CLOUD_OBJ_ID1 ON ORCL_CLOUD_OBJ(OBJECT_NAME)";
			stmt.execute(sql);

			sql = "CREATE TABLE IF NOT EXISTS ORCL_CLOUD_OBJ_COLS (TABLE_NAME VARCHAR2(100), COLUMN_NAME VARCHAR2(100), DATA_TYPE VARCHAR2(100))";
			stmt.execute(sql);
			sql = "CREATE INDEX IF NOT EXISTS ORCL_CLOUD_OBJ_COLS_ID1 ON ORCL_CLOUD_OBJ_COLS(TABLE_NAME, COLUMN_NAME)";
			stmt.execute(sql);

			sql = "CREATE TABLE IF NOT EXISTS ORCL_CLOUD_SQL_KEYWORDS (S_KEYWORD VARCHAR2(100), S_KEYWORD_TYPE VARCHAR2(100))";
			stmt.execute(sql);
			sql = "CREATE INDEX IF NOT EXISTS ORCL_CLOUD_SQL_KEYWORDS1 ON ORCL_CLOUD_SQL_KEYWORDS(S_KEYWORD)";
			stmt.execute(sql);

			sql = "TRUNCATE TABLE ORCL_CLOUD_OBJ";
			stmt.execute(sql);

			sql = "TRUNCATE TABLE ORCL_CLOUD_OBJ_COLS";
			stmt.execute(sql);

			// Quotes in the path are doubled because it sits inside an SQL string literal. With no
			// column names passed, CSVREAD reads the first line of the file as the header.
			sql = "insert into ORCL_CLOUD_OBJ ( OWNER, OBJECT_NAME, OBJECT_TYPE )     select *   from CSVREAD( '"
					+ csvFilePath.replace("'", "''")
					+ "', null, null ) ";
			// The select * feeds the CSV columns by position into OWNER, OBJECT_NAME, OBJECT_TYPE,
			// so the file needs exactly those three columns in that order.
			stmt.execute(sql);

			loadSQLKeywords();

			isSetupComplete = true;
		} catch (SQLException e) {
			Application.collectException(e);
			// Logged and rethrown; isSetupComplete stays false because the flag line is skipped.
			throw e;
		} finally {
			// Close errors are only logged so they cannot replace an exception already thrown from
			// the try block.
			try {
				if (stmt != null && !stmt.isClosed())
					stmt.close();
			} catch (SQLException se2) {
				Application.collectException(se2);
			}
		}
	}

	/**
	 * Files shorter than 10 bytes, such as an empty file, are skipped. Here the column names are
	 * passed explicitly, so CSVREAD treats the first line as data; the file written by
	 * pullTableColumnInfoFromCloudIntoLocalDB has no header row.
	 */
	public void loadObjectColumnInfo(String csvFilePath) throws SQLException {
		File objColInfoFile = new File(csvFilePath);
		if (objColInfoFile == null || objColInfoFile.length() < 10)
			return;

		Statement stmt = null;
		try {
			stmt = localDBSchemaConnection.createStatement();

			// Truncating first makes the whole file replace the table, so re-reading a file that
			// only grows does not duplicate rows.
			String sql = "TRUNCATE TABLE ORCL_CLOUD_OBJ_COLS";
			stmt.execute(sql);

			sql = "insert into ORCL_CLOUD_OBJ_COLS ( TABLE_NAME, COLUMN_NAME, DATA_TYPE )     select *   from CSVREAD( '"
					+ csvFilePath.replace("'", "''")
					+ "', 'TABLE_NAME,COLUMN_NAME,DATA_TYPE', null ) ";

			stmt.execute(sql);
		} catch (SQLException e) {
			Application.collectException(e);
			throw e;
		} finally {
			try {
				if (stmt != null && !stmt.isClosed())
					stmt.close();
			} catch (SQLException se2) {
				Application.collectException(se2);
			}
		}
	}

	/**
	 * Each entry becomes one suggestion; "GROUP BY" and "ORDER BY" are single two-word entries.
	 * The entries are concatenated into SQL literals, which holds only while none contains a
	 * quote.
	 */
	private static final String[] SQL_KEYWORDS = { "ACCESS", "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "AUDIT",
			"BETWEEN", "CHAR", "CHECK", "CLUSTER", "COLUMN", "COLUMN_VALUE", "COMMENT", "COMPRESS", "CONNECT", "CREATE",
			"CURRENT", "DATE", "DECIMAL", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "DUAL", "ELSE", "EXCLUSIVE",
			"EXISTS", "FILE", "FLOAT", "FOR", "FROM", "GRANT", "GROUP BY", "HAVING", "IDENTIFIED", "IMMEDIATE", "IN",
			"INCREMENT", "INDEX", "INITIAL", "INSERT", "INTEGER", "INTERSECT", "INTO", "IS",
			"LEVEL", "LIKE", "LOCK", "LONG", "MAXEXTENTS", "MINUS", "MLSLABEL", "MODE", "MODIFY", "NESTED_TABLE_ID",
			"NOAUDIT", "NOCOMPRESS", "NOT", "NOWAIT", "NULL", "NUMBER", "OF", "OFFLINE", "ON", "ONLINE",
			"OPTION", "OR", "ORDER BY", "PCTFREE", "PRIOR", "PUBLIC", "RAW", "RENAME", "RESOURCE", "REVOKE", "ROW",
			"ROWID", "ROWNUM", "ROWS", "SELECT", "SESSION", "SET", "SHARE", "SIZE",
			"SMALLINT", "START", "SUCCESSFUL", "SYNONYM", "SYSDATE", "TABLE", "THEN", "TO", "TRIGGER", "UID", "UNION",
			"UNIQUE", "UPDATE", "USER", "VALIDATE", "VALUES", "VARCHAR", "VARCHAR2", "VIEW", "WHENEVER", "WHERE",
			"WITH" };

	/**
	 * Truncates first so repeated calls do not duplicate keywords. Every row gets the type
	 * 'keyword'.
	 */
	public void loadSQLKeywords() throws SQLException {

		Statement stmt = null;
		try {
			stmt = localDBSchemaConnection.createStatement();

			String sql = "TRUNCATE TABLE ORCL_CLOUD_SQL_KEYWORDS";
			stmt.execute(sql);

			for (String keyword : SQL_KEYWORDS) {
				sql = "insert into ORCL_CLOUD_SQL_KEYWORDS (S_KEYWORD, S_KEYWORD_TYPE) VALUES ( '" + keyword
						+ "', 'keyword')";
				stmt.execute(sql);
			}

		} catch (SQLException e) {
			Application.collectException(e);
			throw e;
		} finally {
			try {
				if (stmt != null && !stmt.isClosed())
					stmt.close();
			} catch (SQLException se2) {
				Application.collectException(se2);
			}
		}
	}

	public void closeLocalDBSchemaConnection() {
		try {
			if (localDBSchemaConnection != null && !localDBSchemaConnection.isClosed()) {
				localDBSchemaConnection.close();
			}
		} catch (SQLException e) {
			Application.collectException(e);
		}
	}

	/**
	 * The keys of bindParameters are 1-based parameter indexes, and each value is bound as a
	 * string; a null map binds nothing. Each row is a LinkedHashMap keyed by getColumnName, so
	 * column order is kept, and every value, counts included, arrives as a String. SQL errors
	 * reach the caller, and the statement is closed in finally.
	 */
	public ArrayList<HashMap> queryDB(String query, HashMap<Integer, String> bindParameters) throws SQLException {
		PreparedStatement stmt = localDBSchemaConnection.prepareStatement(query);
		try {
			if (bindParameters != null) {
				for (Integer paramName : bindParameters.keySet()) {
					stmt.setString(paramName, bindParameters.get(paramName));
				}
			}
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			ArrayList<HashMap> rows = new ArrayList<>();

			while (rs.next()) {
				LinkedHashMap<String, String> row = new LinkedHashMap<>();
				rows.add(row);
				for (int i = 1; i <= columnCount; i++) {
					String colName = rsmd.getColumnName(i);
					String colVal = rs.getString(i);
					row.put(colName, colVal);
				}
			}
			rs.close();
			return rows;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * The names are quoted and joined, so {"emp","o'x"} becomes 'EMP','O''X'. An empty array gives
	 * '' and matches no table. rownum < 50 caps the result at 49 rows. Every result is built as
	 * nullable with scale and precision 0.
	 */
	public ArrayList<LocalDBSchemaColumnMetadata> getColumnList(String[] tableNames, String pattern) {
		Application.logger().debug("LOCAL pattern: " + pattern);
		ArrayList<LocalDBSchemaColumnMetadata> returnList = new ArrayList<>();
		String tableListBind = Stream.of(tableNames)
				.map(name -> name.replace("'", "''"))
				.collect(Collectors.joining("','", "'", "'"));
		if (tableListBind != null)
			tableListBind = tableListBind.toUpperCase();
		String query = "SELECT DISTINCT upper(TABLE_NAME) TABLE_NAME, upper(COLUMN_NAME) COLUMN_NAME, upper(DATA_TYPE) DATA_TYPE FROM ORCL_CLOUD_OBJ_COLS WHERE UPPER(TABLE_NAME) IN ( "+tableListBind.toUpperCase()+") and (COLUMN_NAME LIKE UPPER(?) OR COLUMN_NAME LIKE UPPER(?))  and rownum < 50 ORDER BY upper(TABLE_NAME),  upper(COLUMN_NAME)";
		// Puts % after each character: "abc" becomes "a%b%c%". Bind 2 ("%a%b%c%%") then matches
		// those letters in order with gaps, while bind 1 ("%abc%") needs them side by side.
		String pattern2 = pattern.replaceAll("(.)", "$1%");
		Application.logger().debug("pattern3: " + pattern2);

		HashMap<Integer, String> bindParameters = new HashMap<>();
		bindParameters.put(new Integer(1), "%"+pattern+"%");
		bindParameters.put(new Integer(2), "%"+pattern2+"%");
		try {
			ArrayList<HashMap> rows = queryDB(query, bindParameters);
			if (rows != null) {
				for (HashMap row : rows) {
					String tblName = (String) row.get("TABLE_NAME");
					String colName = (String) row.get("COLUMN_NAME");
					String dataType = (String) row.get("DATA_TYPE");
					LocalDBSchemaColumnMetadata obj = new LocalDBSchemaColumnMetadata(tblName, colName, dataType, true,
							0, 0);
					returnList.add(obj);
				}
			}
		} catch (SQLException e) {
			// Errors are logged and whatever was gathered so far is returned, possibly an empty
			// list.
			Application.collectException(e);
		}
		return returnList;
	}

	/**
	 * A name counts as missing when no cached TABLE_NAME equals it ignoring case, and it is
	 * returned in the caller's original case. If the query fails, the existing list stays empty
	 * and every name is reported missing.
	 */
	public ArrayList<String> getMissingColumnInfoTableList(String[] tableNames) {
		ArrayList<String> missingTableList = new ArrayList<>();
		ArrayList<String> existingTableList = new ArrayList<>();
		String tableListBind = Stream.of(tableNames).map(name -> name.replace("'", "''"))
				.collect(Collectors.joining("','", "'", "'"));

		String query = "SELECT DISTINCT TABLE_NAME FROM ORCL_CLOUD_OBJ_COLS WHERE " + "UPPER(TABLE_NAME) IN ( "
				+ tableListBind.toUpperCase() + ")";

		try {
			ArrayList<HashMap> rows = queryDB(query, null);
			if (rows != null) {
				for (HashMap row : rows) {
					String tblName = (String) row.get("TABLE_NAME");
					existingTableList.add(tblName.toUpperCase());
				}
			}
		} catch (SQLException e) {
			Application.collectException(e);
		}

		for (String tableName : tableNames) {
			if (!existingTableList.contains(tableName.toUpperCase())) {
				missingTableList.add(tableName);
			}
		}

		return missingTableList;
	}

	/**
	 * Logs the cached column count for each table at debug level.
	 */
	public void printcolumnObjectNames() {
		String query = "SELECT TABLE_NAME, count(1) CNT FROM ORCL_CLOUD_OBJ_COLS group by TABLE_NAME ";

		try {
			ArrayList<HashMap> rows = queryDB(query, null);
			if (rows != null) {
				for (HashMap row : rows) {
					String tblName = (String) row.get("TABLE_NAME");
					String colCount = (String) row.get("CNT");
					Application.logger().debug("Table " + tblName + "   ==> " + colCount);
				}
			}
		} catch (SQLException e) {
			Application.collectException(e);
		}
	}

	/**
	 * Each UNION branch tags its matches with a rank: 10 prefix, 20 word initials, 25 keyword
	 * containing the pattern, 30 name containing it, 40 characters in order. Each branch is capped
	 * at 50 by ROWNUM. The outer query keeps a row only at the lowest rank found for its owner and
	 * name, then orders by rank and name with LIMIT 50.
	 */
	public ArrayList<SQLObject> getObjectList(String pattern) {
		Application.logger().debug("getObjectList: LOCAL pattern: " + pattern);
		String patternEachWordInitials = null;

		ArrayList<SQLObject> objectList = new ArrayList<>();
		// Traced for "ab": each character becomes \_ plus the character plus %, giving "\_a%\_b%".
		// Dropping the first two characters gives "a%\_b%". This matches names like ACCT_BAL, and
		// \_ is a literal underscore in H2 LIKE. For longer patterns bind 2 stays null, and LIKE
		// NULL matches nothing.
		if (pattern != null && pattern.length() <= 5) {
			patternEachWordInitials = pattern.replaceAll("%", "");
			patternEachWordInitials = patternEachWordInitials.replaceAll("(.)", "\\\\_$1%");
			patternEachWordInitials = patternEachWordInitials.substring(Math.min(2, patternEachWordInitials.length()));
			Application.logger().debug("pattern2: " + patternEachWordInitials);
		}

		// pattern must be non-null here, because it is dereferenced even when the initials step
		// was skipped.
		String patternEachCharacter = pattern.replaceAll("(.)", "$1%");
		Application.logger().debug("pattern3: " + patternEachCharacter);

		String query = "WITH TAB_NAMES AS (\n" +
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, 10 RNK FROM orcl_cloud_obj WHERE OBJECT_NAME LIKE UPPER(?) AND ROWNUM <= 50\n"
				+
				" UNION \n" +
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, 20 RNK FROM orcl_cloud_obj WHERE OBJECT_NAME LIKE UPPER(?) AND ROWNUM <= 50\n"
				+
				" UNION \n" +
				"SELECT 'Query' OWNER, S_KEYWORD OBJECT_NAME, S_KEYWORD_TYPE OBJECT_TYPE, 25 RNK FROM ORCL_CLOUD_SQL_KEYWORDS WHERE S_KEYWORD LIKE UPPER(?) AND ROWNUM <= 50\n"
				+
				" UNION \n" +
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, 30 RNK FROM orcl_cloud_obj WHERE OBJECT_NAME LIKE UPPER(?) AND ROWNUM <= 50\n"
				+
				" UNION \n" +
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, 40 RNK FROM orcl_cloud_obj WHERE OBJECT_NAME LIKE UPPER(?) AND ROWNUM <= 50\n"
				+
				" )  \n" +
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, RNK FROM tab_names x\n" +
				"WHERE  X.RNK = (SELECT MIN(X2.RNK) FROM TAB_NAMES X2 WHERE X2.OWNER = X.OWNER AND X2.OBJECT_NAME = X.OBJECT_NAME AND X2.OBJECT_TYPE = OBJECT_TYPE)\n"
				+
				"ORDER BY RNK, OBJECT_NAME " +
				"LIMIT 50";

		HashMap<Integer, String> bindParameters = new HashMap<>();
		// The bind order follows the ? order of the five UNION branches.
		bindParameters.put(new Integer(1), pattern + "%");
		bindParameters.put(new Integer(2), patternEachWordInitials == null ? null : patternEachWordInitials + "%");
		bindParameters.put(new Integer(3), "%" + pattern + "%");
		bindParameters.put(new Integer(4), "%" + pattern + "%");
		bindParameters.put(new Integer(5), "%" + patternEachCharacter + "%");

		try {
			ArrayList<HashMap> rows = queryDB(query, bindParameters);
			if (rows != null) {
				for (HashMap row : rows) {
					// OWNER and RNK are read but dropped; only the type text, mapped through
					// SQLObjectType.fromSQLText, and the name are kept.
					SQLObject sqlObject = new SQLObject(
							SQLObjectType.fromSQLText((String) row.get("OBJECT_TYPE")), (String) row.get("OBJECT_NAME"));
					objectList.add(sqlObject);
				}
			}
		} catch (SQLException e) {
			Application.collectException(e);
		}
		return objectList;
	}

	public boolean isSetupComplete() {
		return isSetupComplete;
	}

	/**
	 * The table list is sent as one quoted, upper-case string, for example ["emp","dept"] becomes
	 * 'EMP','DEPT'. Each result row supplies table, column and type in positions 1 to 3. Every
	 * error is logged and not thrown.
	 */
	public void pullTableColumnInfoFromCloudIntoLocalDB(ArrayList<String> missingTableList, DBConnection connection) {
		BaseBIPreparedStatement stmt = connection.getBIConnection().prepareMetadataStatement();
		stmt.setFetchSize(1000);
		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);

		BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE,
				BIReportEntityTypes.QDESC_QUERY_MULTIPLE.name(), false);
		biReportParameterList.add(biReportParameter);
		String tableListStr = "";
		for (String tableName : missingTableList) {
			if (tableListStr.length() > 0)
				tableListStr += ",";
			tableListStr += "'" + tableName.toUpperCase() + "'";
		}
		biReportParameter = new BIReportParameter(BIReportParameterNames.TABLE_NAME, tableListStr, false);
		biReportParameterList.add(biReportParameter);
		XMLTableResultSet rs = null;

		try {
			rs = stmt.executeQuery();

			List<String[]> data = new ArrayList<>();
			while (rs.next()) {
				String tableName = rs.getString(1);
				String columnName = rs.getString(2);
				String dataType = rs.getString(3);

				data.add(new String[] { tableName, columnName, dataType });
			}

			// Opened in append mode, so columns from earlier pulls stay in the file. The reload
			// below truncates the table and re-reads the whole file.
			FileWriter mFileWriter = new FileWriter(SQLFileUtils.getFile("cmnr_obj_col_info.csv").getAbsolutePath(), true);
			CSVWriter mCsvWriter = new CSVWriter(mFileWriter);
			mCsvWriter.writeAll(data);
			mCsvWriter.close();

			// Load the collected column info into the local schema
			loadObjectColumnInfo(SQLFileUtils.getFile("cmnr_obj_col_info.csv").getAbsolutePath());
		} catch (BISQLException e) {
			Application.collectException(e);
		} catch (IOException e) {
			Application.collectException(e);
		} catch (SQLException e1) {
			Application.collectException(e1);
		}
	}
}
