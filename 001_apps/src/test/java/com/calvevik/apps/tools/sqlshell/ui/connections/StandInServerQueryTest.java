/*
 * Starts one ReportingServerStandIn on a free port with a single user and runs the direct, SSO and
 * secured-proxy connection classes against it. rows executes a statement and copies every column
 * of every row as strings. query binds department 20 into a fixed parameterised select, and
 * tableColumns builds a metadata statement that asks for the DEPARTMENTS columns of owner FUSION
 * through report parameters. The results are compared with EXPECTED_ROWS and DEPARTMENTS_COLUMNS.
 * The last test creates and schedules a report, polls the job's status, and downloads the CSV it
 * delivered.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calvevik.apps.stubs.biserver.ReportingServerStandIn;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.BIWebServiceHelper;
import com.calvevik.apps.tools.service.SecuredProxyEngineAPIHelper;
import com.calvevik.apps.tools.service.ScheduleServiceHelper;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.service.UcmServiceHelper;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.commands.ErrorHelper;

/**
 * The connection kinds' query and metadata paths and the scheduled CSV export against the
 * reporting-server stand-in, started in-process on a free port of this machine.
 */
public class StandInServerQueryTest {

	private static final String USER = "ada";
	private static final String PASSWORD = "s3cret";
	private static final String HOST = "localhost";
	private static final String QUERY = "select last_name, salary from employees where department_id = :dept order by last_name";

