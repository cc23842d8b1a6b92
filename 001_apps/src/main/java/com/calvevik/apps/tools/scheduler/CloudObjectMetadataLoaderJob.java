package com.calvevik.apps.tools.scheduler;

import com.calvevik.apps.tools.localdb.LocalDBObjectManager;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ReportState;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;

import java.sql.SQLException;

/**
 * Runs the bulk export as a child job, then loads the downloaded CSV into the local database.
 */
public class CloudObjectMetadataLoaderJob extends BulkDataExporterJob {

	public CloudObjectMetadataLoaderJob(BIConnection biConnection, SchJobContextObject schJobContextObject,
			String podPassword) {
		super(biConnection, schJobContextObject, podPassword);
	}

	@Override
	public String run(boolean isChildJob) {

		this.startJob(isChildJob);

		// Passing true leaves start and stop to this class. The status is still RUNNING when the
		// export reaches COMPLETE.
		super.run(true);

		if (this.getSchStatus() == SchStatus.RUNNING
				&& ReportState.COMPLETE == this.getContextObject().getReportState()) {

			LocalDBObjectManager localDBObjectManager = this.getContextObject().getDbConnectionPool().getLocalDBObjectManager();

			try {
				localDBObjectManager
						.loadObjectInfo(this.getContextObject().getScheduledJob().getReportOutputFilePath());
			} catch (SQLException e) {
				this.stopJob(false,
						"Error while loading csv file to local db.. See application log for more error details...");
			}

		}

		// This does nothing if an earlier step set ERROR, because stopJob only closes RUNNING
		// jobs. An export not yet COMPLETE stays RUNNING, so the executor's next pass goes on.
		if (ReportState.COMPLETE == this.getContextObject().getReportState()) {
			this.stopJob(true, null);
		}

		return this.getRunId();
	}

}
