/*
 * Opens a session against the reporting server, waits for local database setup, submits a
 * LOAD_LOCAL_DB job through SchJobManager and polls the job until SUCCESS. It then checks that
 * exactly one row with the job's constant owner is loaded and that no entry named OBJECT_NAME
 * appears in the object list.
 */
package com.calvevik.apps.tools.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.localdb.LocalDBObjectManager;
import com.calvevik.apps.tools.scheduler.SchJobManager;
import com.calvevik.apps.tools.scheduler.SchJobParamType;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ReportFormatType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchJobType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;

import java.util.HashMap;

import org.junit.Test;

/**
 * A scheduled LOAD_LOCAL_DB job against the reporting-server stand-in: its export is downloaded
 * and loaded into the local database.
 */
public class ScheduleServiceHelperTest {

	@Test
	public void loadLocalDbJobLoadsTheExportedObjects() throws Exception {
		// try-with-resources closes the session even when an assertion fails.
		try (StandInSession session = new StandInSession("load-local-db")) {
			// One 90-second deadline covers both the setup wait and the job wait.
			long end = System.currentTimeMillis() + 90000;
			// Polls every 200 ms and stops at the deadline even if setup has not completed; the
			// following assertions then decide the outcome.
			while (!LocalDBObjectManager.getInstance().isSetupComplete() && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			// The object file's header line is not loaded as an object, neither on connecting nor by the job.
			assertTrue(LocalDBObjectManager.getInstance().getObjectList("OBJ").stream().noneMatch(o -> "OBJECT_NAME".equals(o.getName())));
			HashMap<SchJobParamType, Object> params = new HashMap<SchJobParamType, Object>();
			params.put(SchJobParamType.SCH_JOB_TYPE, SchJobType.LOAD_LOCAL_DB);
			params.put(SchJobParamType.SCH_JOB_NAME, "objects");
			// The constant 'LOADED' as owner lets the loaded row be told apart from existing
			// objects in the check below.
			params.put(SchJobParamType.REPORT_QUERY,
					"select 'LOADED' owner, object_name, object_type from all_objects where object_name = 'DEPARTMENTS'");
			params.put(SchJobParamType.REPORT_EXPORT_FORMAT, ReportFormatType.CSV);
			// The connection pool comes from the session's frame; the scheduled job is taken from
			// the returned context object so its status can be polled.
			ScheduledJob job = SchJobManager.submitJob(params, session.frame.getConnectionPool(), StandInSession.HOST,
					StandInSession.USER, StandInSession.PASSWORD).getContextObject().getScheduledJob();
			// The executor takes the job up on its passes.
			while (job.getSchStatus() != SchStatus.SUCCESS) {
				// Fails right away on ERROR or when the deadline passes, putting the status and
				// error message into the failure text.
				assertTrue("job " + job.getSchStatus() + " " + job.getSchErrorMessage(),
						job.getSchStatus() != SchStatus.ERROR && System.currentTimeMillis() < end);
				Thread.sleep(500);
			}
			// Exactly one row with OWNER 'LOADED' is expected, matching the single object the
			// query filters on.
			assertEquals(1, LocalDBObjectManager.getInstance()
					.queryDB("SELECT OBJECT_NAME FROM ORCL_CLOUD_OBJ WHERE OWNER = 'LOADED'", null).size());
			// Repeats the header-line check after the job's load.
			assertTrue(LocalDBObjectManager.getInstance().getObjectList("OBJ").stream().noneMatch(o -> "OBJECT_NAME".equals(o.getName())));
		}
	}
}
