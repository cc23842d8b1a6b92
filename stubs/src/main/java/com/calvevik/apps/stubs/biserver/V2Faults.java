// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException;
import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException_Exception;

/**
 * A failure as the v2 services' declared fault of its kind, else as a SOAP fault with its text.
 */
class V2Faults {

	/**
	 * Always throws; the return type lets callers write "throw fault(e)".
	 */
	static RuntimeException fault(StandInFault e)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		switch (e.getKind()) {
		case ACCESS_DENIED:
			throw new AccessDeniedException_Exception(e.getMessage(), new AccessDeniedException());
		case INVALID_PARAMETERS:
			throw new InvalidParametersException_Exception(e.getMessage(), new InvalidParametersException());
		case OPERATION_FAILED:
			throw new OperationFailedException_Exception(e.getMessage(), new OperationFailedException());
		default:
			throw e.toSoapFault();
		}
	}

	/**
	 * For operations that declare access denied alone: the other kinds become SOAP faults.
	 */
	static RuntimeException accessDenied(StandInFault e) throws AccessDeniedException_Exception {
		if (e.getKind() == StandInFault.Kind.ACCESS_DENIED) {
			throw new AccessDeniedException_Exception(e.getMessage(), new AccessDeniedException());
		}
		throw e.toSoapFault();
	}
}
