// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import javax.jws.WebService;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.ArrayOfJobOutput;
import com.oracle.xmlns.oxp.service.v2.ArrayOfJobOutputDelivery;
import com.oracle.xmlns.oxp.service.v2.ArrayOfString;
import com.oracle.xmlns.oxp.service.v2.DeliveryChannels;
import com.oracle.xmlns.oxp.service.v2.DeliveryRequest;
import com.oracle.xmlns.oxp.service.v2.DeliveryServiceDefinition;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.JobDetail;
import com.oracle.xmlns.oxp.service.v2.JobFilterProperties;
import com.oracle.xmlns.oxp.service.v2.JobInfosList;
import com.oracle.xmlns.oxp.service.v2.JobOutput;
import com.oracle.xmlns.oxp.service.v2.JobOutputDelivery;
import com.oracle.xmlns.oxp.service.v2.JobOutputDeliverysList;
import com.oracle.xmlns.oxp.service.v2.JobOutputsList;
import com.oracle.xmlns.oxp.service.v2.JobStatus;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException_Exception;
import com.oracle.xmlns.oxp.service.v2.ReportRequest;
import com.oracle.xmlns.oxp.service.v2.ScheduleRequest;
import com.oracle.xmlns.oxp.service.v2.ScheduleService;
import com.oracle.xmlns.oxp.service.v2.WCCDeliveryOption;

/**
 * Scheduled report jobs: a job runs its report once (in the background, the output in the request's
 * format) and delivers the output to the content server; its one instance has one output with one
 * delivery, whose parameters give the content id (d_wccd_contentid). Callers name themselves by
 * session token or by user and password. Operations the stand-in has no jobs for (history,
 * schedules, other deliveries) answer with a fault.
 */
@WebService(serviceName = "ScheduleService", portName = "ScheduleService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2",
		endpointInterface = "com.oracle.xmlns.oxp.service.v2.ScheduleService")
public class ScheduleServiceImpl implements ScheduleService {

	private final ReportingServerStandIn server;

	ScheduleServiceImpl(ReportingServerStandIn server) {
		this.server = server;
	}

	private String user(String bipSessionToken) throws StandInFault {
		return server.getSessions().userOf(bipSessionToken);
	}

	private String user(String userID, String password) throws StandInFault {
		String user = server.getSessions().authenticate(userID, password);
		if (user == null) {
			throw StandInFault.accessDenied("Invalid username or password for user " + userID);
		}
		return user;
	}

	private static StandInFault notServed(String operation) {
		return new StandInFault(StandInFault.Kind.OPERATION_FAILED, operation + " is not served by the reporting-server stand-in");
	}

	/**
	 * Submits the job; the first content-server delivery option gives the content's title and
	 * author (default: the job name and the user).
	 */
	private String schedule(ScheduleRequest scheduleRequest, String user) throws StandInFault {
		ReportRequest reportRequest = scheduleRequest == null ? null : scheduleRequest.getReportRequest();
		if (reportRequest == null || reportRequest.getReportAbsolutePath() == null) {
			throw StandInFault.invalidParameters("The schedule request names no report");
		}
		String reportPath = Catalog.checkAccess(user, reportRequest.getReportAbsolutePath());
		if (!server.getCatalog().objectExists(reportPath)) {
			throw StandInFault.invalidParameters("Report " + reportPath + " doesn't exist");
		}
		String title = scheduleRequest.getUserJobName();
		String author = user;
		DeliveryChannels channels = scheduleRequest.getDeliveryChannels();
		if (channels != null && channels.getWccOptions() != null && !channels.getWccOptions().getItem().isEmpty()) {
			WCCDeliveryOption option = channels.getWccOptions().getItem().get(0);
			title = option.getWCCTitle() != null ? option.getWCCTitle() : title;
			author = option.getWCCAuthor() != null ? option.getWCCAuthor() : author;
		}
		String format = reportRequest.getAttributeFormat() == null ? "xml" : reportRequest.getAttributeFormat().toLowerCase();
		// The job runs the report once, as soon as it is submitted; schedule settings of the
		// request such as start time or recurrence are not read here, where the real server runs
		// the job by its schedule.
		ScheduledJobs.Job job = server.getJobs().submit(user, title, author, format,
				() -> server.runReport(user, reportPath, ReportServiceImpl.parameters(reportRequest), format,
						reportRequest.getAttributeTimezone()));
		return Long.toString(job.id);
	}

