package com.oracle.xmlns.oxp.service.v2;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Catalog service: folders and objects of the catalog.
 */
@WebService(targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", name = "CatalogService")
@XmlSeeAlso({com.oracle.xmlns.oxp.service.v2.ObjectFactory.class})
public interface CatalogService {

    /**
     * Returns true if the catalog object exists
     */
    @WebMethod
    @WebResult(name = "objectExistInSessionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
    @RequestWrapper(localName = "objectExistInSession", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.ObjectExistInSession")
    @ResponseWrapper(localName = "objectExistInSessionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.ObjectExistInSessionResponse")
    public boolean objectExistInSession(
        @WebParam(name = "reportObjectAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String reportObjectAbsolutePath,
        @WebParam(name = "bipSessionToken", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String bipSessionToken
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;

    /**
     * Creates a catalog folder, with its parents, and returns its path
     */
    @WebMethod
    @WebResult(name = "createFolderInSessionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
    @RequestWrapper(localName = "createFolderInSession", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.CreateFolderInSession")
    @ResponseWrapper(localName = "createFolderInSessionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.CreateFolderInSessionResponse")
    public String createFolderInSession(
        @WebParam(name = "folderAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String folderAbsolutePath,
        @WebParam(name = "bipSessionToken", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String bipSessionToken
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;

    /**
     * Creates a catalog object in a folder and returns its path
     */
    @WebMethod
    @WebResult(name = "createObjectInSessionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
    @RequestWrapper(localName = "createObjectInSession", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.CreateObjectInSession")
    @ResponseWrapper(localName = "createObjectInSessionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.CreateObjectInSessionResponse")
    public String createObjectInSession(
        @WebParam(name = "folderAbsolutePathURL", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String folderAbsolutePathURL,
        @WebParam(name = "objectName", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String objectName,
        @WebParam(name = "objectType", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String objectType,
        @WebParam(name = "objectDescription", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String objectDescription,
        @WebParam(name = "objectData", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        byte[] objectData,
        @WebParam(name = "bipSessionToken", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String bipSessionToken
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;

    /**
     * Replaces the data of a catalog object
     */
    @WebMethod
    @WebResult(name = "updateObjectInSessionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
    @RequestWrapper(localName = "updateObjectInSession", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.UpdateObjectInSession")
    @ResponseWrapper(localName = "updateObjectInSessionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.UpdateObjectInSessionResponse")
    public boolean updateObjectInSession(
        @WebParam(name = "objectAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String objectAbsolutePath,
        @WebParam(name = "objectData", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        byte[] objectData,
        @WebParam(name = "bipSessionToken", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String bipSessionToken
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;
}
