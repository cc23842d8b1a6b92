/*
 * Creates a report from a data model and query in the catalog, schedules it to run as CSV with
 * delivery to a WCC content server, reads the job status and finds the content id of the delivered
 * output. scheduleReport returns the job id that checkReportRunStatus and getReportUCMId take. The
 * first two of these authenticate with a session token, while getReportUCMId passes a user id and
 * password. Every service call builds a fresh ScheduleService proxy from the pod host name through
 * getServiceInstance, and the service's checked exceptions and URL errors are rethrown as
 * BIScheduleException with the code "BI Unhandled Exception".
 */
package com.calvevik.apps.tools.service;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.ArrayOfParamNameValue;
import com.oracle.xmlns.oxp.service.v2.ArrayOfString;
import com.oracle.xmlns.oxp.service.v2.ArrayOfWCCDeliveryOption;
import com.oracle.xmlns.oxp.service.v2.DeliveryChannels;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.JobOutput;
import com.oracle.xmlns.oxp.service.v2.JobOutputDelivery;
import com.oracle.xmlns.oxp.service.v2.JobOutputDeliverysList;
import com.oracle.xmlns.oxp.service.v2.JobOutputsList;
import com.oracle.xmlns.oxp.service.v2.JobStatus;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException_Exception;
import com.oracle.xmlns.oxp.service.v2.ParamNameValue;
import com.oracle.xmlns.oxp.service.v2.ParamNameValues;
import com.oracle.xmlns.oxp.service.v2.ReportRequest;
import com.oracle.xmlns.oxp.service.v2.ScheduleRequest;
import com.oracle.xmlns.oxp.service.v2.ScheduleService;
import com.oracle.xmlns.oxp.service.v2.ScheduleService_Service;
import com.oracle.xmlns.oxp.service.v2.WCCDeliveryOption;
import com.calvevik.apps.cnv.common.utils.application.Application;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ScheduleServiceHelper {

	/**
	 * Builds two catalog objects, a data model holding query and a report pointing at
	 * dataModelPath, and installs both through verifyAndInstallFullReport. Its result is returned,
	 * and catalog or security failures become BIScheduleException carrying the original message
	 * and cause.
	 */
	public static boolean createReport(String reportPath, String dataModelPath, String query, BIPSession bipSession) throws BIScheduleException {
		// create the report from the passed in Data Model.
		BICatalogObject dataModelObject =  BICatalogManager.prepareDataModelObject(dataModelPath, query);
		BICatalogObject reportCatalogObject = BICatalogManager.prepareBulkReportObject(reportPath, dataModelPath);
		boolean createReportFlag = false;
		try {
			createReportFlag = BICatalogManager.verifyAndInstallFullReport(bipSession, dataModelObject, reportCatalogObject);
		} catch (BICatalogException | BISecurityException e) {
			throw new BIScheduleException("BI Unhandled Exception", e.getMessage(), e);
		}
		return createReportFlag;
	}

	public static String scheduleReport(String reportPath, String biToken, String userID, String podServerHostName) throws BIScheduleException {
		ScheduleRequest scheduleRequest = null;
		String submitJobId = null;
		try {
			// Template name, output format and time zone are fixed; the template name also starts
			// the job name and the WCC title.
			String reportTemplate = "main";
			String reportFormat="CSV";
			String timeZone="America/New_York";
			Map<String, String> parameters =  new HashMap<String,String>();

			ScheduleService scheduleService = getServiceInstance(podServerHostName);

			// CREATE SCHEDULEREQUEST OBJECT
			scheduleRequest = new ScheduleRequest();
			ReportRequest reportRequest = new ReportRequest();
			scheduleRequest.setReportRequest(reportRequest);

			// SET JOB NAME
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
			// The job name is the template name, an underscore and the local time as
			// yyyyMMdd_HHmmss, so the name changes from one second to the next.
			String UserJobName = reportTemplate + "_" + dateFormat.format(Calendar.getInstance().getTime());

			// SET REPORT PARAMETERS
			ArrayOfParamNameValue paramArray = new ArrayOfParamNameValue();
			for (String key: parameters.keySet()) {
				ParamNameValue reportParam = new ParamNameValue();
				ArrayOfString valueArrayList = new ArrayOfString();                                                
				reportParam.setName(key);
				//if only one value is given, just add the string otherwise split it and add each value
				if(parameters.get(key).indexOf(";")<0){
					valueArrayList.getItem().add(parameters.get(key));
				} else {
					for(String zz : parameters.get(key).split(";")){
						valueArrayList.getItem().add(zz);
					}
					reportParam.setMultiValuesAllowed(true);
				}
				reportParam.setValues(valueArrayList);
				paramArray.getItem().add(reportParam);}

			ParamNameValues paramList = new ParamNameValues();
			paramList.setListOfParamNameValues(paramArray);
			// CHECK IF PARAMETER NEEDS TO BE PASSED
			if(parameters.size()>0){reportRequest.setParameterNameValues(paramList);}

			// SET OTHER PROPERTIES
			reportRequest.setSizeOfDataChunkDownload(-1);
			// The job is asked to bypass the cache, so output is generated anew on each
			// submission; flattened XML is requested as well.
			reportRequest.setFlattenXML(true);
			reportRequest.setByPassCache(true);


			// REPORT ABSOLUTE PATH
			reportRequest.setReportAbsolutePath(reportPath);
			reportRequest.setAttributeTemplate(reportTemplate);
			reportRequest.setAttributeFormat(reportFormat);
			reportRequest.setAttributeLocale("en-US");
			reportRequest.setAttributeTimezone(timeZone);

			// The same time-stamped name becomes the WCC title below, which ties the delivered
			// document back to this job.
			scheduleRequest.setUserJobName(UserJobName);


			// SET DELIVERY CHANNEL
			DeliveryChannels deliveryChannels = new DeliveryChannels();
			scheduleRequest.setDeliveryChannels(deliveryChannels);
			ArrayOfWCCDeliveryOption arrayOfWccDeliveryOption= new ArrayOfWCCDeliveryOption();
			deliveryChannels.setWccOptions(arrayOfWccDeliveryOption);
			WCCDeliveryOption ucmDeliveryOption = new WCCDeliveryOption();

			// UCM AUTHOR NAME
			ucmDeliveryOption.setWCCAuthor(userID);

			// UCM SECURITY GROUP
			String wccSecurityGroup= "FAFusionImportExport";
			ucmDeliveryOption.setWCCSecurityGroup(wccSecurityGroup) ;

			// SET WHICH UCM INSTANCE
			ucmDeliveryOption.setWCCServerName("FA_UCM_PROVISIONED") ;

			// TITLE THE REPORT DELIVERY
			String wccTitle= UserJobName;
			ucmDeliveryOption.setWCCTitle(wccTitle);

			List<WCCDeliveryOption> arrayOfWccDeliveryList = arrayOfWccDeliveryOption.getItem();
			arrayOfWccDeliveryList.add(ucmDeliveryOption);

			// SUBMITTING THE REPORT REQUEST
			submitJobId = scheduleService.scheduleReportInSession(scheduleRequest, null, biToken);
			
		} catch (AccessDeniedException_Exception | InvalidParametersException_Exception | MalformedURLException | OperationFailedException_Exception e) {
			// All four checked failures are wrapped the same way, and the message and cause of the
			// original exception are kept.
			throw new BIScheduleException("BI Unhandled Exception", e.getMessage(), e);
		}
		// The job id returned here is the input for checkReportRunStatus and getReportUCMId.
		Application.logger().debug("submitJobId: " + submitJobId);
		return submitJobId;
	}

	public static String checkReportRunStatus(String submitJobId, String biToken, String podServerHostName) throws BIScheduleException {
		String status = null;
		try {
			ScheduleService scheduleService = getServiceInstance(podServerHostName);
			JobStatus jobStatus = scheduleService.getScheduledReportStatusInSession(submitJobId, biToken);
			// The status text from the server is returned unchanged; this method neither
			// interprets it nor waits on it.
			status = jobStatus.getJobStatus();
			Application.logger().debug("Report Job: " + submitJobId + " ==> Status: " + status);
		} catch (AccessDeniedException_Exception | InvalidParametersException_Exception | MalformedURLException | OperationFailedException_Exception e) {
			throw new BIScheduleException("BI Unhandled Exception", e.getMessage(), e);
		}
		return status;

	}

	/**
	 * Walks the job's instances, then each instance's outputs, then each output's deliveries. Each
	 * delivery's parameters are bytes in properties format, read for the key d_wccd_contentid. The
	 * variable is overwritten at each delivery, so the result is the value from the last delivery
	 * visited, or null if there is none or the last one lacks the key.
	 */
	public static String getReportUCMId(String submittedJobId, String userID, String password, String podServerHostName) throws BIScheduleException, IOException {
		String wccId = null; //UCM content id for the report run
		try {
			//use schedule Service to look up the delivery info of the job's outputs
			ScheduleService schedService = getServiceInstance(podServerHostName);

			// Unlike the session-based calls, these lookups authenticate with userID and password
			// on each request.
			ArrayOfString instanceIds = schedService.getAllJobInstanceIDs(submittedJobId, userID, password);
			for (int k=0;k<instanceIds.getItem().size();k++) {
				String instanceJobId =instanceIds.getItem().get(k);
				JobOutputsList jol = schedService.getScheduledReportOutputInfo(instanceJobId, userID, password);
				if (jol != null && jol.getJobOutputList() != null) {
					List<JobOutput> listoutput = jol.getJobOutputList().getItem();
					for (int i=0;i<listoutput.size();i++) {
						JobOutput output = listoutput.get(i);
						Long outputId = output.getOutputId();
						JobOutputDeliverysList jodl = schedService.getScheduledReportDeliveryInfo(outputId.toString(), userID, password);
						if (jodl != null && jodl.getJobOutputDeliveryList() != null) {
							List<JobOutputDelivery> listdelivery = jodl.getJobOutputDeliveryList().getItem();
							for (int j=0;j<listdelivery.size();j++) {
								JobOutputDelivery jod = listdelivery.get(j);
								byte[] b1 = jod.getDeliveryParameters();
								ByteArrayInputStream in = new ByteArrayInputStream(b1);
								Properties pr = new Properties();
								// Properties.load reads the bytes as ISO-8859-1 key=value lines;
								// an IOException here is not wrapped and leaves the method as
								// declared.
								pr.load(in);
								wccId = pr.getProperty("d_wccd_contentid");
								Application.logger().debug("Report Job: " + submittedJobId + " ==> UCM Content ID (d_wccd_contentid): " + wccId);
								in.close();
							}
						}
					}

				}
			}

		} catch ( AccessDeniedException_Exception | InvalidParametersException_Exception | MalformedURLException | OperationFailedException_Exception e) {
			throw new BIScheduleException("BI Unhandled Exception", e.getMessage(), e);
		}
		return wccId;
	}

	/**
	 * Builds the endpoint URL string from the host through BIWebServiceHelper and creates a new
	 * JAX-WS service from it on each call, then returns its port. A malformed URL is rethrown as
	 * is; any other failure is wrapped in an unchecked RuntimeException.
	 */
	public static ScheduleService getServiceInstance(String podServerHostName) throws MalformedURLException {
		ScheduleService serviceInstance = null;
		String url = null;
		try {
			url = BIWebServiceHelper.getScheduleServiceURLString(podServerHostName);
			Application.logger().debug("url: " + url);
			ScheduleService_Service scheduleService_Service = new ScheduleService_Service(new URL(url));
			serviceInstance = scheduleService_Service.getScheduleService();

		} catch (MalformedURLException e) {
			throw e;
		} catch (Exception e) {
			e.getMessage();
			throw new RuntimeException(e);
		}
		return serviceInstance;
	}

	public static void main(String[] args) throws BISecurityException, BIScheduleException, IOException, InterruptedException, UcmException {
	}




}
