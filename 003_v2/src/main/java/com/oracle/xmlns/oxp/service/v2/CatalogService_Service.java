/*
 * Builds JAX-WS proxies for the CatalogService port. A static block parses the built-in WSDL
 * address once, at class load, and keeps either the URL or the parse failure. The constructors
 * without a URL fetch it through __getWsdlLocation, which rethrows that failure; the other
 * constructors take a WSDL location from the caller and skip it. getCatalogService then asks the
 * base Service for a proxy typed to the CatalogService interface.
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
 * JAX-WS client for the CatalogService endpoint.
 */
@WebServiceClient(name = "CatalogService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", wsdlLocation = "http://localhost/xmlpserver/services/v2/CatalogService?wsdl")
public class CatalogService_Service
    extends Service
{

    private final static URL CATALOGSERVICE_WSDL_LOCATION;
    private final static WebServiceException CATALOGSERVICE_EXCEPTION;
    private final static QName CATALOGSERVICE_QNAME = new QName("http://xmlns.oracle.com/oxp/service/v2", "CatalogService");

    static {
        // Both locals start null, so each final field below is assigned exactly once, whichever
        // branch runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost/xmlpserver/services/v2/CatalogService?wsdl");
        } catch (MalformedURLException ex) {
            // The parse error is kept rather than thrown, so class loading still succeeds; it only
            // surfaces when a constructor that uses the built-in location runs.
            e = new WebServiceException(ex);
        }
        CATALOGSERVICE_WSDL_LOCATION = url;
        CATALOGSERVICE_EXCEPTION = e;
    }

    public CatalogService_Service() {
        // Uses the built-in WSDL address, so it throws the stored WebServiceException if that
        // address failed to parse.
        super(__getWsdlLocation(), CATALOGSERVICE_QNAME);
    }

    public CatalogService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), CATALOGSERVICE_QNAME, features);
    }

    public CatalogService_Service(URL wsdlLocation) {
        super(wsdlLocation, CATALOGSERVICE_QNAME);
    }

    public CatalogService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, CATALOGSERVICE_QNAME, features);
    }

    /**
     * Lets the caller replace the service QName as well as the WSDL location.
     */
    public CatalogService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CatalogService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns CatalogService
     */
    @WebEndpoint(name = "CatalogService")
    public CatalogService getCatalogService() {
        // Asks the base Service for a dynamic proxy bound to the CatalogService port described in
        // the WSDL.
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "CatalogService"), CatalogService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CatalogService
     */
    @WebEndpoint(name = "CatalogService")
    public CatalogService getCatalogService(WebServiceFeature... features) {
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "CatalogService"), CatalogService.class, features);
    }

    private static URL __getWsdlLocation() {
        // Checked first, so a failed parse is never passed on as a silent null URL.
        if (CATALOGSERVICE_EXCEPTION!= null) {
            throw CATALOGSERVICE_EXCEPTION;
        }
        return CATALOGSERVICE_WSDL_LOCATION;
    }

}
