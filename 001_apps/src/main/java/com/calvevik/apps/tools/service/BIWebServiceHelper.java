package com.calvevik.apps.tools.service;

import com.sun.xml.ws.fault.ServerSOAPFaultException;

/**
 * Addresses of the pod's web services and the text of their faults. The pod base URL is
 * scheme://host[:port]; scheme and port come from the system properties
 * {@value #POD_SCHEME_PROPERTY} (default https) and {@value #POD_PORT_PROPERTY} (default none), so
 * a connection to host "localhost" with -Dclouddelver.pod.scheme=http -Dclouddelver.pod.port=8089
 * reaches a server on this machine.
 */
public class BIWebServiceHelper {

	public static final String POD_SCHEME_PROPERTY = "clouddelver.pod.scheme";
	public static final String POD_PORT_PROPERTY = "clouddelver.pod.port";

	public static final String SECURITY_SERVICE_PATH = "/xmlpserver/services/v2/SecurityService?wsdl";
	public static final String REPORT_SERVICE_PATH = "/xmlpserver/services/v2/ReportService?wsdl";
	public static final String CATALOG_SERVICE_PATH = "/xmlpserver/services/v2/CatalogService?wsdl";
	public static final String SCHEDULE_SERVICE_PATH = "/xmlpserver/services/v2/ScheduleService?wsdl";
	public static final String EXTERNAL_REPORT_SERVICE_PATH = "/xmlpserver/services/ExternalReportWSSService?wsdl";
	public static final String UCM_SERVICE_PATH = "/idcws/GenericSoapPort?wsdl";

	/**
	 * The fault string of the SOAP fault the server answered with.
	 */
	public static String getFaultString(ServerSOAPFaultException exp) {
		return exp.getFault().getFaultString();
	}

	public static String getPODBaseURL(String podServerHostName) {
		String scheme = System.getProperty(POD_SCHEME_PROPERTY, "https");
		String port = System.getProperty(POD_PORT_PROPERTY);
		return scheme + "://" + podServerHostName + (port == null || port.isEmpty() ? "" : ":" + port);
	}

	public static String getSecurityServiceURLString(String podServerHostName) {
		return getPODBaseURL(podServerHostName) + SECURITY_SERVICE_PATH;
	}

	public static String getReportServiceURLString(String podServerHostName) {
		return getPODBaseURL(podServerHostName) + REPORT_SERVICE_PATH;
	}

	public static String getCatalogServiceURLString(String podServerHostName) {
		return getPODBaseURL(podServerHostName) + CATALOG_SERVICE_PATH;
	}

	public static String getScheduleServiceURLString(String podServerHostName) {
		return getPODBaseURL(podServerHostName) + SCHEDULE_SERVICE_PATH;
	}

	public static String getExternalReportServiceURLString(String podServerHostName) {
		return getPODBaseURL(podServerHostName) + EXTERNAL_REPORT_SERVICE_PATH;
	}

	public static String getUCMServiceURLString(String podServerHostName) {
		return getPODBaseURL(podServerHostName) + UCM_SERVICE_PATH;
	}

}
