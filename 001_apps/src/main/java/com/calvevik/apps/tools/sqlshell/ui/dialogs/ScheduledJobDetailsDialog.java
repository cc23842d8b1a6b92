/*
 * Shows a modal form that either creates a new scheduled job or resumes an existing one. The
 * connection list is the host of each saved connection in the pool. For a new job, submitJob
 * gathers every field into a SchJobParamType-keyed map and hands it to SchJobManager.submitJob
 * together with the password. In resume mode the job's values are filled in and locked, so only
 * the password is read and stored through the pool's SchJobManager. Either way the dialog hides
 * after a submit or cancel.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.scheduler.SchJobManager;
import com.calvevik.apps.tools.scheduler.SchJobParamType;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connections;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ReportFormatType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchJobType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

public class ScheduledJobDetailsDialog extends CommonDialog {
	private ScheduledJobDetailsPanel scheduledJobDetailsPanel;
	private DBConnectionPool dbConnectionPool;
	/**
	 * True when an existing job is being resumed: it picks the title, the prefill and lock in the
	 * constructor, and the branch taken in submitJob.
	 */
	private boolean resume;
	/**
	 * Read only when resume is true, so it may be null for a new job.
	 */
	private ScheduledJob job;
	/**
	 * Holds one host string per saved connection, in the pool's list order, so a combo index
	 * equals the index returned by getConnectionIndex.
	 */
	private DefaultComboBoxModel dbModel = new DefaultComboBoxModel();

	public ScheduledJobDetailsDialog(JDialog parent,
			DBConnectionPool dbConnectionPool, boolean resume, ScheduledJob job) {
		// job is dereferenced only when resume is true, so a new job gets the fixed title without
		// touching job.
		super(parent, (resume ? job.getSchJobName() : "New Job"), true);
		setSize(700, 600);
		setLocationRelativeTo(parent);
		setResizable(true);
		scheduledJobDetailsPanel = new ScheduledJobDetailsPanel();
		setContentPane(scheduledJobDetailsPanel);
		this.dbConnectionPool = dbConnectionPool;
		this.resume = resume;
		this.job = job;
		scheduledJobDetailsPanel.connectionNameCmbx.setModel(dbModel);
		// The model is installed before loading, and loadDbModel also clears the selection, so the
		// combo starts empty rather than on the first host.
		scheduledJobDetailsPanel.connectionNameCmbx.setSelectedIndex(-1);
		loadDbModel();

		scheduledJobDetailsPanel.submitBtn
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionEvent) {
						submitJob();
					}
				});
		scheduledJobDetailsPanel.cancelBtn
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionEvent) {
						setVisible(false);
					}
				});
		scheduledJobDetailsPanel.reportQueryScrollPane.getMargin()
				.setLineNumbersVisible(false);
		TextPopupProvider.installPopup(
				scheduledJobDetailsPanel.reportQueryScrollPane
						.getEditor());

		// Each value is written into the panel's widgets before they are disabled, so the user
		// sees the stored job but cannot alter it.
		if (resume) {
			scheduledJobDetailsPanel.jobTypeCmBx.setSelectedItem(job
					.getSchJobType().value());
			scheduledJobDetailsPanel.jobNameTxt.setText(job.getSchJobName());
			scheduledJobDetailsPanel.reportQueryScrollPane
					.getEditor().setText(job.getReportQuery());
			scheduledJobDetailsPanel.reportExportFormatCmBx.setSelectedItem(job
					.getReportExportFormat().value());
			// Yields -1 when the stored host is no longer among the saved connections, and
			// setSelectedIndex(-1) then leaves the combo blank.
			int selection = getConnectionIndex(job.getConnectionName());
			scheduledJobDetailsPanel.connectionNameCmbx.setSelectedIndex(selection);
			scheduledJobDetailsPanel.connectionUsernameTxt.setText(job
					.getConnectionUsername());

			// The password field is deliberately left enabled, because it is the only input resume
			// mode reads.
			scheduledJobDetailsPanel.jobTypeCmBx.setEnabled(false);
			scheduledJobDetailsPanel.jobNameTxt.setEnabled(false);
			scheduledJobDetailsPanel.reportQueryScrollPane
					.getEditor().setEditable(false);
			scheduledJobDetailsPanel.reportExportFormatCmBx.setEnabled(false);
			scheduledJobDetailsPanel.connectionNameCmbx.setEnabled(false);
			scheduledJobDetailsPanel.connectionUsernameTxt.setEnabled(false);
			scheduledJobDetailsPanel.submitBtn.setText("Resume");
		}

	}

	/**
	 * Reads the form according to resume and always ends by hiding the dialog, whether or not a
	 * job was submitted.
	 */
	private void submitJob() {
		String connPODUrl;
		String connUsername;
		String connPassword;
		String jobType;
		String jobName;
		String reportQuery;
		String exportFormat;

		if (resume) {
			// Only the password is taken, and it is keyed by the job's own stored connection name
			// and username, not by the disabled widgets.
			connPassword = scheduledJobDetailsPanel.connectionPasswordTxt
					.getText();
			// The executor runs a job only once its password is held in memory.
			dbConnectionPool.getSchJobManager().addInMemoryPassword(job.getConnectionName(),
					job.getConnectionUsername(), connPassword);
		} else {
			jobType = (String) scheduledJobDetailsPanel.jobTypeCmBx
					.getSelectedItem();
			jobName = scheduledJobDetailsPanel.jobNameTxt.getText();

			reportQuery = scheduledJobDetailsPanel.reportQueryScrollPane
					.getEditor().getText();
			exportFormat = (String) scheduledJobDetailsPanel.reportExportFormatCmBx
					.getSelectedItem();
			// The combo is editable, so this may be a typed host that is not among the saved
			// connections.
			connPODUrl = (String) scheduledJobDetailsPanel.connectionNameCmbx
					.getSelectedItem();
			connUsername = scheduledJobDetailsPanel.connectionUsernameTxt
					.getText();
			connPassword = scheduledJobDetailsPanel.connectionPasswordTxt
					.getText();

			// Disabling both buttons keeps a second click from starting another submission while
			// this one runs.
			scheduledJobDetailsPanel.submitBtn.setEnabled(false);
			scheduledJobDetailsPanel.cancelBtn.setEnabled(false);

			// The job type and format strings are turned into enums with fromValue, so they must
			// match the fixed strings in the panel's combos. The password is kept out of the map
			// and passed separately.
			HashMap<SchJobParamType, Object> params = new HashMap<SchJobParamType, Object>();
			params.put(SchJobParamType.SCH_JOB_TYPE,
					SchJobType.fromValue(jobType));
			params.put(SchJobParamType.SCH_JOB_NAME, jobName);
			params.put(SchJobParamType.REPORT_QUERY, reportQuery);
			params.put(SchJobParamType.REPORT_EXPORT_FORMAT,
					ReportFormatType.fromValue(exportFormat));
			params.put(SchJobParamType.CONNECTION_NAME, connPODUrl);
			params.put(SchJobParamType.CONNECTION_USERNAME, connUsername);

			SchJobManager.submitJob(params, dbConnectionPool,
					connPODUrl, connUsername, connPassword);
		}
		// Reached on both branches, so the dialog closes after a resume as well as after a new
		// submission.
		setVisible(false);
	}

	/**
	 * Rebuilds the combo from the pool's current saved connections, one host each in list order,
	 * and ends with nothing selected.
	 */
	public void loadDbModel() {
		Connections connections = dbConnectionPool.getSavedConnections();
		dbModel.removeAllElements();
		for (Connection connection : connections.getConnection()) {
			dbModel.addElement(connection.getHost());
		}
		dbModel.setSelectedItem(null);
	}
	
	/**
	 * Does a linear scan and returns the first index whose host equals hostName, or -1 if none
	 * does. For example, hosts [a, b, c] with "b" give 1.
	 */
	public int getConnectionIndex(String hostName){
		Connections connections = dbConnectionPool.getSavedConnections();
		
		for(int i = 0; i < connections.getConnection().size(); i++ ){
			Connection connection = connections.getConnection().get(i);
			if(connection.getHost().equals(hostName)){
				return i;
			}
		}
		
		return -1;
	}
}
