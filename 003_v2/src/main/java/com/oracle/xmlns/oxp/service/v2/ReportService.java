package com.oracle.xmlns.oxp.service.v2;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Report service: runs reports and data models.
 */
@WebService(targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", name = "ReportService")
@XmlSeeAlso({com.oracle.xmlns.oxp.service.v2.ObjectFactory.class})
public interface ReportService {

    /**
     * Runs a data model and returns its data
     */
    @WebMethod
    @WebResult(name = "runDataModelInSessionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
    @RequestWrapper(localName = "runDataModelInSession", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.RunDataModelInSession")
    @ResponseWrapper(localName = "runDataModelInSessionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.RunDataModelInSessionResponse")
    public ReportResponse runDataModelInSession(
        @WebParam(name = "reportRequest", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        ReportRequest reportRequest,
        @WebParam(name = "bipSessionToken", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String bipSessionToken
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;
}
