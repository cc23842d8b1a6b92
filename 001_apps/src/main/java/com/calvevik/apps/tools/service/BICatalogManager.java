/*
 * Installs data-model (.xdm) and report (.xdo) objects into the BI catalog by two routes:
 * CatalogService calls with a BIPSession, and ExternalReportWSSService calls in the SSO methods.
 * Each verifyAndInstall method checks whether the object exists, creates it only when missing and
 * then checks again. It returns that final existence flag rather than the result of the create
 * call. prepareDataModelObject and prepareBulkReportObject turn an absolute catalog path into a
 * BICatalogObject for the session route, and waitFor inserts pauses between the remote steps of
 * the SSO route.
 */
package com.calvevik.apps.tools.service;

import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.oracle.xmlns.oxp.service.v2.CatalogService;
import com.calvevik.apps.cnv.common.utils.application.Application;

import java.net.MalformedURLException;

public class BICatalogManager {

	public static final String OPERATION_SUCCESS = "Success";
	public static final String OPERATION_FAILED = "Failed";

	/**
	 * Creates the folder first and the object only when folder creation returns true. It returns
	 * OPERATION_SUCCESS or OPERATION_FAILED, which the callers in this class ignore in favour of a
	 * fresh existence check.
	 */
	private static String installReport(CatalogService catalogService, BIPSession session,
			BICatalogObject catalogObject) throws BISecurityException, BICatalogException {
		String reportInstalledStatus = OPERATION_FAILED;
		Application.logger().debug("create folder...");
		boolean folderCreated = CatalogServiceHelper.createFolder(catalogService, session,
				catalogObject.getObjectFolderPath());
		if (folderCreated) {
			Application.logger().debug("create object...");
			CatalogServiceHelper.createObject(catalogService, session, catalogObject);
			reportInstalledStatus = OPERATION_SUCCESS;
		}
		return reportInstalledStatus;
	}

	/**
	 * Returns OPERATION_SUCCESS only when the helper reports that the update succeeded.
	 */
	private static String updateReport(CatalogService catalogService, BIPSession session, BICatalogObject catalogObject)
			throws BISecurityException, BICatalogException {
		String reportInstalledStatus = OPERATION_FAILED;
		boolean updateObjectStatus = CatalogServiceHelper.updateObject(catalogService, session, catalogObject);

		if (updateObjectStatus) {
			reportInstalledStatus = OPERATION_SUCCESS;
		}
		return reportInstalledStatus;
	}

	/**
	 * An object that already exists is left untouched, and exceptions from the helper calls
	 * propagate to the caller.
	 */
	public static boolean verifyAndInstallReport(CatalogService catalogService, BIPSession session,
			BICatalogObject catalogObject) throws BICatalogException, BISecurityException {
		Application.logger().debug("check report exists..");
		boolean objectExistsFlag = CatalogServiceHelper.objectExists(catalogService, session,
				catalogObject.getObjectAbsoluteFullPath());

		if (!objectExistsFlag) {
			Application.logger().debug("installReport..");
			installReport(catalogService, session, catalogObject);
			Application.logger().debug("verify installReport..");
			objectExistsFlag = CatalogServiceHelper.objectExists(catalogService, session,
					catalogObject.getObjectAbsoluteFullPath());
		}
		Application.logger().debug("objectExistsFlag: " + objectExistsFlag);
		return objectExistsFlag;
	}

	/**
	 * Existence is checked on the extension-less path plus ".xdm"; for folder "/Custom/X" and name
	 * "dm" that is "/Custom/X/dm.xdm". When the model is missing, the folder is created only if
	 * absent and the model is written from the object's data. Pauses of 2, 2 and 3 seconds mean a
	 * fresh install waits 7 seconds before the re-check.
	 */
	public static boolean verifyAndInstallDataModelSSO(ExternalReportWSSService externalReportService,
			BICatalogObject catalogObject) throws BICatalogException, BISecurityException {

		Application.logger().debug("sso... check report exists..");
		boolean objectExistsFlag = ExternalReportWSServiceHelper.reportExists(externalReportService,
				catalogObject.getObjectAbsoluteFullPathWithoutExtension() + ".xdm");

		if (!objectExistsFlag) {
			// create DataModel
			waitFor(2000);
			Application.logger().debug("check folder...");
			boolean folderExists = ExternalReportWSServiceHelper.folderExists(externalReportService,
					catalogObject.getObjectFolderPath());
			if(!folderExists) {
				Application.logger().debug("create folder...");
				ExternalReportWSServiceHelper.createReportFolder(externalReportService,
						catalogObject.getObjectFolderPath());
			}
			waitFor(2000);
			Application.logger().debug("create object...");
			ExternalReportWSServiceHelper.updateDataModelObjectUsingXML(externalReportService,
					catalogObject.getObjectAbsoluteFullPathWithoutExtension(), catalogObject.getObjectData());

			waitFor(3000);
			Application.logger().debug("verify installReport..");
			objectExistsFlag = ExternalReportWSServiceHelper.reportExists(externalReportService,
					catalogObject.getObjectAbsoluteFullPathWithoutExtension() + ".xdm");
		}

		Application.logger().debug("objectExistsFlag: " + objectExistsFlag);
		return objectExistsFlag;
	}

