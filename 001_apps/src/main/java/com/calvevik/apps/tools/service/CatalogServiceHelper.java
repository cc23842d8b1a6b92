package com.calvevik.apps.tools.service;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.CatalogService;
import com.oracle.xmlns.oxp.service.v2.CatalogService_Service;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException_Exception;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.sun.xml.ws.fault.ServerSOAPFaultException;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Catalog calls made with a session token, and the XML of the data models and reports the tool
 * keeps in the catalog. The service's faults become BICatalogException; a SOAP fault becomes
 * BISecurityException as SecurityServiceHelper parses it.
 */
public class CatalogServiceHelper {

	/**
	 * Folder under the user's home folder that holds the tool's objects.
	 */
	private static final String BI_OBJECT_FOLDER = "/CMNR/ASKJSF/AJSH83JS/ASJD243/";

	/**
	 * Builds a new client from the host-specific URL on each call. MalformedURLException is
	 * rethrown as is; any other failure is wrapped in a RuntimeException.
	 */
	public static CatalogService getServiceInstance(String podServerHostName) throws MalformedURLException {
		CatalogService serviceInstance = null;
		String url = null;
		try {
			url = BIWebServiceHelper.getCatalogServiceURLString(podServerHostName);
			CatalogService_Service catalogService_Service = new CatalogService_Service(new URL(url));
			serviceInstance = catalogService_Service.getCatalogService();
		} catch (MalformedURLException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return serviceInstance;
	}

	public static boolean objectExists(CatalogService catalogService, BIPSession session, String objectAbsolutePath)
			throws BISecurityException, BICatalogException {
		try {
			return catalogService.objectExistInSession(objectAbsolutePath, session.getBipSessionToken());
		} catch (AccessDeniedException_Exception | InvalidParametersException_Exception | OperationFailedException_Exception e) {
			throw toCatalogException(e);
		} catch (ServerSOAPFaultException e) {
			throw SecurityServiceHelper.parseSOAPFaultException(e);
		}
	}

	/**
	 * Creates the folder with its parents. A folder that exists already ("Duplicate" fault) counts
	 * as created.
	 */
	public static boolean createFolder(CatalogService catalogService, BIPSession session, String folderAbsolutePath)
			throws BISecurityException, BICatalogException {
		try {
			catalogService.createFolderInSession(folderAbsolutePath, session.getBipSessionToken());
			return true;
		} catch (AccessDeniedException_Exception | InvalidParametersException_Exception | OperationFailedException_Exception e) {
			throw toCatalogException(e);
		} catch (ServerSOAPFaultException e) {
			String faultStringMessage = BIWebServiceHelper.getFaultString(e);
			if (faultStringMessage != null && faultStringMessage.contains("Duplicate")) {
				Application.logger().debug("Folder already exists.. Ignoring the error");
				return true;
			}
			throw SecurityServiceHelper.parseSOAPFaultException(e);
		}
	}

	/**
	 * Creates the object in its folder from its XML text (UTF-8).
	 */
	public static boolean createObject(CatalogService catalogService, BIPSession session, BICatalogObject catalogObject)
			throws BISecurityException, BICatalogException {
		try {
			catalogService.createObjectInSession(catalogObject.getObjectFolderPath(), catalogObject.getObjectName(),
					catalogObject.getObjectType(), catalogObject.getObjectVersion(),
					catalogObject.getObjectData().getBytes(StandardCharsets.UTF_8), session.getBipSessionToken());
			return true;
		} catch (AccessDeniedException_Exception | InvalidParametersException_Exception | OperationFailedException_Exception e) {
			throw toCatalogException(e);
		} catch (ServerSOAPFaultException e) {
			throw SecurityServiceHelper.parseSOAPFaultException(e);
		}
	}

	/**
	 * Replaces the data of the object at its full path with its XML text (UTF-8).
	 */
	public static boolean updateObject(CatalogService catalogService, BIPSession session, BICatalogObject catalogObject)
			throws BISecurityException, BICatalogException {
		try {
			return catalogService.updateObjectInSession(catalogObject.getObjectAbsoluteFullPath(),
					catalogObject.getObjectData().getBytes(StandardCharsets.UTF_8), session.getBipSessionToken());
		} catch (AccessDeniedException_Exception | InvalidParametersException_Exception | OperationFailedException_Exception e) {
			throw toCatalogException(e);
		} catch (ServerSOAPFaultException e) {
			throw SecurityServiceHelper.parseSOAPFaultException(e);
		}
	}

	/**
	 * Puts the statement into the data model at the given path, replacing its data set.
	 */
	public static boolean updateDMQuery(CatalogService catalogService, String dataModelAbsolutePath, String queryStmt,
			String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		return catalogService.updateObjectInSession(dataModelAbsolutePath,
				createDataModelObjectXML(queryStmt).getBytes(StandardCharsets.UTF_8), bipSessionToken);
	}

	public static String createDataModelObjectXML(String query) {
		return DataModelHelper.getQueryDataModelXML(query);
	}

	/**
	 * A report on the data model whose "main" template gives CSV, for scheduled exports.
	 */
	public static String createBulkReportObjectXML(String dataModelAbsolutePath) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<report version=\"1.0\" dataModel=\"" + escapeAttribute(dataModelAbsolutePath) + "\" defaultFormat=\"csv\">\n"
				+ "   <templates default=\"main\">\n"
				+ "      <template label=\"main\" type=\"csv\"/>\n"
				+ "   </templates>\n"
				+ "</report>\n";
	}

	/**
	 * A report that gives the data of the data model as XML.
	 */
	public static String createSimpleReportObjectXML(String dataModelAbsolutePathWithExtension) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<report version=\"1.0\" dataModel=\"" + escapeAttribute(dataModelAbsolutePathWithExtension) + "\" defaultFormat=\"xml\"/>\n";
	}

	/**
	 * The user's folder of the tool's objects, named after the OS user as the bulk export folder
	 * is: "/~" + user + "/CMNR/ASKJSF/AJSH83JS/ASJD243/" + getOSUserFolderName().
	 */
	public static String getBIObjectBaseFolderPath(String userName) {
		return "/~" + userName.toLowerCase() + BI_OBJECT_FOLDER + getOSUserFolderName();
	}

	/**
	 * The folder name of the OS user: the OS user name, or the host name if that is null, and then
	 * a fixed string. Only letters and digits are kept, then upper-cased and wrapped. For example,
	 * "ab-c 1" becomes "CMABC1DM".
	 */
	public static String getOSUserFolderName() {
		String osUsername = System.getProperty("user.name");
		if (osUsername == null) {
			try {
				osUsername = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				osUsername = "WSASWQWEA";
			}
		}
		return "CM" + osUsername.replaceAll("[^A-Za-z0-9]", "").toUpperCase() + "DM";
	}

	/**
	 * The service's fault as BICatalogException, its error code naming the kind of fault.
	 */
	private static BICatalogException toCatalogException(Exception e) {
		String errorCode;
		if (e instanceof AccessDeniedException_Exception) {
			errorCode = BIException.BI_ACCESS_DENIED_EXCEPTION;
		} else if (e instanceof InvalidParametersException_Exception) {
			errorCode = BIException.BI_INVALID_PARAMETERS_EXCEPTION;
		} else {
			errorCode = BIException.BI_OPERATION_FAILED_EXCEPTION;
		}
		return new BICatalogException(errorCode, e.getMessage(), e);
	}

	private static String escapeAttribute(String text) {
		return DataModelHelper.escape(text).replace("\"", "&quot;");
	}

}