	private static JobStatus status(ScheduledJobs.Job job) {
		JobStatus status = new JobStatus();
		status.setJobStatus(job.status);
		return status;
	}

	private static JobOutputsList outputs(ScheduledJobs.Job job) {
		JobOutputsList outputs = new JobOutputsList();
		outputs.setJobOutputList(new ArrayOfJobOutput());
		if (ScheduledJobs.SUCCESS.equals(job.status)) {
			JobOutput output = new JobOutput();
			output.setOutputId(job.outputId);
			outputs.getJobOutputList().getItem().add(output);
		}
		return outputs;
	}

	private static JobOutputDeliverysList deliveries(ScheduledJobs.Job job) {
		JobOutputDeliverysList deliveries = new JobOutputDeliverysList();
		deliveries.setJobOutputDeliveryList(new ArrayOfJobOutputDelivery());
		if (job.delivery != null) {
			JobOutputDelivery delivery = new JobOutputDelivery();
			delivery.setDeliveryParameters(ScheduledJobs.deliveryParameters(job.delivery));
			deliveries.getJobOutputDeliveryList().getItem().add(delivery);
		}
		return deliveries;
	}

	@Override
	public byte[] getDocumentData(String jobOutputID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getDocumentData"));
	}

	@Override
	public ArrayOfString getAllJobInstanceIDs(String submittedJobId, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			ScheduledJobs.Job job = server.getJobs().find(user(userID, password), submittedJobId, ScheduledJobs.JOB_ID);
			ArrayOfString instanceIds = new ArrayOfString();
			// Each job here has exactly one instance, so the list always holds one id; a recurring
			// job on the real server can have many instances.
			instanceIds.getItem().add(Long.toString(job.instanceId));
			return instanceIds;
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public JobInfosList getAllScheduledReport(com.oracle.xmlns.oxp.service.v2.JobFilterProperties filter, int beginIdx, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getAllScheduledReport"));
	}

	@Override
	public JobInfosList getAllScheduledReportInSession(com.oracle.xmlns.oxp.service.v2.JobFilterProperties filter, int beginIdx, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getAllScheduledReportInSession"));
	}

	@Override
	public JobDetail getScheduledJobInfo(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getScheduledJobInfo"));
	}

	@Override
	public JobDetail getScheduledJobInfoInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getScheduledJobInfoInSession"));
	}

