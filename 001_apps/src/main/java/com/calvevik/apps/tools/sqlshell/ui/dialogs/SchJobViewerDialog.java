/*
 * Lists the scheduled jobs held by the connection pool in a five-column table and offers toolbar
 * actions to open a finished export, resume, kill, submit or refresh jobs. ScheduledJobsModel
 * reads the pool's job list on every call, and table rows are looked up by index straight in that
 * list, so a refresh only needs fireTableDataChanged. The actions are stored in the panel's
 * ActionMap under the string keys below, which the constructor also uses to build the toolbar
 * buttons. A selection listener switches Open, Resume and Kill on or off to match the selected
 * job's type and status.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchJobType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class SchJobViewerDialog extends CommonDialog {

    private SchJobViewerPanel schJobViewerPanel;
    private DBConnectionPool dbConnectionPool;
    private ScheduledJobsModel scheduledJobsModel;

    private static final String downloadFileAction = "Open File";
    private static final String resumeAction = "Resume Job";
    private static final String killJobAction = "Kill Job";
    private static final String submitJobAction = "Submit Job";
    private static final String refreshAction = "Refresh";

    public SchJobViewerDialog(final CloudMiner cloudMiner) {
        super(cloudMiner, "Jobs", true);

        setSize(650, 400);
        setLocationRelativeTo(cloudMiner);
        setResizable(true);
        setIconImage(AppIcon.describe().getImage());

        schJobViewerPanel = new SchJobViewerPanel();
        setContentPane(schJobViewerPanel);

        dbConnectionPool = cloudMiner.getConnectionPool();
        scheduledJobsModel = new ScheduledJobsModel();
        schJobViewerPanel.schJobTbl.setModel(scheduledJobsModel);

        // The toolbar buttons below are created from these same Action objects, looked up again by
        // their keys.
        ActionMap actionMap = schJobViewerPanel.getActionMap();
        actionMap.put(downloadFileAction, new OpenFileAction());
        actionMap.put(resumeAction, new ResumeJobAction());
        actionMap.put(killJobAction, new KillJobAction());
        actionMap.put(refreshAction, new RefreshTableAction());
        actionMap.put(submitJobAction, new SubmitJobAction());

        schJobViewerPanel.schJobToolBar.setFloatable(false);
        schJobViewerPanel.schJobToolBar.add(ViewUtils.createToolbarButton(actionMap.get(downloadFileAction)));
        schJobViewerPanel.schJobToolBar.add(ViewUtils.createToolbarButton(actionMap.get(resumeAction)));
        schJobViewerPanel.schJobToolBar.add(ViewUtils.createToolbarButton(actionMap.get(killJobAction)));
        schJobViewerPanel.schJobToolBar.addSeparator();
        schJobViewerPanel.schJobToolBar.add(ViewUtils.createToolbarButton(actionMap.get(submitJobAction)));
        schJobViewerPanel.schJobToolBar.add(ViewUtils.createToolbarButton(actionMap.get(refreshAction)));

        // The three per-job actions start disabled because no row is selected yet. Submit and
        // Refresh need no selection and stay enabled.
        actionMap.get(downloadFileAction).setEnabled(false);
        actionMap.get(resumeAction).setEnabled(false);
        actionMap.get(killJobAction).setEnabled(false);

        // Acts only once the selection settles and only for a single selected row; with no row or
        // several rows selected, the three actions keep their previous state. The row index is
        // used directly as an index into the pool's job list. Open needs a BULK_EXPORT job with
        // status SUCCESS, while Resume and Kill both need a BULK_EXPORT job that is NOT_STARTED or
        // RUNNING. For example, a RUNNING export enables Resume and Kill but not Open.
        schJobViewerPanel.schJobTbl.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent listSelectionEvent) {
                if (!listSelectionEvent.getValueIsAdjusting()) {
                    int rows[] = schJobViewerPanel.schJobTbl.getSelectedRows();
                    if (rows != null && rows.length == 1) {
                        ScheduledJob scheduledJob = dbConnectionPool.getScheduledJobs().getScheduledJob().get(rows[0]);
                        if (scheduledJob.getSchJobType() == SchJobType.BULK_EXPORT && scheduledJob.getSchStatus()
                                == SchStatus.SUCCESS) {
                            actionMap.get(downloadFileAction).setEnabled(true);
                        } else {
                            actionMap.get(downloadFileAction).setEnabled(false);
                        }
                        if (scheduledJob.getSchJobType() == SchJobType.BULK_EXPORT && (scheduledJob.getSchStatus() ==
                                SchStatus.NOT_STARTED || scheduledJob.getSchStatus() == SchStatus.RUNNING)) {
                            actionMap.get(resumeAction).setEnabled(true);
                        } else {
                            actionMap.get(resumeAction).setEnabled(false);
                        }
                        if (scheduledJob.getSchJobType() == SchJobType.BULK_EXPORT && (scheduledJob.getSchStatus() ==
                                SchStatus.NOT_STARTED || scheduledJob.getSchStatus() == SchStatus.RUNNING)) {
                            actionMap.get(killJobAction).setEnabled(true);
                        } else {
                            actionMap.get(killJobAction).setEnabled(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The model holds no copy of the jobs, so announcing a full data change makes the table reread
     * every row and value from the pool.
     */
    private void refreshJobTable() {
        scheduledJobsModel.fireTableDataChanged();
    }

    /**
     * Opens the details dialog with false and no job, then refreshes the table once setVisible
     * returns so a newly added job can appear.
     */
    private void submitJob() {
        new ScheduledJobDetailsDialog(this, dbConnectionPool, false, null).setVisible(true);
        refreshJobTable();
    }

    private class ScheduledJobsModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            // The row count is the current size of the pool's job list, read fresh on every call.
            return dbConnectionPool.getScheduledJobs().getScheduledJob().size();
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        /**
         * Column 0 is the job id, 1 the name, 2 the report query, 3 the export format as text and
         * 4 the status; any other column gives null. This order must stay in step with the headers
         * in getColumnName.
         */
        @Override
        public Object getValueAt(int row, int column) {
            ScheduledJob scheduledJob = dbConnectionPool.getScheduledJobs().getScheduledJob().get(row);
            switch (column) {
                case 0:
                    return scheduledJob.getSchJobId();
                case 1:
                    return scheduledJob.getSchJobName();
                case 2:
                    return scheduledJob.getReportQuery();
                case 3:
                    return scheduledJob.getReportExportFormat().toString();
                case 4:
                    return scheduledJob.getSchStatus();
            }
            return null;
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Job ID";
                case 1:
                    return "Job Name";
                case 2:
                    return "Query";
                case 3:
                    return "Format";
                case 4:
                    return "Status";
            }
            return "";
        }
    }

    private class OpenFileAction extends AbstractAction {

        public OpenFileAction() {
            putValue(Action.SMALL_ICON, AppIcon.open());
            putValue(Action.LONG_DESCRIPTION, "Open File");
            putValue(Action.SHORT_DESCRIPTION, "Open File");
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            int index = schJobViewerPanel.schJobTbl.getSelectedRow();
            if (index >= 0) {
                ScheduledJob scheduledJob = dbConnectionPool.getScheduledJobs().getScheduledJob().get(index);
                if (scheduledJob.getSchStatus() == SchStatus.SUCCESS) {
                    String filePath = scheduledJob.getReportOutputFilePath();
                    File file = new File(filePath);
                    SQLFileUtils.launchExternalApplication(file);
                }
            }
        }
    }

    private class ResumeJobAction extends AbstractAction {

        public ResumeJobAction() {
            putValue(Action.SMALL_ICON, AppIcon.execute());
            putValue(Action.LONG_DESCRIPTION, "Resume Job");
            putValue(Action.SHORT_DESCRIPTION, "Resume Job");
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            int index = schJobViewerPanel.schJobTbl.getSelectedRow();
            if (index >= 0) {
                ScheduledJob scheduledJob = dbConnectionPool.getScheduledJobs().getScheduledJob().get(index);
                if (scheduledJob.getSchStatus() == SchStatus.NOT_STARTED || scheduledJob.getSchStatus() ==
                        SchStatus.RUNNING) {
                    new ScheduledJobDetailsDialog(SchJobViewerDialog.this, dbConnectionPool, true, scheduledJob).setVisible(true);
                    refreshJobTable();
                }
            }
        }
    }

    private class KillJobAction extends AbstractAction {

        public KillJobAction() {
            putValue(Action.SMALL_ICON, AppIcon.cancel());
            putValue(Action.LONG_DESCRIPTION, "Kill Job");
            putValue(Action.SHORT_DESCRIPTION, "Kill Job");
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            int index = schJobViewerPanel.schJobTbl.getSelectedRow();
            if (index >= 0) {
                ScheduledJob scheduledJob = dbConnectionPool.getScheduledJobs().getScheduledJob().get(index);
                if (scheduledJob.getSchStatus() == SchStatus.NOT_STARTED || scheduledJob.getSchStatus() ==
                        SchStatus.RUNNING) {
                    scheduledJob.setSchStatus(SchStatus.ERROR);
                    dbConnectionPool.saveScheduledJobs();
                    refreshJobTable();
                }
            }
        }
    }

    private class SubmitJobAction extends AbstractAction {

        public SubmitJobAction() {
            putValue(Action.SMALL_ICON, AppIcon.newEntry());
            putValue(Action.LONG_DESCRIPTION, "Submit Job");
            putValue(Action.SHORT_DESCRIPTION, "Submit Job");
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            submitJob();
        }
    }

    private class RefreshTableAction extends AbstractAction {

        public RefreshTableAction() {
            putValue(Action.SMALL_ICON, AppIcon.reload());
            putValue(Action.LONG_DESCRIPTION, "Refresh");
            putValue(Action.SHORT_DESCRIPTION, "Refresh");
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            refreshJobTable();
        }
    }
}
