/*
 * Runs report data models over SOAP, turns the XML output into a row table, and maps server faults
 * to BISQLException. The two direct runners build a ReportRequest for XML output, call
 * runDataModelInSession with a session token, decode the returned bytes as UTF-8 and hand them to
 * XMLManager with the ROWSET/ROW path. One of them sends parameter values; the other first
 * rewrites the stored data model query through CatalogServiceHelper. Access, parameter and
 * operation failures are recorded through Application and give null, while SOAP faults go through
 * parseSOAPFaultException and are thrown. The SSO and proxy variants hand the work to their own
 * helpers.
 */
package com.calvevik.apps.tools.service;

import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.oracle.xmlns.oxp.service.v2.AccessDeniedException;
import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.ArrayOfParamNameValue;
import com.oracle.xmlns.oxp.service.v2.ArrayOfString;
import com.oracle.xmlns.oxp.service.v2.CatalogService;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException_Exception;
import com.oracle.xmlns.oxp.service.v2.ParamNameValue;
import com.oracle.xmlns.oxp.service.v2.ParamNameValues;
import com.oracle.xmlns.oxp.service.v2.ReportRequest;
import com.oracle.xmlns.oxp.service.v2.ReportResponse;
import com.oracle.xmlns.oxp.service.v2.ReportService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.sun.xml.ws.fault.ServerSOAPFaultException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportServiceHelper {
	/**
	 * XPath handed to XMLManager.convertXML2Table: each ROW element directly under the ROWSET root
	 * becomes one row of the result table.
	 */
	private static final String REPORT_DATA_ROW_XPATH = "/ROWSET/ROW";

	/*
	 * Runs the report's data model in the given session with the supplied parameters
	 * (parameters without a value are skipped) and parses the rows of the result.
	 */
	public static XMLTableResultSet executeAndParseResultsParameterized(ReportService reportService, String bipSessionToken, String reportAbsolutePath, ArrayList<BIReportParameter> biReportParameterList) throws BISQLException {
		// Stays null unless the request succeeds and parsing completes, so a caught access,
		// parameter or operation failure makes the method return null rather than throw.
		XMLTableResultSet xmlTableResultSet = null;
		String xmlString = null;
		try {
			// build the report request
			ReportRequest reportRequest = new ReportRequest();
			// XML output is required because the response bytes are parsed as XML below; locale
			// and time zone are fixed for every request rather than taken from the caller.
			reportRequest.setAttributeFormat("xml");
			reportRequest.setAttributeLocale("en-US");
			reportRequest.setAttributeTimezone("America/Los_Angeles");
			reportRequest.setReportAbsolutePath(reportAbsolutePath);
			reportRequest.setSizeOfDataChunkDownload(-1);
			
			Application.logger().debug("ReportAbsolutePath: " + reportRequest.getReportAbsolutePath());

			Application.logger().debug("Query request prepare 2 : at " + new Date());
			ArrayOfParamNameValue paramArr = new ArrayOfParamNameValue();
			for (BIReportParameter biReportParameter : biReportParameterList) {
				// Parameters whose value is null are left out of the request entirely; any other
				// value is sent as a one-element string list built with toString, so a value of 42
				// travels as "42".
				if(biReportParameter.getValue() == null) continue;
				ParamNameValue paramNameValue = new ParamNameValue();
				paramNameValue.setName(biReportParameter.getName());
				ArrayOfString paramVal = new ArrayOfString();
				paramVal.getItem().add(biReportParameter.getValue() != null? biReportParameter.getValue().toString(): null);
				paramNameValue.setValues(paramVal);
				paramArr.getItem().add(paramNameValue);				
			}
			ParamNameValues pVals = new ParamNameValues();
			pVals.setListOfParamNameValues(paramArr);


			// Debug logging only: prints each parameter name followed by its values and a
			// separator line; it does not change the request.
			List<ParamNameValue> paramList = paramArr.getItem();
			// print the contents of the parameters
			for (ParamNameValue parm: paramList) {
				Application.logger().debug("$$ ==> " + parm.getName());
				ArrayOfString parmVal = parm.getValues();
				if (parmVal != null) {
					List<String> parmValues = parmVal.getItem();
					for (String val: parmValues) {
						Application.logger().debug(val);
					}
				}
				Application.logger().debug("-----------------------------------");
			}

			reportRequest.setParameterNameValues(pVals);

			Application.logger().debug("Query request sent at " + new Date());
			ReportResponse reportResponse =
					reportService.runDataModelInSession(reportRequest,
							bipSessionToken);

			// The whole response body is decoded as UTF-8 in one piece before parsing; the logged
			// length counts characters, not bytes.
			xmlString = new String(reportResponse.getReportBytes(), StandardCharsets.UTF_8);
			Application.logger().debug("Query response received at " + new Date()
					+ " .... parsing it..");
			Application.logger().debug("xmlString length = " +  xmlString.length());

			xmlTableResultSet = XMLManager.convertXML2Table(xmlString, REPORT_DATA_ROW_XPATH);
		}
		catch (AccessDeniedException_Exception e) {
			Application.collectException(e);
			e.printStackTrace();
		}
		catch (InvalidParametersException_Exception e) {
			Application.collectException(e);
		}
		catch (OperationFailedException_Exception e) {
			Application.collectException(e);
		}
		catch(ServerSOAPFaultException e) {
			// SOAP faults are the only failure turned into an exception for the caller; the fault
			// text is classified into a BISQLException code and message.
			BISQLException biException = parseSOAPFaultException(e);
			throw biException;
		}

		return xmlTableResultSet;
	}

	/*
	 * Replaces the data model's query with the given statement, then runs the data model
	 * in the given session and parses the rows of the result.
	 */
	public static XMLTableResultSet executeAndParseResultsUpdateDM(
			CatalogService catalogService,
			ReportService reportService,
			String bipSessionToken,
			String reportAbsolutePath,
			String queryStmt) 
			throws BISQLException {
		XMLTableResultSet xmlTableResultSet = null;
		String xmlString = null;


		try {
			// The stored data model at reportAbsolutePath gets queryStmt as its query before it is
			// run, so the run below returns the rows of this statement; the update has to happen
			// first.
			boolean updateDMFlag = CatalogServiceHelper.updateDMQuery(
					catalogService,
					reportAbsolutePath,
					queryStmt,
					bipSessionToken);
			// A failed update is turned into AccessDeniedException_Exception, which the catch
			// below records, so the caller gets null rather than a result from the old query.
			if (!updateDMFlag) {
				throw new AccessDeniedException_Exception("Not able to handle the query",
						new AccessDeniedException());
			}

			// Same request settings as the parameterized run, but no parameter values are
			// attached.
			ReportRequest reportRequest = new ReportRequest();
			reportRequest.setAttributeFormat("xml");
			reportRequest.setAttributeLocale("en-US");
			reportRequest.setAttributeTimezone("America/Los_Angeles");
			reportRequest.setReportAbsolutePath(reportAbsolutePath);
			reportRequest.setSizeOfDataChunkDownload(-1);
			Application.logger().debug("Query request prepare 2 : at " + new Date());
			Application.logger().debug("Query request sent at " + new Date());

			ReportResponse reportResponse =
					reportService.runDataModelInSession(reportRequest,
							bipSessionToken);
			xmlString = new String(reportResponse.getReportBytes(), StandardCharsets.UTF_8);
			Application.logger().debug("Query response received at " + new Date()
					+ " .... parsing it..");
			Application.logger().debug("xmlString length = " +  xmlString.length());

			xmlTableResultSet = XMLManager.convertXML2Table(xmlString, REPORT_DATA_ROW_XPATH);


		}
		catch (AccessDeniedException_Exception e) {
			Application.collectException(e);
			e.printStackTrace();
		}
		catch (InvalidParametersException_Exception e) {
			Application.collectException(e);
		}
		catch (OperationFailedException_Exception e) {
			Application.collectException(e);
		}
		catch(ServerSOAPFaultException e) {
			BISQLException biException = parseSOAPFaultException(e);
			throw biException;
		}

		return xmlTableResultSet;
	}	

	// Generic SOAP Fault Exception parser. 
	public static BISQLException parseSOAPFaultException(ServerSOAPFaultException exp) {

		String errorCode = null;
		String errorMessage = null;
		// Classification works only on the fault string text: the first matching marker decides
		// the code, checked in the order syntax error, other SQL error, invalid session, anything
		// else.
		String faultStringMessage = BIWebServiceHelper.getFaultString(exp);

		if (faultStringMessage.contains("SQLSyntaxErrorException")) {
			errorCode = "Invalid SQL Syntax";
			// Keeps the text after the last "Exception:" marker, e.g. "x.SQLSyntaxErrorException:
			// bad column" gives " bad column" with its leading space.
			errorMessage = faultStringMessage.substring(faultStringMessage.lastIndexOf("Exception:") + "Exception:".length());
		} else if (faultStringMessage.contains("SQLException")) {
			errorCode = "SQL Runtime Error";
			errorMessage = faultStringMessage.substring(faultStringMessage.lastIndexOf("Exception:") + "Exception:".length());
		} else if (faultStringMessage.contains("validateSession Failure: due to invalid BIPSessionToken")) {
			errorCode = "Invalid Session";
			errorMessage = "Connection Error: Invalid Session. Session has timed out.";
		}
		else {
			errorCode = "BI Unhandled Exception";
			int index = faultStringMessage.lastIndexOf("Exception:");
			// If no marker is present (index -1) the whole fault string is kept; otherwise only
			// what follows the last marker is kept.
			errorMessage = faultStringMessage.substring(index < 0 ? 0 : index + "Exception:".length());
		}

		// Clean Error Message before throwing it forward
		errorMessage = cleanErrorMessage(errorMessage);

		// The original exception is kept as the cause, so its stack trace stays available to
		// whoever catches the BISQLException.
		BISQLException biException = new BISQLException(errorCode, errorMessage, exp);
		return biException;
	}

	/**
	 * Applies the same classification as parseSOAPFaultException, but to the proxy exception's
	 * message instead of a SOAP fault string.
	 */
	public static BISQLException parseSecuredProxyServerAPIException(SecuredProxyServerAPIException exp) {

		String errorCode = null;
		String errorMessage = null;
		String faultStringMessage = exp.getMessage();

		if (faultStringMessage.contains("SQLSyntaxErrorException")) {
			errorCode = "Invalid SQL Syntax";
			errorMessage = faultStringMessage.substring(faultStringMessage.lastIndexOf("Exception:") + "Exception:".length());
		} else if (faultStringMessage.contains("SQLException")) {
			errorCode = "SQL Runtime Error";
			errorMessage = faultStringMessage.substring(faultStringMessage.lastIndexOf("Exception:") + "Exception:".length());
		} else if (faultStringMessage.contains("validateSession Failure: due to invalid BIPSessionToken")) {
			errorCode = "Invalid Session";
			errorMessage = "Connection Error: Invalid Session. Session has timed out.";
		}
		else {
			errorCode = "BI Unhandled Exception";
			int index = faultStringMessage.lastIndexOf("Exception:");
			// Trims only when the marker is found after the first character; a marker at index 0,
			// or no marker, keeps the whole message.
			errorMessage = faultStringMessage.substring((index > 0? index: 0) + (index > 0? "Exception:".length(): 0) );
		}

		// Clean Error Message before throwing it forward
		errorMessage = cleanErrorMessage(errorMessage);

		BISQLException biException = new BISQLException(errorCode, errorMessage, exp);
		return biException;
	}

	/**
	 * Deletes every occurrence of that exact line-reference text; the pattern holds no regex
	 * metacharacters, so replaceAll acts as a literal replacement here.
	 */
	private static String cleanErrorMessage(String message) {
		// Remove the ORA-06512 line reference
		return message.replaceAll("ORA-06512: at line 7", "");
	}

	/*
	 * Runs a parameterized report through the external report service.
	 */
	public static XMLTableResultSet executeAndParseResultsSSOParameterized(ExternalReportWSSService externalReportService,
			String reportAbsolutePath,
			ArrayList<BIReportParameter> biReportParameterList) throws BISQLException {
	
		return ExternalReportWSServiceHelper.executeAndParseResults(
				externalReportService,
				reportAbsolutePath,
				biReportParameterList);
		
	}

	/*
	 * Updating the data model through the external report service is not supported; always returns null.
	 */
	public static XMLTableResultSet executeAndParseResultsSSOUpdateDM(
			ExternalReportWSSService externalReportService,
			String dataModelFullAbsolutePath,
			String bindedQueryStmt) {

		return null;
	}


	
	/*
	 * Runs a parameterized report through the secured proxy service.
	 */
	public static XMLTableResultSet executeAndParseResultsProxyParameterized(SecuredProxyService proxyService,
			ArrayList<BIReportParameter> biReportParameterList) throws BISQLException {
		// Unlike the other runners it takes no report path or session token, only the parameters.
		return SecuredProxyServiceHelper.executeAndParseResults(proxyService, biReportParameterList);
	}


	
}
