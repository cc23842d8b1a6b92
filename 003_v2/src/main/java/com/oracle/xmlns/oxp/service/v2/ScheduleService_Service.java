/*
 * Builds JAX-WS clients for the schedule service. A static block converts the fixed WSDL address
 * to a URL once and records either that URL or a wrapped MalformedURLException. The two
 * constructors without a location read it through __getWsdlLocation, and the other four use the
 * caller's location. getScheduleService asks the inherited Service for a proxy typed as
 * ScheduleService.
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
 * JAX-WS client for the ScheduleService endpoint.
 */
@WebServiceClient(name = "ScheduleService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", wsdlLocation = "http://localhost/xmlpserver/services/v2/ScheduleService?wsdl")
public class ScheduleService_Service
    extends Service
{

    /**
     * Stays null if the address could not be parsed, and the next field then holds the cause.
     */
    private final static URL SCHEDULESERVICE_WSDL_LOCATION;
    private final static WebServiceException SCHEDULESERVICE_EXCEPTION;
    private final static QName SCHEDULESERVICE_QNAME = new QName("http://xmlns.oracle.com/oxp/service/v2", "ScheduleService");

    static {
        // Locals are used because each blank final may be assigned only once, so the try and catch
        // branches cannot assign the fields themselves.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost/xmlpserver/services/v2/ScheduleService?wsdl");
        } catch (MalformedURLException ex) {
            // Deferring the error keeps class loading from failing; it surfaces only in a
            // default-location constructor.
            e = new WebServiceException(ex);
        }
        SCHEDULESERVICE_WSDL_LOCATION = url;
        SCHEDULESERVICE_EXCEPTION = e;
    }

    public ScheduleService_Service() {
        super(__getWsdlLocation(), SCHEDULESERVICE_QNAME);
    }

    public ScheduleService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), SCHEDULESERVICE_QNAME, features);
    }

    /**
     * Takes an explicit WSDL location, so the stored default and its error are not consulted.
     */
    public ScheduleService_Service(URL wsdlLocation) {
        super(wsdlLocation, SCHEDULESERVICE_QNAME);
    }

    public ScheduleService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SCHEDULESERVICE_QNAME, features);
    }

    public ScheduleService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ScheduleService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ScheduleService
     */
    @WebEndpoint(name = "ScheduleService")
    public ScheduleService getScheduleService() {
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "ScheduleService"), ScheduleService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ScheduleService
     */
    @WebEndpoint(name = "ScheduleService")
    public ScheduleService getScheduleService(WebServiceFeature... features) {
        // The features configure only this proxy, and any feature left out keeps its default.
        return super.getPort(new QName("http://xmlns.oracle.com/oxp/service/v2", "ScheduleService"), ScheduleService.class, features);
    }

    private static URL __getWsdlLocation() {
        // Each call throws the one exception object built in the static block.
        if (SCHEDULESERVICE_EXCEPTION!= null) {
            throw SCHEDULESERVICE_EXCEPTION;
        }
        return SCHEDULESERVICE_WSDL_LOCATION;
    }

}
