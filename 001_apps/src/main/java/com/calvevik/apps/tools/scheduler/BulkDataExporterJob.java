/*
 * Exports the result of a query through the BI server as a state machine kept in the
 * ScheduledJob's ReportState. The stages are: create a data model and report, submit it, poll its
 * status, fetch the output's content id, download the file, and mark it COMPLETE. Each stage
 * checks the current state, advances it on success and passivates. A stage reached in one call
 * therefore falls straight through to the next, and a later call resumes from the saved state. A
 * failure goes through stopJob and leaves the state where it was, so no later stage matches in
 * that call.
 */
package com.calvevik.apps.tools.scheduler;

import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BIScheduleException;
import com.calvevik.apps.tools.service.CatalogServiceHelper;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.ScheduleServiceHelper;
import com.calvevik.apps.tools.service.UcmException;
import com.calvevik.apps.tools.service.UcmServiceHelper;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ReportState;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

public class BulkDataExporterJob extends BaseSchedulerJob{

	public BulkDataExporterJob(BIConnection biConnection, SchJobContextObject schJobContextObject, String podPassword) {
		super(biConnection, schJobContextObject, podPassword);
	}

	@Override
	public String run(boolean isChildJob) {
		
		// For a top-level call this marks the job RUNNING before any stage runs; as a child
		// (isChildJob true) the caller owns the status.
		startJob(isChildJob);
		
		ScheduledJob scheduledJob = this.schContextObject.getScheduledJob();
		BIPSession bipSession = biConnection.getBIPSession();
		
		//Create the temp dm and reports and run it 
		if ( scheduledJob.getReportState() == null || ReportState.NOT_STARTED == scheduledJob.getReportState() ) {
			try {
				// Built from the lower-cased session user name and the OS user folder name from
				// CatalogServiceHelper, so every export for the same pair of users uses the same
				// two paths.
				String objectFolderPath = "/~"+bipSession.getUserName().toLowerCase()+"/CMNR/ASKJSF/AJSH83JS/ASJD243/BULK/"+CatalogServiceHelper.getOSUserFolderName();
				
				String dataModelFullPath = objectFolderPath + "/bulk_export_dm.xdm";
				String reportFullPath = objectFolderPath + "/bulk_export_report.xdo";
				
				// The paths are stored on the job, so createReport and the submit stage read them
				// back from there, on resumed runs too.
				scheduledJob.setReportDataModelPath(dataModelFullPath);
				scheduledJob.setReportReportPath(reportFullPath);
				
				boolean reportCreationStatus = ScheduleServiceHelper.createReport(scheduledJob.getReportReportPath(), scheduledJob.getReportDataModelPath(), scheduledJob.getReportQuery(), bipSession);
				if (reportCreationStatus) {
					scheduledJob.setReportState(ReportState.CREATE_REPORT);
				}else {
					// On a false return the state stays NOT_STARTED, so no stage below matches in
					// this call.
					this.stopJob(false,"Error while creating report.. See application log for more error details...");
				}
				this.passivate();
			} catch (BIScheduleException e) {
				this.stopJob(false,"Error while creating report. " + e.getMessage());
			}
		}
		// Reads the state through the context, which wraps the same ScheduledJob, so a report
		// created just above is submitted in the same call.
		if ( ReportState.CREATE_REPORT == this.schContextObject.getReportState()) {
			
			String submitJobId=null;
			try {
				submitJobId = ScheduleServiceHelper.scheduleReport(scheduledJob.getReportReportPath(), bipSession.getBipSessionToken(),bipSession.getUserName(),bipSession.getPodServerHostName());
			} catch (BIScheduleException e) {
				// After a thrown error submitJobId stays null, so the else branch below calls
				// stopJob again; that second call does nothing since the status is no longer
				// RUNNING, and the exception message is kept.
				this.stopJob(false,e.getMessage());
			}
			
			if ( submitJobId != null) {
				scheduledJob.setReportSubmittedJobId(submitJobId);
				scheduledJob.setReportState(ReportState.SUBMIT_REPORT);
			}else {
				this.stopJob(false,"Error while invoking submit report job.. See application log for more error details...");
			}
			
			this.passivate();
		}
		
		// Polling stage: only "Success" or "Failed", in any case, decide; any other status leaves
		// the state at SUBMIT_REPORT and the job RUNNING, so the next call to run checks again.
		if ( ReportState.SUBMIT_REPORT == this.schContextObject.getReportState()) {
			
			try {
				String reportStatus = ScheduleServiceHelper.checkReportRunStatus(scheduledJob.getReportSubmittedJobId(), bipSession.getBipSessionToken(),bipSession.getPodServerHostName());
				if ( "Success".equalsIgnoreCase(reportStatus)) {
					scheduledJob.setReportState(ReportState.TRACK_REPORT_EXECUTION);
				}else if ( "Failed".equalsIgnoreCase(reportStatus)) {
					this.stopJob(false,"Submitted report failed. See application log for more error details...");
				}
				this.passivate();
			} catch (BIScheduleException e) {
				this.stopJob(false,"Error while checking report job status. " + e.getMessage());
			}
		}
		
		if ( ReportState.TRACK_REPORT_EXECUTION == this.schContextObject.getReportState()) {
			
			try {
				// Unlike the earlier stages, this call passes the stored password rather than the
				// session token, and a null id is handled as a failure.
				String ucmId = ScheduleServiceHelper.getReportUCMId(scheduledJob.getReportSubmittedJobId(), bipSession.getUserName(), this.getPassword(),bipSession.getPodServerHostName());
				if ( ucmId != null) {
					scheduledJob.setReportUcmId(ucmId);
					scheduledJob.setReportState(ReportState.IDENTIFY_CONTENT_ID);
				}else {
					this.stopJob(false,"Submitted report failed while getting the UCM content id. See application log for more error details...");
				}
				this.passivate();
			} catch (BIScheduleException|IOException e) {
				this.stopJob(false,"Error while getting submit report job. " + e.getMessage());
			}
		}
		
		if ( ReportState.IDENTIFY_CONTENT_ID == this.schContextObject.getReportState()) {
			
			try {
				
				// The output path comes from the ScheduledJob as stored; this class reads it but
				// never sets it.
				boolean downloadFileStatus = UcmServiceHelper.downloadFile(scheduledJob.getReportUcmId(), scheduledJob.getReportOutputFilePath(), bipSession.getPodServerHostName(), bipSession.getUserName(), this.getPassword());
				if ( downloadFileStatus) {
					scheduledJob.setReportState(ReportState.DOWNLOAD_FILE_FROM_UCM);
				}else {
					this.stopJob(false,"Submitted report failed while downloading the file from content server. See application log for more error details...");
				}
				this.passivate();
				
			} catch (UcmException e) {
				this.stopJob(false,"Error while downloading the file from content server " +e.getMessage());
			}
		}
		
		// This state does no work and only advances, so the conversion stage runs in the same
		// call.
		if ( ReportState.DOWNLOAD_FILE_FROM_UCM == this.schContextObject.getReportState()) {
			
			scheduledJob.setReportState(ReportState.CONVERT_CSV_TO_OUTPUT_FORMAT);
			this.passivate();
		}
		
		if ( ReportState.CONVERT_CSV_TO_OUTPUT_FORMAT == this.schContextObject.getReportState()) {
			
			//TODO - Convert the csv file to required format
			//For csv export it is already done
			scheduledJob.setReportState(ReportState.COMPLETE);
			
			// A child leaves the COMPLETE state as the signal to its caller and does not close the
			// job; a top-level job is closed as SUCCESS here.
			if ( ! isChildJob) {
				this.stopJob(true, null);
			}
			
			this.passivate();
		}
		
		// Returns the job id whatever happened, even after an error; the outcome is read from the
		// status and error message instead.
		return this.getRunId();
	}

