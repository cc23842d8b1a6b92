/*
 * Builds JAX-WS clients for the security service, whose login returns the session token and whose
 * logout ends it. The other v2 calls pass that token as bipSessionToken. A static block parses the
 * fixed WSDL address once, keeping the URL or a wrapped parse error. Constructors without a URL
 * read the default through __getWsdlLocation, and getSecurityService returns the proxy.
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
 * JAX-WS client for the SecurityService endpoint.
 */
@WebServiceClient(name = "SecurityService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", wsdlLocation = "http://localhost/xmlpserver/services/v2/SecurityService?wsdl")
public class SecurityService_Service
    extends Service
{

    /**
     * Null after a parse failure. In that case the exception field below is set instead.
     */
    private final static URL SECURITYSERVICE_WSDL_LOCATION;
    private final static WebServiceException SECURITYSERVICE_EXCEPTION;
    private final static QName SECURITYSERVICE_QNAME = new QName("http://xmlns.oracle.com/oxp/service/v2", "SecurityService");

    static {
        // Both results go through locals because a blank final can be assigned only once, which
        // rules out assigning the fields in both branches.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost/xmlpserver/services/v2/SecurityService?wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping in the unchecked WebServiceException lets the error escape constructors
            // that declare no checked exceptions.
            e = new WebServiceException(ex);
        }
        SECURITYSERVICE_WSDL_LOCATION = url;
        SECURITYSERVICE_EXCEPTION = e;
    }

    public SecurityService_Service() {
        super(__getWsdlLocation(), SECURITYSERVICE_QNAME);
    }

    public SecurityService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), SECURITYSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied location skips __getWsdlLocation entirely.
     */
    public SecurityService_Service(URL wsdlLocation) {
        super(wsdlLocation, SECURITYSERVICE_QNAME);
    }

    public SecurityService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SECURITYSERVICE_QNAME, features);
    }

    public SecurityService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SecurityService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SecurityService
     */
    @WebEndpoint(name = "SecurityService")
    public SecurityService getSecurityService() {
        // The port local name equals the service's, "SecurityService".
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "SecurityService"), SecurityService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SecurityService
     */
    @WebEndpoint(name = "SecurityService")
    public SecurityService getSecurityService(WebServiceFeature... features) {
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "SecurityService"), SecurityService.class, features);
    }

    private static URL __getWsdlLocation() {
        if (SECURITYSERVICE_EXCEPTION!= null) {
            // Rethrows the saved exception, so every default-location construction fails the same
            // way.
            throw SECURITYSERVICE_EXCEPTION;
        }
        return SECURITYSERVICE_WSDL_LOCATION;
    }

}
