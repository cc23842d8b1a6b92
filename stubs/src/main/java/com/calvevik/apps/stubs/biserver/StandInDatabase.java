// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The database behind it: an in-memory H2 database in Oracle mode, seeded with a small application
 * schema (FUSION) and the Oracle dictionary views (SYS) from the resources beside this class. Every
 * query runs on its own connection with FUSION as current schema and FUSION, SYS, PUBLIC as search
 * path.
 */
public class StandInDatabase implements Closeable {

	private static final AtomicInteger INSTANCES = new AtomicInteger();
	public static final String SCHEMA = "FUSION";

	/**
	 * Stored code: name, type, resource holding its source.
	 */
	private static final String[][] STORED_CODE = {
			{ "EMP_API", "PACKAGE", "EMP_API.pks" },
			{ "EMP_API", "PACKAGE BODY", "EMP_API.pkb" },
			{ "RAISE_SALARY", "PROCEDURE", "RAISE_SALARY.prc" } };

	private final String url;
	private final Connection keeper;

	public StandInDatabase() throws SQLException, IOException {
		url = "jdbc:h2:mem:biserver" + INSTANCES.incrementAndGet() + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH";
		keeper = DriverManager.getConnection(url, SCHEMA, "");
		runScript(keeper, "dictionary.sql");
		runScript(keeper, "seed.sql");
		try (PreparedStatement insert = keeper.prepareStatement("INSERT INTO SYS.SOURCE$ VALUES (?, ?, ?, ?, ?)")) {
			for (String[] code : STORED_CODE) {
				String[] lines = resource(code[2]).split("(?<=\n)");
				for (int i = 0; i < lines.length; i++) {
					insert.setString(1, SCHEMA);
					insert.setString(2, code[0]);
					insert.setString(3, code[1]);
					insert.setInt(4, i + 1);
					insert.setString(5, lines[i]);
					insert.executeUpdate();
				}
			}
		}
	}

	/**
	 * Runs one query with its named binds (:NAME, looked up in upper case; a missing one is NULL)
	 * in a session of the given time zone.
	 */
	public QueryResult query(String sql, Map<String, Object> binds, ZoneId zone) throws SQLException {
		try (Connection connection = DriverManager.getConnection(url, SCHEMA, "")) {
			try (Statement statement = connection.createStatement()) {
				statement.execute("SET SCHEMA " + SCHEMA);
				statement.execute("SET SCHEMA_SEARCH_PATH " + SCHEMA + ", SYS, PUBLIC");
				statement.execute("SET TIME ZONE '" + zone.getId() + "'");
			}
			SqlText.Binds parsed = SqlText.parseBinds(HierarchicalQueries.translate(sql, connection));
			try (PreparedStatement statement = connection.prepareStatement(parsed.sql)) {
				for (int i = 0; i < parsed.names.size(); i++) {
					Object value = binds.get(parsed.names.get(i));
					if (value == null) {
						statement.setNull(i + 1, Types.VARCHAR);
					} else {
						statement.setObject(i + 1, value);
					}
				}
				try (ResultSet resultSet = statement.executeQuery()) {
					return read(resultSet);
				}
			}
		}
	}

	private static QueryResult read(ResultSet resultSet) throws SQLException {
		QueryResult result = new QueryResult();
		ResultSetMetaData metaData = resultSet.getMetaData();
		int count = metaData.getColumnCount();
		for (int i = 1; i <= count; i++) {
			result.getColumns().add(metaData.getColumnLabel(i));
		}
		while (resultSet.next()) {
			Object[] row = new Object[count];
			for (int i = 1; i <= count; i++) {
				switch (metaData.getColumnType(i)) {
				case Types.DATE:
					row[i - 1] = resultSet.getObject(i, LocalDate.class);
					break;
				case Types.TIMESTAMP:
					row[i - 1] = resultSet.getObject(i, LocalDateTime.class);
					break;
				case Types.TIMESTAMP_WITH_TIMEZONE:
					row[i - 1] = resultSet.getObject(i, OffsetDateTime.class);
					break;
				case Types.CLOB:
					Clob clob = resultSet.getClob(i);
					row[i - 1] = clob == null ? null : clob.getSubString(1, (int) clob.length());
					break;
				default:
					row[i - 1] = resultSet.getObject(i);
				}
			}
			result.getRows().add(row);
		}
		return result;
	}

	private static void runScript(Connection connection, String name) throws IOException, SQLException {
		try (Statement statement = connection.createStatement()) {
			for (String sql : resource(name).split("(?m)^/\\s*$")) {
				String withoutComments = sql.replaceAll("(?m)^--.*$", "").trim();
				if (!withoutComments.isEmpty()) {
					statement.execute(withoutComments);
				}
			}
		}
	}

	private static String resource(String name) throws IOException {
		try (InputStream in = StandInDatabase.class.getResourceAsStream(name)) {
			if (in == null) {
				throw new IOException("Missing resource " + name);
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Override
	public void close() throws IOException {
		try {
			keeper.close();
		} catch (SQLException e) {
			throw new IOException(e);
		}
	}
}
