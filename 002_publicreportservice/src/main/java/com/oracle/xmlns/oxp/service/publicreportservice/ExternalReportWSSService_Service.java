/*
 * Creates client proxies for a report web service through the JAX-WS Service base class. A static
 * initializer parses the built-in WSDL URL once and keeps either the URL or the parse error. The
 * constructors that take no URL read it through __getWsdlLocation, which rethrows a stored error
 * only at that point. The other constructors use a caller-supplied location instead. The getter
 * methods then return a typed port proxy, optionally configured with features.
 */
package com.oracle.xmlns.oxp.service.publicreportservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client for the ExternalReportWSSService endpoint.
 */
@WebServiceClient(name = "ExternalReportWSSService", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", wsdlLocation = "https://xxx.oraclecloud.com/xmlpserver/services/ExternalReportWSSService?wsdl#%7Bhttp%3A%2F%2Fxmlns.oracle.com%2Foxp%2Fservice%2FPublicReportService%7DExternalReportWSSService")
public class ExternalReportWSSService_Service
    extends Service
{

    /**
     * Stays null if the built-in URL failed to parse; exactly one of this field and the exception
     * field below is non-null after static initialization.
     */
    private final static URL EXTERNALREPORTWSSSERVICE_WSDL_LOCATION;
    private final static WebServiceException EXTERNALREPORTWSSSERVICE_EXCEPTION;
    private final static QName EXTERNALREPORTWSSSERVICE_QNAME = new QName("http://xmlns.oracle.com/oxp/service/PublicReportService", "ExternalReportWSSService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("https://xxx.oraclecloud.com/xmlpserver/services/ExternalReportWSSService?wsdl#%7Bhttp%3A%2F%2Fxmlns.oracle.com%2Foxp%2Fservice%2FPublicReportService%7DExternalReportWSSService");
        } catch (MalformedURLException ex) {
            // Storing the wrapped error instead of throwing keeps class initialization from
            // failing, so constructors given an explicit URL still work.
            e = new WebServiceException(ex);
        }
        EXTERNALREPORTWSSSERVICE_WSDL_LOCATION = url;
        EXTERNALREPORTWSSSERVICE_EXCEPTION = e;
    }

    /**
     * Uses the built-in WSDL location, so it throws the stored exception if that URL could not be
     * parsed.
     */
    public ExternalReportWSSService_Service() {
        super(__getWsdlLocation(), EXTERNALREPORTWSSSERVICE_QNAME);
    }

    public ExternalReportWSSService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), EXTERNALREPORTWSSSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied WSDL location skips the stored URL and its error check entirely.
     */
    public ExternalReportWSSService_Service(URL wsdlLocation) {
        super(wsdlLocation, EXTERNALREPORTWSSSERVICE_QNAME);
    }

    public ExternalReportWSSService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, EXTERNALREPORTWSSSERVICE_QNAME, features);
    }

    /**
     * Also overrides the service QName, which must then match a service declared in the supplied
     * WSDL.
     */
    public ExternalReportWSSService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ExternalReportWSSService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ExternalReportWSSService
     */
    @WebEndpoint(name = "ExternalReportWSSService")
    public ExternalReportWSSService getExternalReportWSSService() {
        // The port QName has the same namespace and local name as the service QName, because the
        // endpoint and the service share one name.
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/PublicReportService", "ExternalReportWSSService"), ExternalReportWSSService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ExternalReportWSSService
     */
    @WebEndpoint(name = "ExternalReportWSSService")
    public ExternalReportWSSService getExternalReportWSSService(WebServiceFeature... features) {
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/PublicReportService", "ExternalReportWSSService"), ExternalReportWSSService.class, features);
    }

    /**
     * Throwing here prevents a null WSDL URL from reaching the Service constructor.
     */
    private static URL __getWsdlLocation() {
        if (EXTERNALREPORTWSSSERVICE_EXCEPTION!= null) {
            throw EXTERNALREPORTWSSSERVICE_EXCEPTION;
        }
        return EXTERNALREPORTWSSSERVICE_WSDL_LOCATION;
    }

}
