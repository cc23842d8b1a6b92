package com.calvevik.apps.tools.sqlshell.ui;

import com.calvevik.apps.stubs.biserver.ReportingServerStandIn;
import com.calvevik.apps.tools.service.BIWebServiceHelper;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionFrame;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionType;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.util.Collections;

import javax.swing.JInternalFrame;

/**
 * The reporting-server stand-in on a free port of this machine, the main frame, and one
 * connection to the stand-in made the way the New Connection dialog makes it (log in, connect,
 * add to the pool).
 */
public class StandInSession implements AutoCloseable {
	public static final String USER = "scott";
	public static final String PASSWORD = "tiger";
	public static final String HOST = "localhost";
	public static final String NAME = "stand-in";

	public final ReportingServerStandIn server;
	public final CloudMiner frame;
	public final DBConnection connection;

	public StandInSession(String prefix) throws Exception {
		server = ReportingServerStandIn.start(0, Collections.singletonMap(USER, PASSWORD));
		System.setProperty(BIWebServiceHelper.POD_SCHEME_PROPERTY, "http");
		System.setProperty(BIWebServiceHelper.POD_PORT_PROPERTY, String.valueOf(server.getPort()));
		ShellTestSupport.userDir(prefix);
		frame = ShellTestSupport.mainFrame();
		connection = ShellTestSupport.onEdt(() -> {
			// The saved connection (Manage Connections) the New Connection dialog picks.
			Connection saved = new Connection();
			saved.setAlias(NAME);
			saved.setHost(HOST);
			saved.setConnectionType(ConnectionType.DIRECT);
			frame.getConnectionPool().getSavedConnections().getConnection().add(saved);
			DBConnection c = new DBConnection(USER, PASSWORD, HOST, NAME, frame.getConnectionPool());
			c.connect(SecurityServiceHelper.login(USER, PASSWORD, HOST));
			frame.getConnectionPool().addDBConnection(c);
			return c;
		});
	}

	/**
	 * Database > New SQL Worksheet on the connection; the new sheet is the connection's last frame.
	 */
	public SQLWorkSheet newWorksheet() throws Exception {
		return ShellTestSupport.onEdt(() -> {
			connection.getActionMap().get("New SQL Worksheet").actionPerformed(null);
			DBConnectionFrame last = connection.getFrames().get(connection.getFrames().size() - 1);
			return (SQLWorkSheet) last;
		});
	}

	public JInternalFrame[] openFrames() throws Exception {
		return ShellTestSupport.onEdt(() -> frame.getDesktopPane().getAllFrames());
	}

	@Override
	public void close() throws Exception {
		ShellTestSupport.onEdt(() -> {
			frame.dispose();
			return null;
		});
		server.close();
	}
}
