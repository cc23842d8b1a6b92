/*
 * Starts a ReportingServerStandIn on a free port with one user, points BIWebServiceHelper at it
 * over plain http through system properties, and uses a new temporary folder as the user
 * directory. Each test logs in for one connection type, builds the connection with
 * BIConnectionFactory, configures it, and runs a single query selected by key. The server is
 * closed once, after all the tests.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.stubs.biserver.ReportingServerStandIn;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BIWebServiceHelper;
import com.calvevik.apps.tools.service.SecuredProxyServiceHelper;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each connection type connects to the reporting-server stand-in and runs a query, starting
 * behind the licence check with the session the connect dialog's service gets at login.
 */
public class BIConnectionsTest {

	private static final String QUERY = "SELECT LAST_NAME FROM FUSION.EMPLOYEES WHERE EMPLOYEE_ID = 100";

	private static ReportingServerStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty(SQLFileUtils.USER_DIR_PROPERTY, Files.createTempDirectory("bi-conn").toString());
		// Port 0 lets the system pick a free port; getPort reads the real one back for the port
		// property and the proxy URL.
		server = ReportingServerStandIn.start(0, Collections.singletonMap("alice", "secret"));
		System.setProperty(BIWebServiceHelper.POD_SCHEME_PROPERTY, "http");
		System.setProperty(BIWebServiceHelper.POD_PORT_PROPERTY, String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	/**
	 * What DBConnection.connect does with the session, then a query.
	 */
	private static BIConnection connectAndQuery(ConnectionType type, BIPSession session) throws Exception {
		BIConnection biConnection = BIConnectionFactory.createConnection(type, session);
		biConnection.configure();
		XMLTableResultSet rs = biConnection.prepareStatement(QUERY).executeQuery();
		// Only the first row is read; the query selects one employee by key.
		assertTrue(rs.next());
		assertEquals("Berg", rs.getString(1));
		return biConnection;
	}

	@Test
	public void directConnectQueryAndLogout() throws Exception {
		BIPSession session = SecurityServiceHelper.login("alice", "secret", "localhost");
		assertTrue(SecurityServiceHelper.isValidPodURL("localhost"));
		// close must report success, and the session's token must be null afterwards.
		assertTrue(connectAndQuery(ConnectionType.DIRECT, session).close());
		assertNull(session.getBipSessionToken());
	}

	@Test
	public void ssoConnectAndQuery() throws Exception {
		// The sign-in page's bearer token: one the stand-in issued.
		String token = SecurityServiceHelper.login("alice", "secret", "localhost").getBipSessionToken();
		// The SSO session is built from the user name and a token from a separate direct login,
		// with no password.
		connectAndQuery(ConnectionType.SSO, new BIPSession("alice", token, "localhost"));
	}

	@Test
	public void securedProxyConnectAndQuery() throws Exception {
		String host = "http://localhost:" + server.getPort();
		// The proxy is asked for its pod codes, and the first one is used for the login.
		String podCode = SecuredProxyServiceHelper.getPodList(host).get(0);
		connectAndQuery(ConnectionType.SECURED_PROXY, SecuredProxyServiceHelper.login("alice", "secret", host, podCode));
	}
}