	/**
	 * Separate entry point that Base64-decodes a fixed string and writes the bytes to a fixed
	 * local file; it touches no job state.
	 */
	public static void main(String[] args) throws BISecurityException, BIScheduleException, IOException {
		String theZipString = "UEsDBBQACAgIAD2oR1MAAAAAAAAAAAAAAAAOAAAAX2RhdGFtb2RlbC54ZG3FVm1v2zYQ/p5fwemLE6CxbCcoCr+kcG11CeDYqeSuBYqCoKWzQ4wSVZKK7aE/fke92lmyZVux6YMhHu+554587uTh210syAMozWVCRqTVbXdaBJJQRjzZWENm1udvWm+vToYRM+xWRiAIYhI9cu6NSfuum6/aUrFQQDuUsSt3qTWmThV45PTaHaeA9XdR/BJo6ayj2nmLT3t7ge4bt9fpdN3Pt7MgvIeYOSSCNcuEmWKKgcxUCD6sR04EsXSuTgghwwh0qHhqMJvcYG0/fZlMx8vxlyxBOE8g+vq1cHYfe+e13ymZgjIcdB0hLUx7krAYRg5PQpFFQFOmcG2weDwCJjLcWjOhwXH/CplkQlBPQAyJ+btYJbcajGGblwJhVwARoulaKirk6qVYvB6LoyFDrwqTpejyPGYDCShmgMrMpJmxlDFrysSQz2P1N0FjmXCDaSpIpTK0Che9NGeJFxrz34B+y0DtKewgzOwVP31LqII/XnouhABMI4HS0KTpg0YlarQ5xOxTa+RxKsCpIBaFfiQ6Fus4TQUPmU1o+o5eT24dkugPNtORY1SGp6zT6g2PypfbJdvMc1aHrHgS3SIt/8UWMtYTGceYVhoYVVV1QH8o/qk3mY19L9+06RK913jC6zBTWirCNfG992Ty0Q8W/iD32kWSlrvHzoOTd97PN/OaZ3HnzUn/wP39wieZEVSxbRuFY6iR9IGp8J6p3qndyAcPtFcoqteXNAK7Ov24nFF//Kk9GQdLulzY99N+foXds7Ozo6qOnu/ffyhZ778ku0CywYn3eeLdLW8WzZGST9d4povltecHBH/nxxn545vAGxzbzs+JYlwDZY3AKCiF93F6jnO0033V8vIlaj0Ere3gDz7MSMtmMJ8OyqlY6sZF6dbid0v1HzRM3RzDosuJktIUMrV6o9PAIVnCsUpUcGE/1ucwwaOZcf10S1W9WQQvFvCA03Kp+GaDE7d0ELDDWkW1bCZyMxwqU8lTKMrJ23KZ9y1+fPraKDwPB6vY3gkW5oN55HSPmpkntk7BViDqMM0QcmuiP6fu/Rjq3j+gvvhfqJvB8K/pD0I9m8LBuhRoPvStXkuRrDCCQWK33uZR3i6NaBrb1XzoHqwKhseQYcR1Kti+xuM7KlcfFlKYnv5+CFhj4b03l+kOPyYS5/9l5zW+u88GqHusgHZq4MXlIW7oPspkuFEyS2c8+VXXn78q96Kx879+Vye/A1BLBwjY+fkYmwMAADIKAABQSwMEFAAICAgAPahHUwAAAAAAAAAAAAAAAAoAAABzYW1wbGUueG1sjZZdb9owFIbv+RXZVaVtgRzb+UIZVQKGZgpJZkIrriw+QotU6ETp1P37OSl0PYmlLXCR8/rYft7kHCvB9ev+0fhVHp93Twfjm3EFXevKKA/rp83ucF8JL6et6V1dDzrBJ9OclIfyuDyVG2P128iOy/VjaUSxkb+sHnfPD+XRAOhWP7dLaBSb41DwBCwzyg1ztDwty8P97lB+NTbqfv+0KR/7Uj6s93K52e8OUp7K/U+52m42PlvbkvjLUjKgVC4Js6VnO6st2ZZrbwnydbM3TFMxiexuxgt182POxQIGM57wYWF8NsYimxo5FzJMEpnzLE+4HBvn6+6GC16NzrJUpvNpxIWyChYEvfM6QSEWatVzSjwaUOt8+Z5vUT/o/R3qBHw8VrvGt1zOilAUchQWfEAssE3LNQktLKtf/7tq/pf6Luhp53xciqejN5G5QEz1p/CPhd5ndIJoPotTPpvJicjmeUWpvLXFTvD/wAgzzPMkHoZpcX58vUorChFH84LLoUqaZGKBVEARQRFFEUORjSIHRS6KPBT5eHcLh5gGMA5gHsBAgIkAIwFmAgwFmIpgKtJ4RpiKYCqCqQimIpiKYCqCqQimojVVEs4KOc+rF96oD1KA26esz0iXueRSH618tMRIRouB6vVu3esoux7C+yXZJE4HELk2sz07BD4OueVxy6YRc1zHsUIydMZ4z7c5nWAouGa/D+o5JVbdq/EFyo3btShcfOHkTpBF31W/yVvV//H78VG1l37g/RC5JFanDJY6wV1Y9a/aIJS5yAq1zCANehpVrSbiaSgWkk/DOFE93Pug5TdZylunFfPUhs2MTlDNj9OJDEcjUR0KeKk0HmkUTbNTXLO00di4ZimuWYprluKapbhmKa5ZimuW4U5imIphKtY4bzAVw1QMUzFMxTAVw1Q2pjo/P9CJRCdSnch0oq0THZ3o6kRPJ/paeL0lrSfQmgKtK9DaAq0v0BoDrTPQWgOtt8ZxXHc8tCXSlmhbYm3JbktOW3LbkteWfA2qDl/D33wttaZx0HwltVZ76L19HvUun19/AFBLBwhuPQevGQMAAEcKAABQSwMEFAAICAgAPahHUwAAAAAAAAAAAAAAAA4AAAB+bWV0YWRhdGEubWV0YZ2RTU/DMAyG7/sVIRJHVgYXhNJOU8ukSWx8rHCZdjCLgYjEiZp0Wv497crHTqu0i/W+8is/li3GO6PZFiuvLKV8NLzkDGljpaKPlL+U04sbznwAkqAtYcojes7G2UAYDCAhQDZgTCCFSqFv9Y+LnW7cF8ZMnK3yYlJOVm/K3RbKOw1xAQbX60wkbeA3vAVd4398+XSfWyLchGK+z3b9DpMccI4xi7tl/jx7LGcPiz5eTRLfFaE8GeYq67AKcQ6uDzY6HQLhs2/6+dU0r32wphXa1rK0VvvGvF435fCww500R1bp5P67Ivn7+jdQSwcIDAiOuusAAAA5AgAAUEsDBBQACAgIAD2oR1MAAAAAAAAAAAAAAAANAAAAfnNlY3VyaXR5LnNlY+WUS0vDQBSF9/6KIYLdaKK4UZq05GUJ9BFtWugqTJPbdmAyE2Ymtfn3JpHWvlwoLgpu7zn3zJkPZszuJqNoDUISzpCFWg/6fQsBS3hK2LIeTKKXu6dWt3NlSkgKQVTZuUIImTmnJCmR4BQYzsDS7DAO7Znt9P1xHAyno8D144E9tHv+wB9GsTeJZvHICbRmpTcJvB+ueETmFJfD5rAQl3hOQaKArTlJAA0ww0vIgCnkFarUmpJ1zwWnKYgQREZkfcmtUGuYUv6OcqxWlma4hVQ8M1zKizTinEpj+miMX/suZwwS5Q30TZpVVWoKkqyrEgtMJWgo32VLS+MCJxT0OdHzYk6JXIHQlcA1Ybht31xvnttIM3btjLP1TOOT7jekncBOM8KIrIIVF/tEz0oH5JwAHVjQW+W4KFyLgtIqRVXV/5BYoVYnqPZmJ4wa7Z/AqQJlkcERnsPpMaCtenmIjp/bOY8AnP6Cn2l8fYIfUEsHCLD2SSJtAQAAOwUAAFBLAQIUABQACAgIAD2oR1PY+fkYmwMAADIKAAAOAAAAAAAAAAAAAAAAAAAAAABfZGF0YW1vZGVsLnhkbVBLAQIUABQACAgIAD2oR1NuPQevGQMAAEcKAAAKAAAAAAAAAAAAAAAAANcDAABzYW1wbGUueG1sUEsBAhQAFAAICAgAPahHUwwIjrrrAAAAOQIAAA4AAAAAAAAAAAAAAAAAKAcAAH5tZXRhZGF0YS5tZXRhUEsBAhQAFAAICAgAPahHU7D2SSJtAQAAOwUAAA0AAAAAAAAAAAAAAAAATwgAAH5zZWN1cml0eS5zZWNQSwUGAAAAAAQABADrAAAA9wkAAAAA";
		byte[] zipData = Base64.getDecoder().decode(theZipString);
		
		File outputFile = new File("C:\\Users\\dummy\\Downloads\\mytestdm.zip");
		try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
		    outputStream.write(zipData);
		}
		
	}

}
