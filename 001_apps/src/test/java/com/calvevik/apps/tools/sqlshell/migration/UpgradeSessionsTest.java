/*
 * Saves three connection-level sessions, only the middle one holding a connection, then runs
 * UpgradeSessions.doOnce on a main frame whose saved connections include one with the alias prod.
 * The session whose connection identifier equals the saved connection's host must come back with
 * that alias as its identifier. The two sessions with no connection must not stop the run.
 */
package com.calvevik.apps.tools.sqlshell.migration;

import static org.junit.Assert.assertEquals;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.state.Connection;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;

import org.junit.Test;

public class UpgradeSessionsTest {

	/**
	 * Builds a connection-level session; a null host leaves its connection list empty.
	 */
	private static Session session(String id, String host) {
		Session session = new Session();
		session.setSessionId(id);
		session.setSessionLevel(SessionLevel.CONNECTION);
		if (host != null) {
			Connection connection = new Connection();
			connection.setUsername("scott");
			connection.setPassword("tiger");
			connection.setConnectionName("c");
			connection.setConnectIdentifier(host);
			session.getConnection().add(connection);
		}
		return session;
	}

	@Test
	public void connectionSessionsTakeTheSavedAliasAndOnesWithoutConnectionsAreSkipped() throws Exception {
		ShellTestSupport.userDir("upgrade-sessions");
		CloudMiner frame = ShellTestSupport.mainFrame();
		try {
			com.calvevik.apps.tools.sqlshell.ui.connections.Connection saved = new com.calvevik.apps.tools.sqlshell.ui.connections.Connection();
			saved.setAlias("prod");
			saved.setHost("reports.example.test");
			frame.getConnectionPool().getSavedConnections().getConnection().add(saved);
			SQLFileUtils.getFile("sessions").mkdirs();
			SessionLoader loader = new SessionLoader();
			for (Session s : new Session[] { session("a", null), session("b", "reports.example.test"), session("c", null) }) {
				loader.saveSession(s);
			}
			// Sessions a and c, saved on either side of b, have no connection, so reaching the
			// assertion on b shows the upgrade got past them.
			new UpgradeSessions().doOnce(frame);
			assertEquals("prod", loader.getSession("b").getConnection().get(0).getConnectIdentifier());
		} finally {
			// The frame is disposed on the event thread even when the assertion fails.
			ShellTestSupport.onEdt(() -> {
				frame.dispose();
				return null;
			});
		}
	}
}
