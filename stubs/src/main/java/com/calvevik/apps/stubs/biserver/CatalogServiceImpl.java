// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import javax.jws.WebService;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.CatalogService;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.OperationFailedException_Exception;

/**
 * Catalog folders and objects in a session; objects are stored as sent (XML text).
 */
@WebService(serviceName = "CatalogService", portName = "CatalogService", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2",
		endpointInterface = "com.oracle.xmlns.oxp.service.v2.CatalogService")
public class CatalogServiceImpl implements CatalogService {

	private final ReportingServerStandIn server;

	CatalogServiceImpl(ReportingServerStandIn server) {
		this.server = server;
	}

	private String path(String path, String bipSessionToken) throws StandInFault {
		return Catalog.checkAccess(server.getSessions().userOf(bipSessionToken), path);
	}

	@Override
	public boolean objectExistInSession(String reportObjectAbsolutePath, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String path = path(reportObjectAbsolutePath, bipSessionToken);
			return server.getCatalog().objectExists(path) || server.getCatalog().folderExists(path);
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public String createFolderInSession(String folderAbsolutePath, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String path = path(folderAbsolutePath, bipSessionToken);
			server.getCatalog().createFolder(path);
			return path;
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public String createObjectInSession(String folderAbsolutePathURL, String objectName, String objectType, String objectDescription,
			byte[] objectData, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			if (objectName == null || objectName.isEmpty() || objectType == null || objectType.isEmpty() || objectData == null) {
				throw StandInFault.invalidParameters("Object name, type and data are required");
			}
			String path = path(folderAbsolutePathURL + "/" + objectName + "." + objectType, bipSessionToken);
			server.getCatalog().putObject(path, objectData, false);
			return path;
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}

	@Override
	public boolean updateObjectInSession(String objectAbsolutePath, byte[] objectData, String bipSessionToken)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String path = path(objectAbsolutePath, bipSessionToken);
			if (!server.getCatalog().objectExists(path) || objectData == null) {
				throw StandInFault.invalidParameters("Object " + path + " doesn't exist");
			}
			server.getCatalog().putObject(path, objectData, true);
			return true;
		} catch (StandInFault e) {
			throw V2Faults.fault(e);
		}
	}
}
