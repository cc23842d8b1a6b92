package com.calvevik.apps.tools.scheduler;

import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.SchStatus;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJob;

import java.util.ArrayList;
import java.util.List;

/**
 * Polls the scheduled jobs every 10 sec and runs those that are
 * not started or still running.
 * 
 * Jobs whose pod password is not held in memory are skipped.
 */
public class SchJobExecutor implements Runnable{

	DBConnectionPool dbConnectionPool;

	public SchJobExecutor(DBConnectionPool dbConnectionPool) {
		this.dbConnectionPool = dbConnectionPool;
	}

	@Override
	public void run() {
		// The loop ends only when the thread is interrupted during the sleep.
		while( true) {

			// The pool's own jobs, which the Jobs window shows and passivate saves, so a job started
			// here (a resumed one too) keeps its progress. A copy, as new jobs join the list meanwhile.
			List<ScheduledJob> jobs = new ArrayList<ScheduledJob>(this.dbConnectionPool.getScheduledJobs().getScheduledJob());
			SchJobManager schJobManager = this.dbConnectionPool.getSchJobManager();

			for ( ScheduledJob job : jobs) {
				if ( job.getSchStatus() == SchStatus.RUNNING 
						|| job.getSchStatus() == SchStatus.NOT_STARTED ) {
					// Active jobs are looked up by job id, so a job already created is reused
					// instead of being rebuilt.
					if ( schJobManager.getActiveJobs().containsKey(job.getSchJobId())) {
						BaseSchedulerJob jobExecutable = schJobManager.getActiveJobs().get(job.getSchJobId());
						jobExecutable.run(false);
					}else {
						//Password requirement check
						String password = schJobManager.getInMemoryPodPassword(job.getConnectionName(), job.getConnectionUsername());
						// With no password in memory, the job is skipped on this pass and checked
						// again on the next one.
						if ( password == null) {
							continue;
						}
						
						//BIPSession condition check
						BIConnection biConnection = this.dbConnectionPool.getSchBIConnection(job.getConnectionName());
						if ( biConnection == null ) {
							this.dbConnectionPool.initializeSchBIConnection(job.getConnectionName(), job.getConnectionUsername(), password);
							biConnection = this.dbConnectionPool.getSchBIConnection(job.getConnectionName());
						}
						if ( biConnection == null ) {
							continue;
						}
						
						BaseSchedulerJob jobExecutable = SchJobManager.createSchedulerJob(biConnection, this.dbConnectionPool, job, null, password);
						schJobManager.addActiveJob(jobExecutable);
						jobExecutable.run(false);
					}
				}
			}

			try {
				// Jobs run on this thread, so a long run delays the next pass beyond the 10000 ms
				// sleep.
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				return;
			}

		}

	}

}
