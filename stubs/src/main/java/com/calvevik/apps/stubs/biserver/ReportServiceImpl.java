// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException_Exception;
import com.oracle.xmlns.oxp.service.v2.ParamNameValue;
import com.oracle.xmlns.oxp.service.v2.ReportRequest;
import com.oracle.xmlns.oxp.service.v2.ReportResponse;
import com.oracle.xmlns.oxp.service.v2.ReportService;

/**
 * Runs data models of the catalog in a session.
 */
@WebService(serviceName = "ReportService", portName = "ReportService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2",
		endpointInterface = "com.oracle.xmlns.oxp.service.v2.ReportService")
public class ReportServiceImpl implements ReportService {

	private final ReportingServerStandIn server;

	ReportServiceImpl(ReportingServerStandIn server) {
		this.server = server;
	}

	/**
	 * Parameter name to its first value.
	 */
	static Map<String, String> parameters(ReportRequest reportRequest) {
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		if (reportRequest.getParameterNameValues() != null && reportRequest.getParameterNameValues().getListOfParamNameValues() != null) {
			for (ParamNameValue parameter : reportRequest.getParameterNameValues().getListOfParamNameValues().getItem()) {
				List<String> values = parameter.getValues() == null ? List.of() : parameter.getValues().getItem();
				// Only the first value of each parameter is kept, and a parameter with no values
				// maps to null; the real server passes every value of a multi-valued parameter.
				parameters.put(parameter.getName(), values.isEmpty() ? null : values.get(0));
			}
		}
		return parameters;
	}

	@Override
	public ReportResponse runDataModelInSession(ReportRequest reportRequest, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String user = server.getSessions().userOf(bipSessionToken);
			ReportResponse response = new ReportResponse();
			response.setReportBytes(server.runReport(user, reportRequest.getReportAbsolutePath(), parameters(reportRequest),
					reportRequest.getAttributeFormat(), reportRequest.getAttributeTimezone()));
			return response;
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}
}
