// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * The secured-proxy JSON API (all POST):
 * <ul>
 * <li>/api/engine/lov/connections: the pods, here this server alone ({shortName, saasPodId,
 * podBaseUrl});</li>
 * <li>/api/engine/engine-login: {username, password, saasPodId} gives {token};</li>
 * <li>/api/engine/secured/engine-query (Authorization: Bearer token): a JSON object of the
 * parameters gives ROWSET XML. P_QRY_STMT holds plain SQL, run as it is; otherwise the
 * parameters (P_ENTITY_TYPE ...) go to a catalog data model that answers them (the one a direct
 * or single sign-on connection installs).</li>
 * </ul>
 * Errors answer with an HTTP error code and {status, message}.
 */
public class EngineApiHandler implements HttpHandler {

	private final ReportingServerStandIn server;
	private final Gson gson = new Gson();

	EngineApiHandler(ReportingServerStandIn server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				error(exchange, 405, "Method " + exchange.getRequestMethod() + " is not allowed");
				return;
			}
			JsonElement body;
			try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
				body = gson.fromJson(reader, JsonElement.class);
			} catch (JsonParseException e) {
				error(exchange, 400, "The request body is not JSON: " + e.getMessage());
				return;
			}
			JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
			switch (exchange.getRequestURI().getPath()) {
			case "/api/engine/lov/connections":
				connections(exchange);
				break;
			case "/api/engine/engine-login":
				login(exchange, request);
				break;
			case "/api/engine/secured/engine-query":
				query(exchange, request);
				break;
			default:
				error(exchange, 404, "No API at " + exchange.getRequestURI().getPath());
			}
		} finally {
			exchange.close();
		}
	}

	private void connections(HttpExchange exchange) throws IOException {
		JsonObject pod = new JsonObject();
		pod.addProperty("shortName", ReportingServerStandIn.POD_CODE);
		pod.addProperty("saasPodId", ReportingServerStandIn.POD_CODE);
		String host = exchange.getRequestHeaders().getFirst("Host");
		pod.addProperty("podBaseUrl", "http://" + (host != null ? host : "localhost:" + server.getPort()));
		JsonArray pods = new JsonArray();
		pods.add(pod);
		send(exchange, 200, "application/json", gson.toJson(pods));
	}

	private void login(HttpExchange exchange, JsonObject request) throws IOException {
		String pod = string(request, "saasPodId");
		if (!ReportingServerStandIn.POD_CODE.equals(pod)) {
			error(exchange, 400, "Unknown pod " + pod);
			return;
		}
		String token = server.getSessions().login(string(request, "username"), string(request, "password"));
		if (token == null) {
			error(exchange, 401, "Invalid username or password");
			return;
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("token", token);
		send(exchange, 200, "application/json", gson.toJson(answer));
	}

	private void query(HttpExchange exchange, JsonObject request) throws IOException {
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
			parameters.put(entry.getKey(), entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
		}
		try {
			String user = server.getSessions().userOf(Sessions.credentials(exchange.getRequestHeaders(), "Bearer "));
			String output;
			String statement = parameters.get("P_QRY_STMT");
			if (statement != null) {
				ZoneId zone = ReportingServerStandIn.zone(null);
				QueryResult result = DataModels.runSql(server.getDatabase(), "QRYSTMT", statement, DataModels.binds(null, parameters), zone);
				output = result.toRowsetXml("QRYSTMT", zone);
			} else {
				output = new String(server.runEngineDataModel(user, parameters), StandardCharsets.UTF_8);
			}
			send(exchange, 200, "application/xml", output);
		} catch (StandInFault e) {
			error(exchange, e.getMessage().equals(StandInFault.INVALID_SESSION) ? 401
					: e.getKind() == StandInFault.Kind.ACCESS_DENIED ? 403
					: e.getKind() == StandInFault.Kind.INVALID_PARAMETERS ? 400 : 500, e.getMessage());
		}
	}

	private static String string(JsonObject object, String name) {
		JsonElement element = object.get(name);
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}

	private void error(HttpExchange exchange, int code, String message) throws IOException {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", "error");
		answer.addProperty("message", message);
		send(exchange, code, "application/json", gson.toJson(answer));
	}

	private static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
