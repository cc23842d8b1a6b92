/*
 * A scheduler job that, when run, walks each connection in the context's pool. It fires the
 * "Connect" action of every connected one whose BI connection has been idle longer than the limit,
 * then stops itself and returns its run id.
 */
package com.calvevik.apps.tools.scheduler;

import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SessionManagementSchedulerJob extends BaseSchedulerJob {

	public SessionManagementSchedulerJob(BIConnection biConnection, SchJobContextObject schJobContextObject,
			String password) {
		super(biConnection, schJobContextObject, password);
	}

	@Override
	public String run(boolean isChildJob) {
		startJob(isChildJob);

		// Idle time is truncated to whole minutes and must exceed this limit. So 30 min 59 s
		// counts as 30 and the connection is left alone, while 31 min triggers the action.
		long maxInactivityTime = 30; //Minutes

		DBConnectionPool dbConnectionPool = schContextObject.getDbConnectionPool();
		for (DBConnection dbConnection : dbConnectionPool.getConnections()) {
			if (dbConnection.isConnected()) {
				BIConnection biConnection = dbConnection.getBIConnection();
				Date lastAccessedTimestamp = biConnection.getLastAccessedTimeStamp();
				// A connection not used since it connected has no timestamp yet.
				if (lastAccessedTimestamp == null) {
					continue;
				}
				Date currentTimestamp = new Date();
				long diff = currentTimestamp.getTime() - lastAccessedTimestamp.getTime();
				long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);

				if (diffMinutes > maxInactivityTime) {
					// The action is looked up under the key "Connect" in the connection's action
					// map and invoked with a null event.
					dbConnection.getActionMap().get("Connect").actionPerformed(null);
				}
			}
		}

		// Reached after the scan whether or not any connection was acted on.
		stopJob(true, null);

		return getRunId();

	}

}
