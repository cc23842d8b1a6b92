package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Public report service: catalog objects and report runs, authorized by the bearer token of the request.
 */
@WebService(targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", name = "ExternalReportWSSService")
@XmlSeeAlso({com.oracle.xmlns.oxp.service.publicreportservice.ObjectFactory.class})
public interface ExternalReportWSSService {

    /**
     * Checks the connectivity and the authorization of the caller
     */
    @WebMethod
    @WebResult(name = "validateLoginReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "validateLogin", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.ValidateLogin")
    @ResponseWrapper(localName = "validateLoginResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.ValidateLoginResponse")
    public boolean validateLogin();

    /**
     * Returns true if the catalog folder exists
     */
    @WebMethod
    @WebResult(name = "isFolderExistReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "isFolderExist", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.IsFolderExist")
    @ResponseWrapper(localName = "isFolderExistResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.IsFolderExistResponse")
    public boolean isFolderExist(
        @WebParam(name = "folderAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String folderAbsolutePath
    ) throws AccessDeniedException_Exception;

    /**
     * Returns true if the catalog object exists
     */
    @WebMethod
    @WebResult(name = "isReportExistReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "isReportExist", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.IsReportExist")
    @ResponseWrapper(localName = "isReportExistResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.IsReportExistResponse")
    public boolean isReportExist(
        @WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String reportAbsolutePath
    ) throws AccessDeniedException_Exception;

    /**
     * Creates a catalog folder and returns its path
     */
    @WebMethod
    @WebResult(name = "createReportFolderReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "createReportFolder", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.CreateReportFolder")
    @ResponseWrapper(localName = "createReportFolderResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.CreateReportFolderResponse")
    public String createReportFolder(
        @WebParam(name = "folderAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String folderAbsolutePath
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;

    /**
     * Deletes a catalog object
     */
    @WebMethod
    @WebResult(name = "deleteReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "deleteReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.DeleteReport")
    @ResponseWrapper(localName = "deleteReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.DeleteReportResponse")
    public boolean deleteReport(
        @WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String reportAbsolutePath
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;

    /**
     * Uploads a zipped catalog object and returns its path
     */
    @WebMethod
    @WebResult(name = "uploadReportObjectReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "uploadReportObject", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.UploadReportObject")
    @ResponseWrapper(localName = "uploadReportObjectResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.UploadReportObjectResponse")
    public String uploadReportObject(
        @WebParam(name = "reportObjectAbsolutePathURL", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String reportObjectAbsolutePathURL,
        @WebParam(name = "objectType", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String objectType,
        @WebParam(name = "objectZippedData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        byte[] objectZippedData
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;

    /**
     * Returns the catalog object as bytes
     */
    @WebMethod
    @WebResult(name = "downloadReportObjectReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "downloadReportObject", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.DownloadReportObject")
    @ResponseWrapper(localName = "downloadReportObjectResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.DownloadReportObjectResponse")
    public byte[] downloadReportObject(
        @WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String reportAbsolutePath
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;

    /**
     * Runs a report and returns its output
     */
    @WebMethod
    @WebResult(name = "runReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    @RequestWrapper(localName = "runReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.RunReport")
    @ResponseWrapper(localName = "runReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "com.oracle.xmlns.oxp.service.publicreportservice.RunReportResponse")
    public ReportResponse runReport(
        @WebParam(name = "reportRequest", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        ReportRequest reportRequest,
        @WebParam(name = "appParams", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
        String appParams
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception;
}
