/*
 * Runs SQLCursor against in-memory H2 databases in Oracle mode. The tests cover binding named
 * parameters, iterating the rows, and the count of fetched rows. They also cover queries built
 * from a table, a column list and an optional condition, and a parameter name inside a string
 * literal that must stay text.
 */
package com.calvevik.apps.cnv.common.utils.db.query;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

public class SQLCursorTest {

	@Test
	public void cursorBindsParametersAndReturnsRows() throws Exception {
		// Each test uses its own database name, so the two emp tables never meet.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:sql-cursor-test;MODE=Oracle", "sa", "")) {
			connection.createStatement().execute("create table emp (id number(5), name varchar2(20))");
			connection.createStatement().execute("insert into emp values (1, 'KING'), (2, 'FORD'), (3, 'SCOTT')");

			// With low = 2, rows 2 and 3 pass the id test; FORD is then excluded, leaving only "3
			// SCOTT;" and a fetched count of 1.
			SQLCursor cursor = SQLCursor.create("select id, name from emp where id >= :low and name <> :name order by id");
			cursor.setBindParam("low", 2);
			cursor.setBindParam("name", "FORD");
			cursor.execute(connection);

			StringBuilder rows = new StringBuilder();
			for (Row row : cursor) {
				rows.append(row.getColumn(0).intValue()).append(' ').append(row.getColumn(1).stringValue()).append(';');
			}
			assertEquals("3 SCOTT;", rows.toString());
			assertEquals(1, cursor.getFetchedRowCount());
			cursor.close();

			// Columns come back in the order given, so column 0 is name; id < 2 leaves only KING,
			// and the following nextRow returns null.
			SQLCursor byTable = SQLCursor.create("emp", new String[] {"name", "id"}, "id < :high");
			byTable.setBindParam("high", 2);
			byTable.execute(connection);
			assertEquals("KING", byTable.nextRow().getColumn(0).stringValue());
			assertEquals(null, byTable.nextRow());
			// With no condition every row is returned, three in all.
			SQLCursor allRows = SQLCursor.create("emp", new String[] {"id"});
			allRows.execute(connection);
			int count = 0;
			for (Row row : allRows) {
				count++;
			}
			assertEquals(3, count);
		}
	}

	@Test
	public void parameterNameInsideLiteralIsNotReplaced() throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:sql-cursor-literal;MODE=Oracle", "sa", "")) {
			connection.createStatement().execute("create table emp (id number(5), name varchar2(20))");
			// The row whose name is literally ':low' shows whether quoted text is taken for a
			// parameter.
			connection.createStatement().execute("insert into emp values (1, 'KING'), (2, ':low')");

			// Only the second ':low' is bound: the row named ':low' (id 2) is excluded by the
			// literal test, so id 1 is the single result.
			SQLCursor cursor = SQLCursor.create("select id from emp where name <> ':low' and id >= :low");
			cursor.setBindParam("low", 1);
			cursor.execute(connection);

			assertEquals(1, cursor.nextRow().getColumn(0).intValue());
			assertEquals(null, cursor.nextRow());
			cursor.close();
		}
	}
}
