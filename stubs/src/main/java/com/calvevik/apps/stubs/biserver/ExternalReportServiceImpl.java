// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import com.oracle.xmlns.oxp.service.publicreportservice.AccessDeniedException;
import com.oracle.xmlns.oxp.service.publicreportservice.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.oracle.xmlns.oxp.service.publicreportservice.InvalidParametersException;
import com.oracle.xmlns.oxp.service.publicreportservice.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.publicreportservice.OperationFailedException;
import com.oracle.xmlns.oxp.service.publicreportservice.OperationFailedException_Exception;
import com.oracle.xmlns.oxp.service.publicreportservice.ParamNameValue;
import com.oracle.xmlns.oxp.service.publicreportservice.ReportRequest;
import com.oracle.xmlns.oxp.service.publicreportservice.ReportResponse;

/**
 * The public report service: the caller is the user of the session token in the request's
 * "Authorization: Bearer" header. Uploaded objects are zips of one entry (_datamodel.xdm for xdmz,
 * _report.xdo for xdoz) stored at the path plus ".xdm" or ".xdo".
 */
@WebService(serviceName = "ExternalReportWSSService", portName = "ExternalReportWSSService",
		targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService",
		endpointInterface = "com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService")
public class ExternalReportServiceImpl implements ExternalReportWSSService {

	private static final Map<String, String> ZIP_ENTRIES = Map.of("xdmz", "_datamodel.xdm", "xdoz", "_report.xdo");

	@Resource
	private WebServiceContext context;

	private final ReportingServerStandIn server;

	ExternalReportServiceImpl(ReportingServerStandIn server) {
		this.server = server;
	}

	private String user() throws StandInFault {
		@SuppressWarnings("unchecked")
		Map<String, List<String>> headers = (Map<String, List<String>>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
		return server.getSessions().userOf(Sessions.credentials(headers, "Bearer "));
	}

	@Override
	public boolean validateLogin() {
		try {
			user();
			return true;
		} catch (StandInFault e) {
			return false;
		}
	}

	@Override
	public boolean isFolderExist(String folderAbsolutePath) throws AccessDeniedException_Exception {
		try {
			return server.getCatalog().folderExists(Catalog.checkAccess(user(), folderAbsolutePath));
		} catch (StandInFault e) {
			throw accessDenied(e);
		}
	}

	@Override
	public boolean isReportExist(String reportAbsolutePath) throws AccessDeniedException_Exception {
		try {
			return server.getCatalog().objectExists(Catalog.checkAccess(user(), reportAbsolutePath));
		} catch (StandInFault e) {
			throw accessDenied(e);
		}
	}

	@Override
	public String createReportFolder(String folderAbsolutePath)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String folder = Catalog.checkAccess(user(), folderAbsolutePath);
			server.getCatalog().createFolder(folder);
			return folder;
		} catch (StandInFault e) {
			throw fault(e);
		}
	}

	@Override
	public boolean deleteReport(String reportAbsolutePath)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			server.getCatalog().delete(Catalog.checkAccess(user(), reportAbsolutePath));
			return true;
		} catch (StandInFault e) {
			throw fault(e);
		}
	}

	@Override
	public String uploadReportObject(String reportObjectAbsolutePathURL, String objectType, byte[] objectZippedData)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String path = Catalog.checkAccess(user(), reportObjectAbsolutePathURL);
			// Only data models (xdmz) and reports (xdoz) are accepted here; any other type is
			// refused as an invalid parameter, whereas the public service also uploads other
			// catalog object types such as style templates (xssz) and sub-templates (xsbz).
			String entryName = objectType == null ? null : ZIP_ENTRIES.get(objectType);
			if (entryName == null) {
				throw StandInFault.invalidParameters("Object type must be xdmz or xdoz, not " + objectType);
			}
			byte[] data = null;
			try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(objectZippedData == null ? new byte[0] : objectZippedData))) {
				for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
					if (entryName.equals(entry.getName())) {
						data = zip.readAllBytes();
					}
				}
			} catch (IOException e) {
				throw StandInFault.invalidParameters("Object data is not a zip: " + e.getMessage());
			}
			if (data == null) {
				throw StandInFault.invalidParameters("The zip holds no " + entryName);
			}
			String objectPath = path + "." + objectType.substring(0, objectType.length() - 1);
			server.getCatalog().putObject(objectPath, data, false);
			return objectPath;
		} catch (StandInFault e) {
			throw fault(e);
		}
	}

	@Override
	public byte[] downloadReportObject(String reportAbsolutePath)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String path = Catalog.checkAccess(user(), reportAbsolutePath);
			byte[] data = server.getCatalog().getObject(path);
			String entryName = ZIP_ENTRIES.get(path.substring(path.lastIndexOf('.') + 1) + "z");
			if (data == null || entryName == null) {
				throw StandInFault.invalidParameters("Report object " + path + " doesn't exist");
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
				zip.putNextEntry(new ZipEntry(entryName));
				zip.write(data);
				zip.closeEntry();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return bytes.toByteArray();
		} catch (StandInFault e) {
			throw fault(e);
		}
	}

	@Override
	public ReportResponse runReport(ReportRequest reportRequest, String appParams)
			throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
		try {
			String user = user();
			Map<String, String> parameters = new LinkedHashMap<String, String>();
			if (reportRequest.getParameterNameValues() != null) {
				for (ParamNameValue parameter : reportRequest.getParameterNameValues().getItem()) {
					// Only the first value of each parameter is kept, and a parameter without
					// values is passed as null, so a multi-value parameter runs with a single
					// value here, while the public service passes all of the values.
					List<String> values = parameter.getValues() == null ? List.of() : parameter.getValues().getItem();
					parameters.put(parameter.getName(), values.isEmpty() ? null : values.get(0));
				}
			}
			ReportResponse response = new ReportResponse();
			response.setReportBytes(server.runReport(user, reportRequest.getReportAbsolutePath(), parameters,
					reportRequest.getAttributeFormat(), reportRequest.getAttributeTimezone()));
			return response;
		} catch (StandInFault e) {
			throw fault(e);
		}
	}

	private static RuntimeException accessDenied(StandInFault e) throws AccessDeniedException_Exception {
		if (e.getKind() == StandInFault.Kind.ACCESS_DENIED) {
			throw new AccessDeniedException_Exception(e.getMessage(), new AccessDeniedException());
		}
		throw e.toSoapFault();
	}

	private static RuntimeException fault(StandInFault e) throws AccessDeniedException_Exception, InvalidParametersException_Exception,
			OperationFailedException_Exception {
		switch (e.getKind()) {
		case ACCESS_DENIED:
			throw new AccessDeniedException_Exception(e.getMessage(), new AccessDeniedException());
		case INVALID_PARAMETERS:
			throw new InvalidParametersException_Exception(e.getMessage(), new InvalidParametersException());
		case OPERATION_FAILED:
			throw new OperationFailedException_Exception(e.getMessage(), new OperationFailedException());
		default:
			throw e.toSoapFault();
		}
	}
}
