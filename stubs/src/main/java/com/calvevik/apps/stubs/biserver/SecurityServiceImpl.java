// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import javax.jws.WebService;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException;
import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.SecurityService;

/**
 * Sign-in and sign-out with session tokens.
 */
@WebService(serviceName = "SecurityService", portName = "SecurityService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2",
		endpointInterface = "com.oracle.xmlns.oxp.service.v2.SecurityService")
public class SecurityServiceImpl implements SecurityService {

	private final ReportingServerStandIn server;

	SecurityServiceImpl(ReportingServerStandIn server) {
		this.server = server;
	}

	@Override
	public String login(String userID, String password) throws AccessDeniedException_Exception {
		String token = server.getSessions().login(userID, password);
		if (token == null) {
			throw new AccessDeniedException_Exception("Invalid username or password for user " + userID, new AccessDeniedException());
		}
		return token;
	}

	@Override
	public boolean logout(String bipSessionToken) throws AccessDeniedException_Exception, InvalidParametersException_Exception {
		try {
			return server.getSessions().logout(bipSessionToken);
		} catch (StandInFault e) {
			throw e.toSoapFault();
		}
	}
}
