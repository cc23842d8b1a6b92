/*
 * Saves a NOT_STARTED bulk-export job with no password into the pool's job list, then opens Tools
 * > Jobs. The dialog callback selects the job, presses Resume Job, types the password into the
 * form that opens and submits it. The test then waits for the job to reach SUCCESS and reads the
 * CSV it wrote to a path fixed in advance.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ReportFormatType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchJobType;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Tools > Jobs: resuming a bulk export saved by an earlier run, whose password was held in memory
 * only.
 */
public class SchJobViewerDialogTest {

	@Test
	public void resumedJobRunsWithThePasswordGiven() throws Exception {
		try (StandInSession session = new StandInSession("resume-test")) {
			DBConnectionPool pool = session.frame.getConnectionPool();
			// The output path is fixed ahead of time under clouddelver.user.dir, and mkdirs
			// creates the exports folder before the job is saved.
			File csv = new File(new File(System.getProperty("clouddelver.user.dir"), "exports"), "earlier.csv");
			csv.getParentFile().mkdirs();
			// The job carries the connection name and user but never a password; the password must
			// come from the resume form.
			ScheduledJob job = new ScheduledJob();
			job.setSchJobType(SchJobType.BULK_EXPORT);
			job.setSchJobName("earlier");
			job.setSchStatus(SchStatus.NOT_STARTED);
			job.setConnectionName(StandInSession.HOST);
			job.setConnectionUsername(StandInSession.USER);
			job.setReportQuery("select department_name from departments order by 1");
			job.setReportExportFormat(ReportFormatType.CSV);
			job.setReportOutputFilePath(csv.getAbsolutePath());
			// Adding the job and saving the pool's job list both happen on the event thread before
			// the jobs window opens, so the window's list includes the job.
			ShellTestSupport.onEdt(() -> {
				pool.getScheduledJobs().getScheduledJob().add(job);
				pool.saveScheduledJobs();
				return null;
			});

			// Tools > Jobs ...: select the job, Resume, give the password, then close the window.
			AtomicBoolean clicked = new AtomicBoolean();
			// clicked lets the jobs window be acted on once, and resumed lets the form be filled
			// once. resumed also makes later callbacks return true. shownUser captures the
			// username the form displayed so it can be checked after the action returns.
			AtomicBoolean resumed = new AtomicBoolean();
			AtomicReference<String> shownUser = new AtomicReference<String>();
			Thread driver = ShellTestSupport.closeDialogs(dialog -> {
				for (ScheduledJobDetailsPanel panel : ShellTestSupport.find(dialog, ScheduledJobDetailsPanel.class)) {
					if (!resumed.getAndSet(true)) {
						shownUser.set(panel.connectionUsernameTxt.getText());
						panel.connectionPasswordTxt.setText(StandInSession.PASSWORD);
						panel.submitBtn.doClick();
					}
					return false;
				}
				if (dialog instanceof SchJobViewerDialog && !clicked.getAndSet(true)) {
					// Row 0 is selected before Resume Job is pressed, so the resume acts on the
					// saved job.
					ShellTestSupport.find(dialog, SchJobViewerPanel.class).get(0).schJobTbl.setRowSelectionInterval(0, 0);
					for (JButton button : ShellTestSupport.find(dialog, JButton.class)) {
						if ("Resume Job".equals(button.getToolTipText())) {
							button.doClick();
						}
					}
					return false;
				}
				return resumed.get();
			});
			try {
				ShellTestSupport.onEdt(() -> {
					session.frame.getActionMap().get(CloudMiner.scheduledJobsAction).actionPerformed(null);
					return null;
				});
			} finally {
				driver.interrupt();
			}
			// The resume form shows the job's own user.
			assertEquals(StandInSession.USER, shownUser.get());

			// The executor takes the job up on its next pass; the window's list shows its end.
			long end = System.currentTimeMillis() + 90000;
			// Polls every 500 ms for up to 90 s, failing at once if the status becomes ERROR or
			// the time runs out. The CSV is only read after SUCCESS.
			while (job.getSchStatus() != SchStatus.SUCCESS) {
				assertTrue("job " + job.getSchStatus() + " " + job.getSchErrorMessage(),
						job.getSchStatus() != SchStatus.ERROR && System.currentTimeMillis() < end);
				Thread.sleep(500);
			}
			String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
			assertTrue(text, text.contains("Research & Development"));
		}
	}
}