	private static ReportingServerStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("clouddelver.user.dir", Files.createTempDirectory("standin-query").toString());
		server = ReportingServerStandIn.start(0, Collections.singletonMap(USER, PASSWORD));
		System.setProperty(BIWebServiceHelper.POD_SCHEME_PROPERTY, "http");
		System.setProperty(BIWebServiceHelper.POD_PORT_PROPERTY, String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	/**
	 * Column indexes run from 1, as in JDBC, up to the size of the column list; SQL nulls come
	 * back as null entries, which DEPARTMENTS_COLUMNS relies on.
	 */
	private static List<List<String>> rows(BaseBIPreparedStatement statement) throws BISQLException {
		XMLTableResultSet resultSet = statement.executeQuery();
		assertNotNull(resultSet);
		List<List<String>> rows = new ArrayList<List<String>>();
		while (resultSet.next()) {
			List<String> row = new ArrayList<String>();
			for (int i = 1; i <= resultSet.getColumnsList().size(); i++) {
				row.add(resultSet.getString(i));
			}
			rows.add(row);
		}
		return rows;
	}

	private static BaseBIPreparedStatement query(BIConnection connection) {
		BaseBIPreparedStatement statement = connection.prepareStatement(QUERY);
		// The named bind :dept is set as the string "20"; the select orders by last_name, which
		// fixes the order of EXPECTED_ROWS.
		statement.setString("dept", "20");
		return statement;
	}

	private static BaseBIPreparedStatement tableColumns(BIConnection connection) {
		BaseBIPreparedStatement statement = connection.prepareMetadataStatement();
		ArrayList<BIReportParameter> parameters = new ArrayList<BIReportParameter>();
		// The three report parameters name the viewer's table-column query and the object
		// FUSION.DEPARTMENTS; they go in as REPORT_PARAMS context and not as bind values.
		parameters.add(new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.VIEWER_TAB_COLUMN_QUERY.name(), false));
		parameters.add(new BIReportParameter(BIReportParameterNames.OBJECT_NAME, "DEPARTMENTS", false));
		parameters.add(new BIReportParameter(BIReportParameterNames.OWNER, "FUSION", false));
		statement.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, parameters);
		return statement;
	}

	/**
	 * Numbers come back as text in the form the server writes them, such as "6800" with no decimal
	 * part next to "7450.5".
	 */
	private static final List<List<String>> EXPECTED_ROWS = Arrays.asList(Arrays.asList("Dahl", "7450.5"), Arrays.asList("Lie", "6800"));

	/**
	 * Null entries mark fields the server leaves empty, as the fourth and fifth fields are for the
	 * VARCHAR2 and DATE columns.
	 */
	private static final List<List<String>> DEPARTMENTS_COLUMNS = Arrays.asList(
			Arrays.asList("DEPARTMENT_ID", "NUMBER", "22", "6", "0", "N"),
			Arrays.asList("DEPARTMENT_NAME", "VARCHAR2", "60", null, null, "N"),
			Arrays.asList("LOCATION", "VARCHAR2", "40", null, null, "Y"),
			Arrays.asList("CREATED_AT", "DATE", "7", null, null, "Y"));

	@Test
	public void directConnectionRunsQueriesAndMetadataInItsSession() throws Exception {
		BIConnectionDirect connection = new BIConnectionDirect(HOST, SecurityServiceHelper.login(USER, PASSWORD, HOST));
		connection.configure();
		assertEquals(EXPECTED_ROWS, rows(query(connection)));
		assertEquals(DEPARTMENTS_COLUMNS, rows(tableColumns(connection)));
		try {
			// A query of an unknown table must throw BISQLException with the error code "Invalid
			// SQL Syntax"; fail catches a query that wrongly succeeds.
			rows(connection.prepareStatement("select * from no_such_table"));
			fail("a query of a missing table must fail");
		} catch (BISQLException e) {
			assertEquals("Invalid SQL Syntax", e.getErrorCode());
		}
	}

	@Test
	public void compileErrorsFilterByOwnerOnlyWhenOneIsGiven() throws Exception {
		BIConnectionDirect direct = new BIConnectionDirect(HOST, SecurityServiceHelper.login(USER, PASSWORD, HOST));
		direct.configure();
		// With a null owner, both compile errors of RAISE_SALARY are returned; with owner HR none
		// match, which shows the owner filter applies only when an owner is given.
		assertEquals(2, ErrorHelper.getErrorMessages(direct, "RAISE_SALARY", null, "PROCEDURE").size());
		assertEquals(0, ErrorHelper.getErrorMessages(direct, "RAISE_SALARY", "HR", "PROCEDURE").size());
	}

	@Test
	public void ssoConnectionInstallsItsReportsAndRunsQueries() throws Exception {
		String token = SecurityServiceHelper.login(USER, PASSWORD, HOST).getBipSessionToken();
		// The SSO connection gets a token from a separate direct login and no password.
		BIConnectionSSOUsingParameter connection = new BIConnectionSSOUsingParameter(HOST, new BIPSession(USER, token, HOST));
		connection.configure();
		assertEquals(EXPECTED_ROWS, rows(query(connection)));
	}

	@Test
	public void securedProxyConnectionRunsQueriesThroughTheEngineApi() throws Exception {
		String proxy = "http://" + HOST + ":" + server.getPort();
		// The engine API lists the pods behind the proxy, and the login uses the first one.
		List<String> pods = SecuredProxyEngineAPIHelper.getConnectionList(proxy);
		BIPSession session = SecuredProxyEngineAPIHelper.login(proxy, USER, PASSWORD, pods.get(0));
		BIConnectionSecuredProxy connection = new BIConnectionSecuredProxy(proxy, session);
		connection.configure();
		assertEquals(EXPECTED_ROWS, rows(query(connection)));
		// metadata through the engine uses the data model a direct connection installs
		new BIConnectionDirect(HOST, SecurityServiceHelper.login(USER, PASSWORD, HOST)).configure();
		assertEquals(DEPARTMENTS_COLUMNS, rows(tableColumns(connection)));
	}

	@Test
	public void scheduledCsvExportIsDeliveredToTheContentServer() throws Exception {
		BIPSession session = SecurityServiceHelper.login(USER, PASSWORD, HOST);
		String folder = "/~" + USER + "/CMNR/ASKJSF/AJSH83JS/ASJD243/BULK/TEST";
		ScheduleServiceHelper.createReport(folder + "/bulk_export_report.xdo", folder + "/bulk_export_dm.xdm",
				"select department_id, department_name from departments where department_id < 30 order by 1", session);
		// Scheduling returns a job id, which the later calls use together with the session token.
		String jobId = ScheduleServiceHelper.scheduleReport(folder + "/bulk_export_report.xdo", session.getBipSessionToken(), USER, HOST);
		String status = ScheduleServiceHelper.checkReportRunStatus(jobId, session.getBipSessionToken(), HOST);
		// Polls up to 50 more times at 100 ms intervals, about 5 seconds, and stops once the
		// status reads "Success"; if it never does, the test still goes on to fetch the output.
		for (int i = 0; i < 50 && !"Success".equals(status); i++) {
			Thread.sleep(100);
			status = ScheduleServiceHelper.checkReportRunStatus(jobId, session.getBipSessionToken(), HOST);
		}
		// The job's output is looked up by a content id and then downloaded from the content
		// server into a temporary file.
		String contentId = ScheduleServiceHelper.getReportUCMId(jobId, USER, PASSWORD, HOST);
		Path output = Files.createTempFile("standin-export", ".csv");
		UcmServiceHelper.downloadFile(contentId, output.toString(), HOST, USER, PASSWORD);
		// The expected CSV has CRLF line endings and no quoting, even around "Research &
		// Development"; only departments below 30 are included, ordered by id.
		assertEquals("DEPARTMENT_ID,DEPARTMENT_NAME\r\n10,Administration\r\n20,Research & Development\r\n",
				new String(Files.readAllBytes(output), StandardCharsets.UTF_8));
	}
}
