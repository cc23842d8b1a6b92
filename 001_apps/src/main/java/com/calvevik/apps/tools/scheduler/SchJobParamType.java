/*
 * Keys for the parameter map passed to SchJobManager.submitJob, which reads SCH_JOB_TYPE,
 * SCH_JOB_NAME, REPORT_QUERY and REPORT_EXPORT_FORMAT. value and fromValue convert to and from the
 * constant's name, and fromValue throws IllegalArgumentException for an unknown name.
 */
package com.calvevik.apps.tools.scheduler;

public enum SchJobParamType {
	/**
	 * General Parameters 
	 */
	SCH_JOB_NAME,
	SCH_JOB_TYPE,
	SCH_JOB_ID,
	SCH_SUBMISSION_DATE,
	SCH_STATUS,
	SCH_ERROR_MESSAGE,
	
	/**
	 * BI Connection Parameters
	 */
	CONNECTION_NAME,
	CONNECTION_USERNAME,
	
	/**
	 * Report Specific Parameters
	 */
	REPORT_STATE,	
	REPORT_QUERY,
	REPORT_DATA_MODEL_PATH,
	REPORT_REPORT_PATH,
	REPORT_EXPORT_FORMAT,
	REPORT_OUTPUT_FILE_PATH,
	REPORT_TEMP_FILE_PATH,
	REPORT_UCM_ID,
	REPORT_SUBMITTED_JOB_ID;
	
	public String value() {
		return name();
	}

	public static SchJobParamType fromValue(String v) {
		return valueOf(v);
	}
}
