/*
 * For sessions at connection level, replaces the first connection's identifier with the alias of
 * the saved connection whose server host matches it. Sessions come from SessionLoader and saved
 * connections from the window's connection pool, matched through ConnectionsHelper. Only sessions
 * that found a match are written back; the rest stay untouched.
 */
package com.calvevik.apps.tools.sqlshell.migration;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;
import com.calvevik.apps.tools.sqlshell.ui.state.Connection;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;

import java.util.ArrayList;

public class UpgradeSessions implements RunOnceTask {

	@Override
    public void doOnce(CloudMiner theCloudMiner) {
		// Load all sessions
	    SessionLoader utils = new SessionLoader();
	    ArrayList<Session> allSession = utils.getAllSessions();
	    
	    for (Session session : allSession) {
	    	// With connection level, change the connect identifier to the connect alias
	    	if (session.getSessionLevel() == SessionLevel.CONNECTION && !session.getConnection().isEmpty()) {
	    		// Only the session's first connection is migrated; a session without one is skipped.
	    		Connection conn = session.getConnection().get(0);
	    		String cIdentifier = conn.getConnectIdentifier();
	    		// Two Connection classes meet here: the session's state Connection is imported, so
	    		// the saved connection type from ui.connections needs its full name.
	    		com.calvevik.apps.tools.sqlshell.ui.connections.Connection connection = ConnectionsHelper.getConnectionByServerHost(cIdentifier, theCloudMiner.getConnectionPool().getSavedConnections());
	    		if (connection != null) {
	    			conn.setConnectIdentifier(connection.getAlias());
	    			utils.saveSession(session);
	    		}
	    	}
	    }
    }

	@Override
    public String getName() {
	    return "Upgrade saved sessions";
    }

	@Override
    public String getFromVersion() {
	    // RunOnce skips this task when comparing the stored settings version with this value
	    // yields 1.
	    return "4.1.0";
    }

}
