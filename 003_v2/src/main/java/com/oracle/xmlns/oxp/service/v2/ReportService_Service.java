/*
 * Builds JAX-WS clients for the report service. A static block parses the fixed WSDL address once
 * and keeps either the URL or a wrapped parse error. Constructors without a URL read that pair
 * through __getWsdlLocation, while those given a URL bypass it. getReportService then gets a
 * ReportService proxy from the inherited Service.
 */
package com.oracle.xmlns.oxp.service.v2;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client for the ReportService endpoint.
 */
@WebServiceClient(name = "ReportService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", wsdlLocation = "http://localhost/xmlpserver/services/v2/ReportService?wsdl")
public class ReportService_Service
    extends Service
{

    /**
     * Null when parsing failed. Exactly one of this field and the next one ends up non-null.
     */
    private final static URL REPORTSERVICE_WSDL_LOCATION;
    private final static WebServiceException REPORTSERVICE_EXCEPTION;
    private final static QName REPORTSERVICE_QNAME = new QName("http://xmlns.oracle.com/oxp/service/v2", "ReportService");

    static {
        // Locals are used because a blank final static may be assigned only once, so the try and
        // catch branches cannot each assign the fields.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost/xmlpserver/services/v2/ReportService?wsdl");
        } catch (MalformedURLException ex) {
            // The error is stored rather than thrown, so loading the class never fails on a bad
            // address.
            e = new WebServiceException(ex);
        }
        REPORTSERVICE_WSDL_LOCATION = url;
        REPORTSERVICE_EXCEPTION = e;
    }

    public ReportService_Service() {
        super(__getWsdlLocation(), REPORTSERVICE_QNAME);
    }

    public ReportService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), REPORTSERVICE_QNAME, features);
    }

    /**
     * Uses the caller's URL, so a bad built-in address never affects this path.
     */
    public ReportService_Service(URL wsdlLocation) {
        super(wsdlLocation, REPORTSERVICE_QNAME);
    }

    public ReportService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, REPORTSERVICE_QNAME, features);
    }

    public ReportService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ReportService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ReportService
     */
    @WebEndpoint(name = "ReportService")
    public ReportService getReportService() {
        // The port QName reuses the service's local name "ReportService".
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "ReportService"), ReportService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ReportService
     */
    @WebEndpoint(name = "ReportService")
    public ReportService getReportService(WebServiceFeature... features) {
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "ReportService"), ReportService.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same stored exception instance on every call.
        if (REPORTSERVICE_EXCEPTION!= null) {
            throw REPORTSERVICE_EXCEPTION;
        }
        return REPORTSERVICE_WSDL_LOCATION;
    }

}
