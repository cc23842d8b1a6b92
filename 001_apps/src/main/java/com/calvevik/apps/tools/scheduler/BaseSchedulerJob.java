/*
 * Abstract base for scheduler jobs that holds a BI connection, a password and a context object,
 * and reads and writes the job's id, status and error message through that context's ScheduledJob.
 * Subclasses implement run. A top-level run calls startJob, which marks the job RUNNING and saves
 * it. It ends through stopJob, which closes a RUNNING job as SUCCESS or ERROR. passivate persists
 * each change.
 */
package com.calvevik.apps.tools.scheduler;

import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;

import java.util.UUID;

public abstract class BaseSchedulerJob {

	BIConnection biConnection;
	SchJobContextObject schContextObject;
	String password;
	
	//Initialize common components
	public BaseSchedulerJob(BIConnection biConnection, SchJobContextObject contextObject,String password) {
		super();
		this.biConnection = biConnection;
		this.schContextObject = contextObject;
		this.password = password;
		// Only a null id is replaced here; a stored "NOT_ASSIGNED" id stays until startJob calls
		// assignSchJobId again.
		if ( contextObject.getScheduledJob().getSchJobId() ==null) {
			assignSchJobId();
		}
	}
	
	public String getRunId() {
		return this.schContextObject.getScheduledJob().getSchJobId();
	}
	
	public void setRunId(String runId) {
		this.schContextObject.getScheduledJob().setSchJobId(runId);
	}
	
	public void updateSchStatus(SchStatus status) {
		this.schContextObject.setSchStatus(status);
	}
	
	public void updateSchStatus(SchStatus status , String errorMessage) {
		this.schContextObject.setSchStatus(status,errorMessage);
	}
	
	public SchStatus getSchStatus() {
		return this.schContextObject.getSchStatus();
	}
	
	public void setBiConnection(BIConnection biConnection) {
		this.biConnection = biConnection;
	}

	public BIConnection getBiConnection() {
		return biConnection;
	}

	public void setContextObject(SchJobContextObject contextObject) {
		this.schContextObject = contextObject;
	}
	
	public SchJobContextObject getContextObject() {
		return this.schContextObject;
	}
	
	public String getErrorMessage() {
		return this.schContextObject.getScheduledJob().getSchErrorMessage();
	}
	
	public abstract String run(boolean isChildJob);
	
	public void passivate() {
		this.schContextObject.passivate();
	}
	
	/**
	 * Child jobs skip this, so the parent keeps control of the id and status; a top-level call
	 * sets RUNNING on every run, resumed ones too, and saves at once.
	 */
	public void startJob(boolean isChildJob) {
		if (!isChildJob) {
			assignSchJobId();
			this.updateSchStatus(SchStatus.RUNNING);
			this.passivate();
		}
	}
	
	/**
	 * Acts only on a RUNNING job, so once a failure has set ERROR, later stopJob calls in the same
	 * run keep the first message; success clears the message by passing null.
	 */
	public void stopJob(boolean isSuccessful, String errorMessage) {
		if ( this.getSchStatus() == SchStatus.RUNNING) {
			if( isSuccessful) {
				this.updateSchStatus(SchStatus.SUCCESS,null);
			}else {
				this.updateSchStatus(SchStatus.ERROR,errorMessage);
			}
			this.passivate();
		}
	}
	
	/**
	 * Example: an id of null or "not_assigned" gets a fresh random UUID, while any other id is
	 * kept and returned as it is.
	 */
	public String assignSchJobId() {
		String schJobId =this.schContextObject.getScheduledJob().getSchJobId() ;
		if ( schJobId == null || "NOT_ASSIGNED".equalsIgnoreCase(schJobId) )  {
			this.schContextObject.getScheduledJob().setSchJobId(UUID.randomUUID().toString());
		}
		return this.schContextObject.getScheduledJob().getSchJobId();
	}

	public String getPassword() {
		return this.password;
	}
	
}
