package com.calvevik.apps.tools.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.stubs.biserver.ReportingServerStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

/**
 * The service calls of a scheduled bulk export (BulkDataExporterJob's steps) against the
 * reporting-server stand-in.
 */
public class ScheduleServiceHelperTest {

	@Test
	public void bulkExportIsScheduledTrackedAndDownloaded() throws Exception {
		try (ReportingServerStandIn server = ReportingServerStandIn.start(0, Collections.singletonMap("alice", "secret"))) {
			System.setProperty(BIWebServiceHelper.POD_SCHEME_PROPERTY, "http");
			System.setProperty(BIWebServiceHelper.POD_PORT_PROPERTY, String.valueOf(server.getPort()));
			BIPSession session = SecurityServiceHelper.login("alice", "secret", "localhost");
			String folder = "/~alice/CMNR/ASKJSF/AJSH83JS/ASJD243/BULK/CMTESTDM";

			assertTrue(ScheduleServiceHelper.createReport(folder + "/bulk_export_report.xdo", folder + "/bulk_export_dm.xdm",
					"SELECT LAST_NAME FROM FUSION.EMPLOYEES WHERE EMPLOYEE_ID = 100", session));
			String jobId = ScheduleServiceHelper.scheduleReport(folder + "/bulk_export_report.xdo", session.getBipSessionToken(), "alice", "localhost");
			String status = null;
			for (int i = 0; i < 50 && !"Success".equalsIgnoreCase(status); i++) {
				Thread.sleep(200);
				status = ScheduleServiceHelper.checkReportRunStatus(jobId, session.getBipSessionToken(), "localhost");
			}
			assertEquals("Success", status);
			String contentId = ScheduleServiceHelper.getReportUCMId(jobId, "alice", "secret", "localhost");
			File output = File.createTempFile("bulk", ".csv");
			assertTrue(UcmServiceHelper.downloadFile(contentId, output.getAbsolutePath(), "localhost", "alice", "secret"));
			assertTrue(new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8).contains("Berg"));
		}
	}
}
