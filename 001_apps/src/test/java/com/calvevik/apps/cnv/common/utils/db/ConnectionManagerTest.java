/*
 * Checks the JDBC URLs ConnectionManager builds from a type name: an in-memory H2 database in
 * Oracle mode, which is also opened and queried, and an Oracle thin URL taken from a connection
 * definition.
 */
package com.calvevik.apps.cnv.common.utils.db;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;

import org.junit.Test;

public class ConnectionManagerTest {

	@Test
	public void connectionTypeFromTheConfigurationOpensAConnection() throws Exception {
		ConnectionManager manager = new ConnectionManager("h2", "mem:connection-manager-test", "sa", "");
		try {
			assertEquals("jdbc:h2:mem:connection-manager-test;MODE=Oracle", manager.getConnectString());
			// Running a query on the manager's own connection shows the URL actually works.
			ResultSet rs = manager.getConnection().createStatement().executeQuery("select 1 from dual");
			rs.next();
			assertEquals(1, rs.getInt(1));
		} finally {
			// Stopping in finally releases the in-memory database even when an assertion fails.
			manager.stop();
		}
		ConnectionDefinition definition = new ConnectionDefinition("local", "scott", "tiger", null, "orclpdb", "dbhost", "1521");
		// No connection is asked for here, so no database server is needed; only the URL text is
		// compared.
		assertEquals("jdbc:oracle:thin:@dbhost:1521:orclpdb", new ConnectionManager("oracle", definition).getConnectString());
	}
}
