/*
 * Builds JAX-WS clients for the generic SOAP endpoint. A static block parses the fixed WSDL
 * address once, storing the URL or a wrapped parse error. Default constructors fetch it through
 * __getWsdlLocation, and URL-taking constructors bypass it. getGenericSoapPort yields a
 * GenericSoapPortType proxy whose single bare operation sends one Generic element and receives
 * another.
 */
package genericsoap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client for the GenericSoapService endpoint.
 */
@WebServiceClient(name = "GenericSoapService", targetNamespace = "urn:GenericSoap", wsdlLocation = "http://localhost/idcws/GenericSoapPort?wsdl")
public class GenericSoapService
    extends Service
{

    private final static URL GENERICSOAPSERVICE_WSDL_LOCATION;
    private final static WebServiceException GENERICSOAPSERVICE_EXCEPTION;
    /**
     * The service is named "GenericSoapService", but the port fetched below is named
     * "GenericSoapPort", so the two QNames are not interchangeable.
     */
    private final static QName GENERICSOAPSERVICE_QNAME = new QName("urn:GenericSoap", "GenericSoapService");

    static {
        // Locals are needed because each blank final static gets exactly one assignment, which
        // cannot happen separately in try and catch.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost/idcws/GenericSoapPort?wsdl");
        } catch (MalformedURLException ex) {
            // A bad address is saved instead of thrown, so only a default-location constructor
            // reports it.
            e = new WebServiceException(ex);
        }
        GENERICSOAPSERVICE_WSDL_LOCATION = url;
        GENERICSOAPSERVICE_EXCEPTION = e;
    }

    public GenericSoapService() {
        super(__getWsdlLocation(), GENERICSOAPSERVICE_QNAME);
    }

    public GenericSoapService(WebServiceFeature... features) {
        super(__getWsdlLocation(), GENERICSOAPSERVICE_QNAME, features);
    }

    /**
     * Uses the given WSDL location and never touches the stored default.
     */
    public GenericSoapService(URL wsdlLocation) {
        super(wsdlLocation, GENERICSOAPSERVICE_QNAME);
    }

    public GenericSoapService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, GENERICSOAPSERVICE_QNAME, features);
    }

    public GenericSoapService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GenericSoapService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns GenericSoapPortType
     */
    @WebEndpoint(name = "GenericSoapPort")
    public GenericSoapPortType getGenericSoapPort() {
        return super.getPort(new QName("urn:GenericSoap", "GenericSoapPort"), GenericSoapPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GenericSoapPortType
     */
    @WebEndpoint(name = "GenericSoapPort")
    public GenericSoapPortType getGenericSoapPort(WebServiceFeature... features) {
        // The features apply only to this proxy, and omitted ones keep their defaults.
        return super.getPort(new QName("urn:GenericSoap", "GenericSoapPort"), GenericSoapPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // Throws the single stored exception object each time.
        if (GENERICSOAPSERVICE_EXCEPTION!= null) {
            throw GENERICSOAPSERVICE_EXCEPTION;
        }
        return GENERICSOAPSERVICE_WSDL_LOCATION;
    }

}
