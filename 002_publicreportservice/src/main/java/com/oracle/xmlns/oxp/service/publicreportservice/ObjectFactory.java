package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.oracle.xmlns.oxp.service.publicreportservice package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AccessDeniedException_QNAME = new QName("http://xmlns.oracle.com/oxp/service/PublicReportService", "AccessDeniedException");
    private final static QName _InvalidParametersException_QNAME = new QName("http://xmlns.oracle.com/oxp/service/PublicReportService", "InvalidParametersException");
    private final static QName _OperationFailedException_QNAME = new QName("http://xmlns.oracle.com/oxp/service/PublicReportService", "OperationFailedException");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.xmlns.oxp.service.publicreportservice
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AccessDeniedException }
     */
    public AccessDeniedException createAccessDeniedException() {
        return new AccessDeniedException();
    }

    /**
     * Create an instance of {@link InvalidParametersException }
     */
    public InvalidParametersException createInvalidParametersException() {
        return new InvalidParametersException();
    }

    /**
     * Create an instance of {@link OperationFailedException }
     */
    public OperationFailedException createOperationFailedException() {
        return new OperationFailedException();
    }

    /**
     * Create an instance of {@link ArrayOfString }
     */
    public ArrayOfString createArrayOfString() {
        return new ArrayOfString();
    }

    /**
     * Create an instance of {@link ArrayOfParamNameValue }
     */
    public ArrayOfParamNameValue createArrayOfParamNameValue() {
        return new ArrayOfParamNameValue();
    }

    /**
     * Create an instance of {@link ParamNameValue }
     */
    public ParamNameValue createParamNameValue() {
        return new ParamNameValue();
    }

    /**
     * Create an instance of {@link ReportRequest }
     */
    public ReportRequest createReportRequest() {
        return new ReportRequest();
    }

    /**
     * Create an instance of {@link ReportResponse }
     */
    public ReportResponse createReportResponse() {
        return new ReportResponse();
    }

    /**
     * Create an instance of {@link ValidateLogin }
     */
    public ValidateLogin createValidateLogin() {
        return new ValidateLogin();
    }

    /**
     * Create an instance of {@link ValidateLoginResponse }
     */
    public ValidateLoginResponse createValidateLoginResponse() {
        return new ValidateLoginResponse();
    }

    /**
     * Create an instance of {@link IsFolderExist }
     */
    public IsFolderExist createIsFolderExist() {
        return new IsFolderExist();
    }

    /**
     * Create an instance of {@link IsFolderExistResponse }
     */
    public IsFolderExistResponse createIsFolderExistResponse() {
        return new IsFolderExistResponse();
    }

    /**
     * Create an instance of {@link IsReportExist }
     */
    public IsReportExist createIsReportExist() {
        return new IsReportExist();
    }

    /**
     * Create an instance of {@link IsReportExistResponse }
     */
    public IsReportExistResponse createIsReportExistResponse() {
        return new IsReportExistResponse();
    }

    /**
     * Create an instance of {@link CreateReportFolder }
     */
    public CreateReportFolder createCreateReportFolder() {
        return new CreateReportFolder();
    }

    /**
     * Create an instance of {@link CreateReportFolderResponse }
     */
    public CreateReportFolderResponse createCreateReportFolderResponse() {
        return new CreateReportFolderResponse();
    }

    /**
     * Create an instance of {@link DeleteReport }
     */
    public DeleteReport createDeleteReport() {
        return new DeleteReport();
    }

    /**
     * Create an instance of {@link DeleteReportResponse }
     */
    public DeleteReportResponse createDeleteReportResponse() {
        return new DeleteReportResponse();
    }

    /**
     * Create an instance of {@link UploadReportObject }
     */
    public UploadReportObject createUploadReportObject() {
        return new UploadReportObject();
    }

    /**
     * Create an instance of {@link UploadReportObjectResponse }
     */
    public UploadReportObjectResponse createUploadReportObjectResponse() {
        return new UploadReportObjectResponse();
    }

    /**
     * Create an instance of {@link DownloadReportObject }
     */
    public DownloadReportObject createDownloadReportObject() {
        return new DownloadReportObject();
    }

    /**
     * Create an instance of {@link DownloadReportObjectResponse }
     */
    public DownloadReportObjectResponse createDownloadReportObjectResponse() {
        return new DownloadReportObjectResponse();
    }

    /**
     * Create an instance of {@link RunReport }
     */
    public RunReport createRunReport() {
        return new RunReport();
    }

    /**
     * Create an instance of {@link RunReportResponse }
     */
    public RunReportResponse createRunReportResponse() {
        return new RunReportResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AccessDeniedException }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", name = "AccessDeniedException")
    public JAXBElement<AccessDeniedException> createAccessDeniedException(AccessDeniedException value) {
        return new JAXBElement<AccessDeniedException>(_AccessDeniedException_QNAME, AccessDeniedException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvalidParametersException }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", name = "InvalidParametersException")
    public JAXBElement<InvalidParametersException> createInvalidParametersException(InvalidParametersException value) {
        return new JAXBElement<InvalidParametersException>(_InvalidParametersException_QNAME, InvalidParametersException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OperationFailedException }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", name = "OperationFailedException")
    public JAXBElement<OperationFailedException> createOperationFailedException(OperationFailedException value) {
        return new JAXBElement<OperationFailedException>(_OperationFailedException_QNAME, OperationFailedException.class, null, value);
    }

}