	@Override
	public JobStatus getScheduledReportStatus(String scheduledJobID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return status(server.getJobs().find(user(userID, password), scheduledJobID, ScheduledJobs.JOB_ID));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public JobStatus getScheduledReportStatusInSession(String scheduledJobID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return status(server.getJobs().find(user(bipSessionToken), scheduledJobID, ScheduledJobs.JOB_ID));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public JobInfosList getAllScheduledReportHistory(com.oracle.xmlns.oxp.service.v2.JobFilterProperties filter, int beginIdx, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getAllScheduledReportHistory"));
	}

	@Override
	public JobInfosList getAllScheduledReportHistoryInSession(com.oracle.xmlns.oxp.service.v2.JobFilterProperties filter, int beginIdx, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getAllScheduledReportHistoryInSession"));
	}

	@Override
	public JobOutputsList getScheduledReportOutputInfo(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return outputs(server.getJobs().find(user(userID, password), jobInstanceID, ScheduledJobs.INSTANCE_ID));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public JobOutputsList getScheduledReportOutputInfoInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return outputs(server.getJobs().find(user(bipSessionToken), jobInstanceID, ScheduledJobs.INSTANCE_ID));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public byte[] getDocumentDataInSession(String jobOutputID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getDocumentDataInSession"));
	}

	@Override
	public String downloadDocumentData(String jobOutputID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("downloadDocumentData"));
	}

	@Override
	public String downloadDocumentDataInSession(String jobOutputID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("downloadDocumentDataInSession"));
	}

	@Override
	public byte[] getXMLData(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getXMLData"));
	}

	@Override
	public byte[] getXMLDataInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("getXMLDataInSession"));
	}

	@Override
	public String downloadXMLData(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("downloadXMLData"));
	}

	@Override
	public String downloadXMLDataInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("downloadXMLDataInSession"));
	}

	@Override
	public boolean resendScheduledReport(String outputJobID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("resendScheduledReport"));
	}

	@Override
	public boolean resendScheduledReportInSession(String outputJobID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("resendScheduledReportInSession"));
	}

	@Override
	public boolean deleteJobHistory(String instanceJobID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("deleteJobHistory"));
	}

	@Override
	public boolean deleteJobHistoryInSession(String instanceJobID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("deleteJobHistoryInSession"));
	}

	@Override
	public boolean purgeJobHistory(String instanceJobID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("purgeJobHistory"));
	}

	@Override
	public boolean purgeJobHistoryInSession(String instanceJobID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("purgeJobHistoryInSession"));
	}

	@Override
	public JobOutputDeliverysList getScheduledReportDeliveryInfo(String jobOutputID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return deliveries(server.getJobs().find(user(userID, password), jobOutputID, ScheduledJobs.OUTPUT_ID));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public JobOutputDeliverysList getScheduledReportDeliveryInfoInSession(String jobOutputID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return deliveries(server.getJobs().find(user(bipSessionToken), jobOutputID, ScheduledJobs.OUTPUT_ID));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public String scheduleReport(com.oracle.xmlns.oxp.service.v2.ScheduleRequest scheduleRequest, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return schedule(scheduleRequest, user(userID, password));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public String scheduleReportInSession(com.oracle.xmlns.oxp.service.v2.ScheduleRequest scheduleRequest, com.oracle.xmlns.oxp.service.v2.DeliveryChannels deliveryChannels, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			return schedule(scheduleRequest, user(bipSessionToken));
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public boolean deleteSchedule(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("deleteSchedule"));
	}

	@Override
	public boolean deleteScheduleInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("deleteScheduleInSession"));
	}

	@Override
	public boolean resumeSchedule(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("resumeSchedule"));
	}

	@Override
	public boolean resumeScheduleInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("resumeScheduleInSession"));
	}

	@Override
	public boolean suspendSchedule(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("suspendSchedule"));
	}

	@Override
	public boolean suspendScheduleInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("suspendScheduleInSession"));
	}

	@Override
	public String cancelSchedule(String jobInstanceID, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("cancelSchedule"));
	}

	@Override
	public String cancelScheduleInSession(String jobInstanceID, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("cancelScheduleInSession"));
	}

	@Override
	public DeliveryServiceDefinition getDeliveryServiceDefinition(String userID, String password)
			throws AccessDeniedException_Exception {
		// This answers with an access-denied fault, the only fault this operation declares,
		// instead of the delivery service definition the real service returns.
		throw V2Faults.accessDenied(notServed("getDeliveryServiceDefinition"));
	}

	@Override
	public DeliveryServiceDefinition getDeliveryServiceDefinitionInSession(String bipSessionToken)
			throws AccessDeniedException_Exception {
		throw V2Faults.accessDenied(notServed("getDeliveryServiceDefinitionInSession"));
	}

	@Override
	public String deliveryService(com.oracle.xmlns.oxp.service.v2.DeliveryRequest deliveryRequest, String userID, String password)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("deliveryService"));
	}

	@Override
	public String deliveryServiceInSession(com.oracle.xmlns.oxp.service.v2.DeliveryRequest deliveryRequest, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		throw V2Faults.fault(notServed("deliveryServiceInSession"));
	}
}
