/*
 * Reads and writes the scheduled-jobs.xml file resolved through SQLFileUtils, wrapping file
 * streams and passing the XML binding to a new SchedulerUtils on each call. Loading never returns
 * null: a missing file, an I/O error or a binding error all give an empty ScheduledJobs. Errors go
 * to Application.collectException instead of being thrown, and saving reports failures the same
 * way and then returns normally.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.bind.JAXBException;

public class ScheduledJobsHelper {

	public static ScheduledJobs loadScheduledJobs() {

		try {
			File scheduledJobsFile = SQLFileUtils.getFile("scheduled-jobs.xml");
			// On a first run with no file, this returns an empty job list without logging or
			// reading anything.
			if (!scheduledJobsFile.exists()) {
				ObjectFactory factory = new ObjectFactory();
				return factory.createScheduledJobs();
			}

			if (Application.logger().isLoggingEnabled(6)) {
				Application.logger()
						.debug("Loading scheduled jobs from " + scheduledJobsFile.getAbsolutePath());
			}

			FileInputStream fis = new FileInputStream(scheduledJobsFile);
			try {
				BufferedInputStream bis = new BufferedInputStream(fis);
				SchedulerUtils loader = new SchedulerUtils();
				ScheduledJobs scheduledJobs = loader.loadScheduledJobs(bis);
				// Closing the buffered stream also closes fis, and the finally block still closes
				// fis if loading throws first.
				bis.close();

				return scheduledJobs;
			} finally {
				fis.close();
			}
		} catch (IOException e) {
			Application.collectException(e);
		} catch (JAXBException e) {
			Application.collectException(e);
		}

		// This line is reached only after one of the caught exceptions, so the caller gets an
		// empty list instead of the partial result.
		return new ObjectFactory().createScheduledJobs();
	}

	public static void saveScheduledJobs(ScheduledJobs scheduledJobs) {

		File scheduledJobsFile = SQLFileUtils.getFile("scheduled-jobs.xml");
		if (Application.logger().isLoggingEnabled(6)) {
			Application.logger().debug("Saving scheduled jobs to " + scheduledJobsFile.getAbsolutePath());
		}

		try {
			// Opening the stream truncates any existing file before the new content is written.
			OutputStream fos = new FileOutputStream(scheduledJobsFile);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				SchedulerUtils loader = new SchedulerUtils();
				loader.saveScheduledJobs(scheduledJobs, bos);
				// Closing bos flushes the buffer and closes fos; the finally close covers an
				// exception thrown during saving.
				bos.close();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			Application.collectException(e);
		} catch (JAXBException e) {
			Application.collectException(e);
		}
	}

}
