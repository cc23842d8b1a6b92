// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * A failure of a server operation: one of the services' declared faults, or a plain SOAP fault
 * whose text is all a client gets.
 */
public class StandInFault extends Exception {

	private static final long serialVersionUID = 1L;

	public enum Kind {
		ACCESS_DENIED, INVALID_PARAMETERS, OPERATION_FAILED, SERVER
	}

	public static final String INVALID_SESSION = "validateSession Failure: due to invalid BIPSessionToken";

	private final Kind kind;

	public StandInFault(Kind kind, String message) {
		super(message);
		this.kind = kind;
	}

	public Kind getKind() {
		return kind;
	}

	public static StandInFault invalidSession() {
		return new StandInFault(Kind.SERVER, INVALID_SESSION);
	}

	public static StandInFault accessDenied(String message) {
		return new StandInFault(Kind.ACCESS_DENIED, message);
	}

	public static StandInFault invalidParameters(String message) {
		return new StandInFault(Kind.INVALID_PARAMETERS, message);
	}

	/**
	 * A failed statement of a data set: the fault text names the JDBC exception class
	 * (SQLSyntaxErrorException for errors in the SQL text, else SQLException) and ends with the
	 * database's message.
	 */
	public static StandInFault sql(String dataSetName, SQLException e) {
		String message = e.getMessage() == null ? "" : e.getMessage();
		int statement = message.indexOf("; SQL statement:");
		if (statement >= 0) {
			message = message.substring(0, statement);
		}
		String type = e instanceof SQLSyntaxErrorException ? SQLSyntaxErrorException.class.getName() : SQLException.class.getName();
		return new StandInFault(Kind.SERVER, "Failed to run data set " + dataSetName + ": " + type + ": " + message);
	}

	/**
	 * The SOAP fault with this fault's message as fault string.
	 */
	public SOAPFaultException toSoapFault() {
		try {
			return new SOAPFaultException(SOAPFactory.newInstance().createFault(getMessage(),
					new QName(SOAPConstants.URI_NS_SOAP_1_1_ENVELOPE, "Server")));
		} catch (SOAPException e) {
			throw new IllegalStateException(e);
		}
	}
}
