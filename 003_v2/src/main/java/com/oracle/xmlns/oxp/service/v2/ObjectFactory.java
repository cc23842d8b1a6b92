package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.oracle.xmlns.oxp.service.v2 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AccessDeniedException_QNAME = new QName("http://xmlns.oracle.com/oxp/service/v2", "AccessDeniedException");
    private final static QName _InvalidParametersException_QNAME = new QName("http://xmlns.oracle.com/oxp/service/v2", "InvalidParametersException");
    private final static QName _OperationFailedException_QNAME = new QName("http://xmlns.oracle.com/oxp/service/v2", "OperationFailedException");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.xmlns.oxp.service.v2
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
     * Create an instance of {@link ParamNameValues }
     */
    public ParamNameValues createParamNameValues() {
        return new ParamNameValues();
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
     * Create an instance of {@link WCCDeliveryOption }
     */
    public WCCDeliveryOption createWCCDeliveryOption() {
        return new WCCDeliveryOption();
    }

    /**
     * Create an instance of {@link ArrayOfWCCDeliveryOption }
     */
    public ArrayOfWCCDeliveryOption createArrayOfWCCDeliveryOption() {
        return new ArrayOfWCCDeliveryOption();
    }

    /**
     * Create an instance of {@link DeliveryChannels }
     */
    public DeliveryChannels createDeliveryChannels() {
        return new DeliveryChannels();
    }

    /**
     * Create an instance of {@link ScheduleRequest }
     */
    public ScheduleRequest createScheduleRequest() {
        return new ScheduleRequest();
    }

    /**
     * Create an instance of {@link JobStatus }
     */
    public JobStatus createJobStatus() {
        return new JobStatus();
    }

    /**
     * Create an instance of {@link JobOutput }
     */
    public JobOutput createJobOutput() {
        return new JobOutput();
    }

    /**
     * Create an instance of {@link ArrayOfJobOutput }
     */
    public ArrayOfJobOutput createArrayOfJobOutput() {
        return new ArrayOfJobOutput();
    }

    /**
     * Create an instance of {@link JobOutputsList }
     */
    public JobOutputsList createJobOutputsList() {
        return new JobOutputsList();
    }

    /**
     * Create an instance of {@link JobOutputDelivery }
     */
    public JobOutputDelivery createJobOutputDelivery() {
        return new JobOutputDelivery();
    }

    /**
     * Create an instance of {@link ArrayOfJobOutputDelivery }
     */
    public ArrayOfJobOutputDelivery createArrayOfJobOutputDelivery() {
        return new ArrayOfJobOutputDelivery();
    }

    /**
     * Create an instance of {@link JobOutputDeliverysList }
     */
    public JobOutputDeliverysList createJobOutputDeliverysList() {
        return new JobOutputDeliverysList();
    }

    /**
     * Create an instance of {@link JobFilterProperties }
     */
    public JobFilterProperties createJobFilterProperties() {
        return new JobFilterProperties();
    }

    /**
     * Create an instance of {@link JobInfosList }
     */
    public JobInfosList createJobInfosList() {
        return new JobInfosList();
    }

    /**
     * Create an instance of {@link JobDetail }
     */
    public JobDetail createJobDetail() {
        return new JobDetail();
    }

    /**
     * Create an instance of {@link DeliveryServiceDefinition }
     */
    public DeliveryServiceDefinition createDeliveryServiceDefinition() {
        return new DeliveryServiceDefinition();
    }

    /**
     * Create an instance of {@link DeliveryRequest }
     */
    public DeliveryRequest createDeliveryRequest() {
        return new DeliveryRequest();
    }

    /**
     * Create an instance of {@link Login }
     */
    public Login createLogin() {
        return new Login();
    }

    /**
     * Create an instance of {@link LoginResponse }
     */
    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Create an instance of {@link Logout }
     */
    public Logout createLogout() {
        return new Logout();
    }

    /**
     * Create an instance of {@link LogoutResponse }
     */
    public LogoutResponse createLogoutResponse() {
        return new LogoutResponse();
    }

    /**
     * Create an instance of {@link RunDataModelInSession }
     */
    public RunDataModelInSession createRunDataModelInSession() {
        return new RunDataModelInSession();
    }

    /**
     * Create an instance of {@link RunDataModelInSessionResponse }
     */
    public RunDataModelInSessionResponse createRunDataModelInSessionResponse() {
        return new RunDataModelInSessionResponse();
    }

    /**
     * Create an instance of {@link ObjectExistInSession }
     */
    public ObjectExistInSession createObjectExistInSession() {
        return new ObjectExistInSession();
    }

    /**
     * Create an instance of {@link ObjectExistInSessionResponse }
     */
    public ObjectExistInSessionResponse createObjectExistInSessionResponse() {
        return new ObjectExistInSessionResponse();
    }

    /**
     * Create an instance of {@link CreateFolderInSession }
     */
    public CreateFolderInSession createCreateFolderInSession() {
        return new CreateFolderInSession();
    }

    /**
     * Create an instance of {@link CreateFolderInSessionResponse }
     */
    public CreateFolderInSessionResponse createCreateFolderInSessionResponse() {
        return new CreateFolderInSessionResponse();
    }

    /**
     * Create an instance of {@link CreateObjectInSession }
     */
    public CreateObjectInSession createCreateObjectInSession() {
        return new CreateObjectInSession();
    }

    /**
     * Create an instance of {@link CreateObjectInSessionResponse }
     */
    public CreateObjectInSessionResponse createCreateObjectInSessionResponse() {
        return new CreateObjectInSessionResponse();
    }

    /**
     * Create an instance of {@link UpdateObjectInSession }
     */
    public UpdateObjectInSession createUpdateObjectInSession() {
        return new UpdateObjectInSession();
    }

    /**
     * Create an instance of {@link UpdateObjectInSessionResponse }
     */
    public UpdateObjectInSessionResponse createUpdateObjectInSessionResponse() {
        return new UpdateObjectInSessionResponse();
    }

    /**
     * Create an instance of {@link GetAllJobInstanceIDs }
     */
    public GetAllJobInstanceIDs createGetAllJobInstanceIDs() {
        return new GetAllJobInstanceIDs();
    }

    /**
     * Create an instance of {@link GetAllJobInstanceIDsResponse }
     */
    public GetAllJobInstanceIDsResponse createGetAllJobInstanceIDsResponse() {
        return new GetAllJobInstanceIDsResponse();
    }

    /**
     * Create an instance of {@link GetScheduledReportStatusInSession }
     */
    public GetScheduledReportStatusInSession createGetScheduledReportStatusInSession() {
        return new GetScheduledReportStatusInSession();
    }

    /**
     * Create an instance of {@link GetScheduledReportStatusInSessionResponse }
     */
    public GetScheduledReportStatusInSessionResponse createGetScheduledReportStatusInSessionResponse() {
        return new GetScheduledReportStatusInSessionResponse();
    }

    /**
     * Create an instance of {@link GetScheduledReportOutputInfo }
     */
    public GetScheduledReportOutputInfo createGetScheduledReportOutputInfo() {
        return new GetScheduledReportOutputInfo();
    }

    /**
     * Create an instance of {@link GetScheduledReportOutputInfoResponse }
     */
    public GetScheduledReportOutputInfoResponse createGetScheduledReportOutputInfoResponse() {
        return new GetScheduledReportOutputInfoResponse();
    }

    /**
     * Create an instance of {@link GetScheduledReportDeliveryInfo }
     */
    public GetScheduledReportDeliveryInfo createGetScheduledReportDeliveryInfo() {
        return new GetScheduledReportDeliveryInfo();
    }

    /**
     * Create an instance of {@link GetScheduledReportDeliveryInfoResponse }
     */
    public GetScheduledReportDeliveryInfoResponse createGetScheduledReportDeliveryInfoResponse() {
        return new GetScheduledReportDeliveryInfoResponse();
    }

    /**
     * Create an instance of {@link ScheduleReportInSession }
     */
    public ScheduleReportInSession createScheduleReportInSession() {
        return new ScheduleReportInSession();
    }

    /**
     * Create an instance of {@link ScheduleReportInSessionResponse }
     */
    public ScheduleReportInSessionResponse createScheduleReportInSessionResponse() {
        return new ScheduleReportInSessionResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AccessDeniedException }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/oxp/service/v2", name = "AccessDeniedException")
    public JAXBElement<AccessDeniedException> createAccessDeniedException(AccessDeniedException value) {
        return new JAXBElement<AccessDeniedException>(_AccessDeniedException_QNAME, AccessDeniedException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvalidParametersException }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/oxp/service/v2", name = "InvalidParametersException")
    public JAXBElement<InvalidParametersException> createInvalidParametersException(InvalidParametersException value) {
        return new JAXBElement<InvalidParametersException>(_InvalidParametersException_QNAME, InvalidParametersException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OperationFailedException }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/oxp/service/v2", name = "OperationFailedException")
    public JAXBElement<OperationFailedException> createOperationFailedException(OperationFailedException value) {
        return new JAXBElement<OperationFailedException>(_OperationFailedException_QNAME, OperationFailedException.class, null, value);
    }

}
