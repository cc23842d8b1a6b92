/*
 * Holds one scheduled job as a flat set of XML attributes on a scheduled-job element. It records
 * the job's name, type, id, submission date, status and error text, and the connection it uses. It
 * also records report details: query, data model and report paths, export format, output and temp
 * file paths, the current ReportState, and the UCM and submitted job ids. JAXB reads and fills the
 * fields directly, and the getters and setters expose them to the rest of the program. Every field
 * starts null, and any attribute missing from a loaded file stays null.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access makes JAXB bind the protected fields themselves, so renaming a field changes
 * nothing in the XML while changing an annotation's name does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "scheduled-job")
public class ScheduledJob {

	/**
	 * Each value is an attribute, not a child element, so the whole job is one tag; a null field
	 * is left out on save, and text such as the query is escaped into the attribute string.
	 */
	@XmlAttribute(name = "sch-job-name")
	protected String schJobName;
	/**
	 * Written as the SchJobType constant name, for example BULK_EXPORT.
	 */
	@XmlAttribute(name = "sch-job-type")
	protected SchJobType schJobType;
	@XmlAttribute(name = "sch-job-id")
	protected String schJobId;
	/**
	 * The attribute is declared with the xs:date schema type, and the calendar object is kept as
	 * given, with no conversion in this class.
	 */
	@XmlAttribute(name = "sch-submission-date")
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar schSubmissionDate;
	/**
	 * This is the job's overall outcome; schErrorMessage next to it is plain text, and nothing in
	 * this class keeps the two consistent.
	 */
	@XmlAttribute(name = "sch-status")
	protected SchStatus schStatus;
	@XmlAttribute(name = "sch-error-message")
	protected String schErrorMessage;
	@XmlAttribute(name = "connection-name")
	protected String connectionName;
	@XmlAttribute(name = "connection-username")
	protected String connectionUsername;
	/**
	 * This report step is separate from schStatus, and both are saved, so a reloaded job keeps its
	 * step and its overall status.
	 */
	@XmlAttribute(name = "report-state")
	protected ReportState reportState;
	@XmlAttribute(name = "report-query")
	protected String reportQuery;
	@XmlAttribute(name = "report-data-model-path")
	protected String reportDataModelPath;
	@XmlAttribute(name = "report-report-path")
	protected String reportReportPath;
	/**
	 * Holds EXCEL or CSV, written by constant name.
	 */
	@XmlAttribute(name = "report-export-format")
	protected ReportFormatType reportExportFormat;
	/**
	 * Paths are stored as strings just as set; this class neither checks nor creates the files.
	 */
	@XmlAttribute(name = "report-output-file-path")
	protected String reportOutputFilePath;
	@XmlAttribute(name = "report-temp-file-path")
	protected String reportTempFilePath;
	@XmlAttribute(name = "report-ucm-id")
	protected String reportUcmId;
	@XmlAttribute(name = "report-submitted-job-id")
	protected String reportSubmittedJobId;

	/**
	 * JAXB needs this no-arg constructor; it leaves every field null.
	 */
	public ScheduledJob() {
		super();
	}

	public String getSchJobName() {
		return schJobName;
	}

	public void setSchJobName(String value) {
		this.schJobName = value;
	}

	public SchJobType getSchJobType() {
		return schJobType;
	}

	public void setSchJobType(SchJobType value) {
		this.schJobType = value;
	}

	public String getSchJobId() {
		return schJobId;
	}

	public void setSchJobId(String value) {
		this.schJobId = value;
	}

	public XMLGregorianCalendar getSchSubmissionDate() {
		return schSubmissionDate;
	}

	public void setSchSubmissionDate(XMLGregorianCalendar value) {
		this.schSubmissionDate = value;
	}

	public SchStatus getSchStatus() {
		return schStatus;
	}

	public void setSchStatus(SchStatus value) {
		this.schStatus = value;
	}

	public String getSchErrorMessage() {
		return schErrorMessage;
	}

	public void setSchErrorMessage(String value) {
		this.schErrorMessage = value;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String value) {
		this.connectionName = value;
	}

	public String getConnectionUsername() {
		return connectionUsername;
	}

	public void setConnectionUsername(String value) {
		this.connectionUsername = value;
	}

	public ReportState getReportState() {
		return reportState;
	}

	public void setReportState(ReportState value) {
		this.reportState = value;
	}

	public String getReportQuery() {
		return reportQuery;
	}

	public void setReportQuery(String value) {
		this.reportQuery = value;
	}

	public String getReportDataModelPath() {
		return reportDataModelPath;
	}

	public void setReportDataModelPath(String value) {
		this.reportDataModelPath = value;
	}

	public String getReportReportPath() {
		return reportReportPath;
	}

	public void setReportReportPath(String value) {
		this.reportReportPath = value;
	}

	public ReportFormatType getReportExportFormat() {
		return reportExportFormat;
	}

	public void setReportExportFormat(ReportFormatType value) {
		this.reportExportFormat = value;
	}

	public String getReportOutputFilePath() {
		return reportOutputFilePath;
	}

	public void setReportOutputFilePath(String value) {
		this.reportOutputFilePath = value;
	}

	public String getReportTempFilePath() {
		return reportTempFilePath;
	}

	public void setReportTempFilePath(String value) {
		this.reportTempFilePath = value;
	}

	public String getReportUcmId() {
		return reportUcmId;
	}

	public void setReportUcmId(String value) {
		this.reportUcmId = value;
	}

	public String getReportSubmittedJobId() {
		return reportSubmittedJobId;
	}

	public void setReportSubmittedJobId(String value) {
		this.reportSubmittedJobId = value;
	}

}