	/**
	 * The report is looked up as the path plus ".xdo". If missing, it is created pointing at the
	 * data model path plus ".xdm", and the two pauses add 4 seconds before the re-check.
	 */
	public static boolean verifyAndInstallReportSSO(ExternalReportWSSService externalReportService,
			String reportObjectAbsolutePathWithoutExtension, String dataModelAbsolutePathWithoutExtension)
			throws BICatalogException, BISecurityException {

		Application.logger().debug("sso... check report exists..");
		boolean objectExistsFlag = ExternalReportWSServiceHelper.reportExists(externalReportService,
				reportObjectAbsolutePathWithoutExtension + ".xdo");

		if (!objectExistsFlag) {
			// create Bulk Report
			waitFor(2000);
			Application.logger().debug("create report object...");
			ExternalReportWSServiceHelper.updateReportObject(externalReportService,
					reportObjectAbsolutePathWithoutExtension, dataModelAbsolutePathWithoutExtension + ".xdm");

			waitFor(2000);
			Application.logger().debug("verify installReport..");
			objectExistsFlag = ExternalReportWSServiceHelper.reportExists(externalReportService,
					reportObjectAbsolutePathWithoutExtension + ".xdo");
		}

		Application.logger().debug("objectExistsFlag: " + objectExistsFlag);
		return objectExistsFlag;
	}

	/**
	 * The data model is installed when missing and updated when present, but the report is only
	 * installed when missing, never updated. The flag is overwritten by the report check, so the
	 * result reflects only the report.
	 */
	public static boolean verifyAndInstallFullReport(BIPSession session, BICatalogObject dataModelCatalogObject,
			BICatalogObject reportCatalogObject) throws BICatalogException, BISecurityException {
		boolean objectExistsFlag;

		CatalogService service = null;
		try {
			// A malformed service URL returns false before any catalog call.
			service = CatalogServiceHelper.getServiceInstance(session.getPodServerHostName());
		} catch (MalformedURLException e) {
			return false;
		}

		objectExistsFlag = CatalogServiceHelper.objectExists(service, session,
				dataModelCatalogObject.getObjectAbsoluteFullPath());
		if (!objectExistsFlag) {
			installReport(service, session, dataModelCatalogObject);
			objectExistsFlag = CatalogServiceHelper.objectExists(service, session,
					dataModelCatalogObject.getObjectAbsoluteFullPath());
		} else {
			updateReport(service, session, dataModelCatalogObject);
			objectExistsFlag = CatalogServiceHelper.objectExists(service, session,
					dataModelCatalogObject.getObjectAbsoluteFullPath());
		}

		objectExistsFlag = CatalogServiceHelper.objectExists(service, session,
				reportCatalogObject.getObjectAbsoluteFullPath());
		if (!objectExistsFlag) {
			installReport(service, session, reportCatalogObject);
			objectExistsFlag = CatalogServiceHelper.objectExists(service, session,
					reportCatalogObject.getObjectAbsoluteFullPath());
		}
		return objectExistsFlag;
	}

	/**
	 * The folder is everything before the last "/", and the name is the rest with everything from
	 * its first "." removed. So "/Custom/Exports/MyDM.xdm" gives folder "/Custom/Exports" and name
	 * "MyDM", while a name "a.b.xdm" gives "a". A path without "/" makes substring(0, -1) throw
	 * StringIndexOutOfBoundsException. The type is always "xdm" whatever extension was given.
	 */
	public static BICatalogObject prepareDataModelObject(String dataModelAbsolutePath, String query) {

		String dataModelObjectString = CatalogServiceHelper.createDataModelObjectXML(query);
		BICatalogObject dataModelObject = new BICatalogObject();
		String folderPath = dataModelAbsolutePath.substring(0, dataModelAbsolutePath.lastIndexOf("/"));
		String dataModelName = dataModelAbsolutePath.substring(dataModelAbsolutePath.lastIndexOf("/") + 1)
				.replaceAll("\\..*", "");

		// Each of these setters rebuilds the full path, which is only complete once setObjectType
		// has run.
		dataModelObject.setObjectFolderPath(folderPath);
		dataModelObject.setObjectName(dataModelName);
		dataModelObject.setObjectData(dataModelObjectString);
		dataModelObject.setObjectType("xdm");
		dataModelObject.setObjectVersion("v1");

		return dataModelObject;
	}

	/**
	 * Parses the path as prepareDataModelObject does, but sets type "xdo" and no version; the
	 * generated XML refers to dataModelPath.
	 */
	public static BICatalogObject prepareBulkReportObject(String reportAbsolutePath, String dataModelPath) {

		String reportObjectString = CatalogServiceHelper.createBulkReportObjectXML(dataModelPath);
		BICatalogObject reportObject = new BICatalogObject();
		String folderPath = reportAbsolutePath.substring(0, reportAbsolutePath.lastIndexOf("/"));
		String reportName = reportAbsolutePath.substring(reportAbsolutePath.lastIndexOf("/") + 1)
				.replaceAll("\\..*", "");

		reportObject.setObjectFolderPath(folderPath);
		reportObject.setObjectName(reportName);
		reportObject.setObjectType("xdo");
		reportObject.setObjectData(reportObjectString);

		return reportObject;
	}

	/**
	 * An interrupt ends the sleep early and is passed to Application.collectException instead of
	 * being thrown, so the caller carries on with its next step.
	 */
	public static void waitFor(int millis) {
		try {
			Application.logger().debug("Sleeping for: " + millis);
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Application.collectException(e);
		}
	}

}
