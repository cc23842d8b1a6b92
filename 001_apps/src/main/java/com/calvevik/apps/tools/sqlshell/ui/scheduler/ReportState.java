/*
 * Lists the steps of a report job, declared from NOT_STARTED to COMPLETE, each stored in XML as
 * its constant name; fromValue throws IllegalArgumentException on unknown text.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ReportState")
@XmlEnum
public enum ReportState {

	NOT_STARTED,
	CREATE_REPORT,
	SUBMIT_REPORT,
	TRACK_REPORT_EXECUTION,
	IDENTIFY_CONTENT_ID,
	DOWNLOAD_FILE_FROM_UCM,
	CONVERT_CSV_TO_OUTPUT_FORMAT,
	COMPLETE;

	public String value() {
		return name();
	}

	public static ReportState fromValue(String v) {
		return valueOf(v);
	}

}
