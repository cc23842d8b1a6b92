// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.time.DateTimeException;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpServer;

/**
 * The reporting-server stand-in: One HTTP server on a port of this machine (loopback) that serves
 * <ul>
 * <li>the SOAP services under /xmlpserver/services/ (v2/SecurityService, v2/ReportService,
 * v2/CatalogService, v2/ScheduleService, ExternalReportWSSService) and the content server's
 * /idcws/GenericSoapPort, each with its WSDL at ?wsdl;</li>
 * <li>the secured-proxy JSON API under /api/engine/.</li>
 * </ul>
 * Users and passwords are given at start; sessions, the catalog, jobs and content are kept in
 * memory; every report runs its data model on the embedded database ({@link StandInDatabase}).
 * <p>
 * Start: <code>ReportingServerStandIn --port 8089 --users alice:secret,bob:pw</code>, or
 * in-process with {@link #start(int, Map)} (port 0 takes a free port).
 * </p>
 */
public class ReportingServerStandIn implements Closeable {

	/**
	 * The pod the secured-proxy API offers: this server itself.
	 */
	public static final String POD_CODE = "LOCAL";

	private final StandInDatabase database;
	private final Catalog catalog = new Catalog();
	private final Sessions sessions;
	private final ScheduledJobs jobs = new ScheduledJobs();
	private final HttpServer httpServer;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

	private ReportingServerStandIn(int port, Map<String, String> users) throws IOException, SQLException {
		database = new StandInDatabase();
		sessions = new Sessions(users);
		httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		httpServer.setExecutor(executor);
		publish("/xmlpserver/services/v2/SecurityService", new SecurityServiceImpl(this));
		publish("/xmlpserver/services/v2/ReportService", new ReportServiceImpl(this));
		publish("/xmlpserver/services/v2/CatalogService", new CatalogServiceImpl(this));
		publish("/xmlpserver/services/v2/ScheduleService", new ScheduleServiceImpl(this));
		publish("/xmlpserver/services/ExternalReportWSSService", new ExternalReportServiceImpl(this));
		publish("/idcws/GenericSoapPort", new GenericSoapPortImpl(this));
		httpServer.createContext("/api/engine/", new EngineApiHandler(this));
		httpServer.start();
	}

	private void publish(String path, Object implementor) {
		Endpoint endpoint = Endpoint.create(implementor);
		endpoint.publish(httpServer.createContext(path));
		endpoints.add(endpoint);
	}

	/**
	 * Starts a server on the port (0: a free one) for the users (name to password).
	 */
	public static ReportingServerStandIn start(int port, Map<String, String> users) throws IOException, SQLException {
		return new ReportingServerStandIn(port, users);
	}

	public int getPort() {
		return httpServer.getAddress().getPort();
	}

	StandInDatabase getDatabase() {
		return database;
	}

	Catalog getCatalog() {
		return catalog;
	}

	Sessions getSessions() {
		return sessions;
	}

	ScheduledJobs getJobs() {
		return jobs;
	}

	static ZoneId zone(String timezone) throws StandInFault {
		try {
			return timezone == null || timezone.isEmpty() ? ZoneId.systemDefault() : ZoneId.of(timezone);
		} catch (DateTimeException e) {
			throw StandInFault.invalidParameters("Unknown time zone " + timezone);
		}
	}

	/**
	 * Runs a report (.xdo, through its data model) or a data model (.xdm) for the user and gives
	 * its output: CSV for format csv, else ROWSET XML.
	 */
	byte[] runReport(String user, String path, Map<String, String> parameters, String format, String timezone) throws StandInFault {
		String objectPath = Catalog.checkAccess(user, path);
		byte[] object = catalog.getObject(objectPath);
		if (object == null) {
			throw StandInFault.invalidParameters("Report " + objectPath + " doesn't exist");
		}
		if (objectPath.endsWith(".xdo")) {
			objectPath = Catalog.checkAccess(user, DataModels.dataModelOfReport(object, objectPath));
			object = catalog.getObject(objectPath);
			if (object == null) {
				throw new StandInFault(StandInFault.Kind.OPERATION_FAILED, "Data model " + objectPath + " of report " + path + " doesn't exist");
			}
		}
		return run(object, objectPath, parameters, format, timezone);
	}

	private byte[] run(byte[] dataModel, String path, Map<String, String> parameters, String format, String timezone) throws StandInFault {
		ZoneId zone = zone(timezone);
		DataModels.Run run = DataModels.run(database, dataModel, path, parameters, zone);
		String output = "csv".equalsIgnoreCase(format) ? run.result.toCsv(zone) : run.result.toRowsetXml(run.dataSetName, zone);
		return output.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Runs, as the secured-proxy engine does for a request without a catalog path, the first data
	 * model of the catalog that selects a data set by a parameter and has one for these parameters
	 * (the user's own data models first; the engine may read any): ROWSET XML.
	 */
	byte[] runEngineDataModel(String user, Map<String, String> parameters) throws StandInFault {
		List<String> candidates = new ArrayList<String>();
		int own = 0;
		for (String path : catalog.objectPaths()) {
			if (path.endsWith(".xdm")) {
				candidates.add(path.toLowerCase().startsWith("/~" + user.toLowerCase() + "/") ? own++ : candidates.size(), path);
			}
		}
		for (String path : candidates) {
			byte[] object = catalog.getObject(path);
			try {
				if (object != null && DataModels.selects(object, path, parameters)) {
					return run(object, path, parameters, "xml", null);
				}
			} catch (StandInFault e) {
				if (e.getKind() != StandInFault.Kind.OPERATION_FAILED) {
					throw e;
				}
				// not a data model: try the next
			}
		}
		throw StandInFault.invalidParameters("No data model in the catalog answers " + parameters.keySet());
	}

	@Override
	public void close() {
		for (Endpoint endpoint : endpoints) {
			endpoint.stop();
		}
		httpServer.stop(0);
		executor.shutdownNow();
		jobs.close();
		try {
			database.close();
		} catch (IOException e) {
			// the in-memory database goes with the process anyway
		}
	}

	/**
	 * Arguments: --port N (default 8089) --users name:password[,name:password...] (required).
	 */
	public static void main(String[] args) throws Exception {
		int port = 8089;
		Map<String, String> users = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			if ("--port".equals(args[i])) {
				port = Integer.parseInt(args[i + 1]);
			} else if ("--users".equals(args[i])) {
				for (String user : args[i + 1].split(",")) {
					int colon = user.indexOf(':');
					if (colon > 0) {
						users.put(user.substring(0, colon), user.substring(colon + 1));
					}
				}
			}
		}
		if (users.isEmpty()) {
			System.err.println("Usage: ReportingServerStandIn [--port N] --users name:password[,name:password...]");
			System.exit(2);
		}
		ReportingServerStandIn server = start(port, users);
		System.out.println("Reporting-server stand-in listening on http://localhost:" + server.getPort() + " for users " + users.keySet());
	}
}
