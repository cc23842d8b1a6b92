/*
 * Wraps a ScheduledJob and the DBConnectionPool, so a job reads and writes its status, error
 * message and report state directly on the ScheduledJob. passivate hands persistence to the pool.
 */
package com.calvevik.apps.tools.scheduler;

import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ReportState;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;

public class SchJobContextObject {

	ScheduledJob scheduledJob;
	DBConnectionPool dbConnectionPool;
	
	public SchJobContextObject(DBConnectionPool dbConnectionPool,ScheduledJob scheduledJob) {
		this.scheduledJob = scheduledJob;
		this.dbConnectionPool =dbConnectionPool;
	}
	
	public void setSchStatus(SchStatus status) {
		this.scheduledJob.setSchStatus(status);
	}
	
	/**
	 * Always overwrites the error message, so passing null clears an earlier one; the one-argument
	 * form leaves the message as it was.
	 */
	public void setSchStatus(SchStatus status,String errorMessage) {
		this.scheduledJob.setSchStatus(status);
		this.scheduledJob.setSchErrorMessage(errorMessage);
	}
	
	public SchStatus getSchStatus() {
		return this.scheduledJob.getSchStatus();
	}
	
	public void setReportState(ReportState currentState) {
		this.scheduledJob.setReportState(currentState);
	}
	
	public ReportState getReportState() {
		return this.scheduledJob.getReportState();
	}

	/**
	 * Takes no job argument: it calls the pool's saveScheduledJobs.
	 */
	public void passivate() {
		this.dbConnectionPool.saveScheduledJobs();
	}
	
	public ScheduledJob getScheduledJob() {
		return this.scheduledJob;
	}

	public DBConnectionPool getDbConnectionPool() {
		return dbConnectionPool;
	}
	
}
