/*
 * Queues scheduler jobs. submitJob reads the job type and name from the parameter map, makes sure
 * the pool holds a BI connection for the host, and fills a ScheduledJob record with status,
 * submission time and connection details. createSchedulerJob then picks one of three prepare
 * methods by job type; each fills report fields in the record and wraps the record, with the pool,
 * in a concrete job object. The record is appended to the pool's scheduled-job list and saved. The
 * password and the job are then stored in the manager instance that the pool returns from
 * getSchJobManager, and nothing here starts the job.
 */
package com.calvevik.apps.tools.scheduler;

import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ReportFormatType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchJobType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.UUID;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class SchJobManager {

	// run ID vs job object
	HashMap<String, BaseSchedulerJob> activeJobs = new HashMap<>();
	
	/**
	 * Passwords keyed first by upper-cased host name, then by upper-cased user name;
	 * addInMemoryPassword fills it and getInMemoryPodPassword reads it.
	 */
	HashMap<String, HashMap<String, String>> inMemoryPasswordMap = new HashMap<>();

	/**
	 * Steps to Queue a JOB
	 */

	public static BaseSchedulerJob submitJob(HashMap<SchJobParamType, Object> params,
			DBConnectionPool dbConnectionPool, String serverHostName, String username, String password) {
		BaseSchedulerJob baseSchedulerJob = null;
		String errorMessage = null;
		SchStatus jobStatus = SchStatus.NOT_STARTED;
		// Both values are cast from the untyped map, so a missing key gives null and a value of
		// another type throws ClassCastException here.
		SchJobType schJobType = (SchJobType) params.get(SchJobParamType.SCH_JOB_TYPE);
		String schJobName = (String) params.get(SchJobParamType.SCH_JOB_NAME);
		// get handle to BI Connection
		boolean flag = dbConnectionPool.initializeSchBIConnection(serverHostName, username, password);
		// A failed initialisation is only an error when the pool also has no connection for the
		// host; otherwise the existing connection is reused and the status stays NOT_STARTED.
		if (!flag && dbConnectionPool.getSchBIConnection(serverHostName) == null) {
			errorMessage = "Error in getting handle to BI Connection... Skipping the schdeluding of this job..";
			jobStatus = SchStatus.ERROR;
		}
		
		// In the error case this is null, and the record is still saved and registered below,
		// carrying status ERROR and the message.
		BIConnection schBiConnection = dbConnectionPool.getSchBIConnection(serverHostName);
		/**
		 * Step-1: Create Schdeluded Job object in Scheduler XML
		 */
		ScheduledJob schdeduleJob = new ScheduledJob();
		schdeduleJob.setSchJobType(schJobType);
		schdeduleJob.setSchJobName(schJobName);
		schdeduleJob.setSchStatus(jobStatus);
		schdeduleJob.setSchErrorMessage(errorMessage);
		// Job Scheduler Info
		GregorianCalendar gcal = new GregorianCalendar();
        // If no DatatypeFactory can be made, the exception is ignored and the record has no
        // submission date.
        try {
			XMLGregorianCalendar submissionDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
			schdeduleJob.setSchSubmissionDate(submissionDate);
		} catch (DatatypeConfigurationException e) {
		}        
		schdeduleJob.setConnectionName(serverHostName);
		schdeduleJob.setConnectionUsername(username);

		// The job is built before the record joins the list, so the query, format and output path
		// set by the prepare methods are part of what saveScheduledJobs writes.
		baseSchedulerJob = createSchedulerJob(schBiConnection, dbConnectionPool, schdeduleJob, params, password);

		dbConnectionPool.getScheduledJobs().getScheduledJob().add(schdeduleJob);
		dbConnectionPool.saveScheduledJobs();
		
		// Step save password in memory
		dbConnectionPool.getSchJobManager().addInMemoryPassword(serverHostName, username, password);
		
		// The job is registered here, not started
		dbConnectionPool.getSchJobManager().addActiveJob(baseSchedulerJob);
		return baseSchedulerJob;
	}

	/**
	 * Wraps the pool and the record in a SchJobContextObject and dispatches on the record's job
	 * type; any type other than BULK_EXPORT, LOAD_LOCAL_DB or SESSION_MGMT yields null.
	 */
	public static BaseSchedulerJob createSchedulerJob(BIConnection schBiConnection,
			DBConnectionPool dbConnectionPool, ScheduledJob schdeduleJob, HashMap<SchJobParamType, Object> params,
			String password) {

		BaseSchedulerJob baseSchedulerJob = null;
		SchJobContextObject schJobContextObject = new SchJobContextObject(dbConnectionPool, schdeduleJob);
		SchJobType schJobType = schdeduleJob.getSchJobType();
		if (schJobType == SchJobType.BULK_EXPORT) {
			baseSchedulerJob = prepareBulkExportJob(schBiConnection, schJobContextObject, params, password);
		} else if (schJobType == SchJobType.LOAD_LOCAL_DB) {
			baseSchedulerJob = prepareLoadLocalDBJob(schBiConnection, schJobContextObject, params, password);
		} else if (schJobType == SchJobType.SESSION_MGMT) {
			baseSchedulerJob = prepareSessionManagementJob(schBiConnection, schJobContextObject, params, password);

		}

		return baseSchedulerJob;
	}

	/**
	 * Each export gets a random UUID file name under the exports folder, so repeated
	 * submissions never share a file. For example, <base>/exports/<uuid>.csv. The
	 * extension is .csv whatever the export format. The folder is made when missing.
	 */
	private static String newExportFilePath() {
		String tempDirPath = SQLFileUtils.getBaseFolderPath() + File.separator + "exports" + File.separator;
		new File(tempDirPath).mkdirs();
		return tempDirPath + UUID.randomUUID().toString() + ".csv";
	}

	private static BaseSchedulerJob prepareBulkExportJob(BIConnection schBiConnection,
			SchJobContextObject schJobContextObject, HashMap<SchJobParamType, Object> params, String password) {
		
		// With null params the record gets no query, format or output path, yet the job is still
		// constructed.
		if (params != null) {
			String reportQuery = (String) params.get(SchJobParamType.REPORT_QUERY);
			ReportFormatType reportExportFormat = (ReportFormatType) params.get(SchJobParamType.REPORT_EXPORT_FORMAT);
			
			schJobContextObject.getScheduledJob().setReportOutputFilePath(newExportFilePath());
			
			schJobContextObject.scheduledJob.setReportQuery(reportQuery);
			schJobContextObject.scheduledJob.setReportExportFormat(reportExportFormat);
		}
		BulkDataExporterJob job = new BulkDataExporterJob(schBiConnection, schJobContextObject, password);
		return job;
	}

	private static BaseSchedulerJob prepareLoadLocalDBJob(BIConnection schBiConnection,
			SchJobContextObject schJobContextObject, HashMap<SchJobParamType, Object> params, String password) {
		
		if (params != null) {
			String reportQuery = (String) params.get(SchJobParamType.REPORT_QUERY);
			ReportFormatType reportExportFormat = (ReportFormatType) params.get(SchJobParamType.REPORT_EXPORT_FORMAT);
			schJobContextObject.scheduledJob.setReportQuery(reportQuery);
			schJobContextObject.scheduledJob.setReportExportFormat(reportExportFormat);
			// The export's CSV, which the job then loads, goes to the exports folder too.
			schJobContextObject.getScheduledJob().setReportOutputFilePath(newExportFilePath());
		}
		CloudObjectMetadataLoaderJob job = new CloudObjectMetadataLoaderJob(schBiConnection, schJobContextObject,
				password);
		return job;
	}
	
	private static BaseSchedulerJob prepareSessionManagementJob(BIConnection schBiConnection,
			SchJobContextObject schJobContextObject, HashMap<SchJobParamType, Object> params, String password) {
		
		// The parameter map is not read, because this job needs no report fields in the record.
		SessionManagementSchedulerJob job = new SessionManagementSchedulerJob(schBiConnection, schJobContextObject,
				password);
		return job;
	}

	public HashMap<String, BaseSchedulerJob> getActiveJobs() {
		return activeJobs;
	}

	/**
	 * Jobs are keyed by run id, so a job whose run id is already present replaces the earlier
	 * entry; both branches leave the same mapping.
	 */
	public void addActiveJob(BaseSchedulerJob job) {
		if(activeJobs.containsKey(job.getRunId())) {
			activeJobs.replace(job.getRunId(), job);
		} else {
			activeJobs.put(job.getRunId(), job);
		}
	}
	
	/**
	 * Both keys are upper-cased, so storage and lookup ignore case: "host1"/"alice" and
	 * "HOST1"/"Alice" share one entry, and a later call overwrites the password. A null host or
	 * user name throws NullPointerException at toUpperCase.
	 */
	public void addInMemoryPassword(String serverHostName, String username, String password)
	{
		if(inMemoryPasswordMap.containsKey(serverHostName.toUpperCase())) {
			if(inMemoryPasswordMap.get(serverHostName.toUpperCase()).containsKey(username.toUpperCase())) {
				inMemoryPasswordMap.get(serverHostName.toUpperCase()).replace(username.toUpperCase(), password);
			} else {
				inMemoryPasswordMap.get(serverHostName.toUpperCase()).put(username.toUpperCase(), password);
			}
		} else {
			HashMap<String, String> keyVaueMap = new HashMap<>();
			keyVaueMap.put(username.toUpperCase(), password);
			inMemoryPasswordMap.put(serverHostName.toUpperCase(), keyVaueMap);
		}
	}
	
	/**
	 * Returns null when either the host or the user has no entry, with keys upper-cased as in
	 * addInMemoryPassword.
	 */
	public String getInMemoryPodPassword(String serverHostName, String username)
	{
		String password = null;
		if(inMemoryPasswordMap.containsKey(serverHostName.toUpperCase())) {
			if(inMemoryPasswordMap.get(serverHostName.toUpperCase()).containsKey(username.toUpperCase())) {
				password = inMemoryPasswordMap.get(serverHostName.toUpperCase()).get(username.toUpperCase());
			}
		}
		return password;
	}
	
}
