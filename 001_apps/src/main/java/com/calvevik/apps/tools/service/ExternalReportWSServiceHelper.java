package com.calvevik.apps.tools.service;

import com.oracle.xmlns.oxp.service.publicreportservice.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.publicreportservice.ArrayOfParamNameValue;
import com.oracle.xmlns.oxp.service.publicreportservice.ArrayOfString;
import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService_Service;
import com.oracle.xmlns.oxp.service.publicreportservice.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.publicreportservice.OperationFailedException_Exception;
import com.oracle.xmlns.oxp.service.publicreportservice.ParamNameValue;
import com.oracle.xmlns.oxp.service.publicreportservice.ReportRequest;
import com.oracle.xmlns.oxp.service.publicreportservice.ReportResponse;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.sun.xml.ws.fault.ServerSOAPFaultException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.ws.BindingProvider;

/**
 * Static helpers around ExternalReportWSSService calls. Each session overload builds a new service
 * instance and reports a MalformedURLException as BISecurityException. Each service overload turns
 * the service's checked faults into BICatalogException.
 */
public class ExternalReportWSServiceHelper
{


	/**
	 * XPath of the row elements in the XML returned by runReport.
	 */
	private static final String REPORT_DATA_ROW_XPATH = "/ROWSET/ROW";


	/**
	 * Check if the folder exists. Throws exception if the user doesn't have access to the folder
	 */
	public static boolean folderExists( BIPSession session , String folderAbsolutePath ) throws BISecurityException, BICatalogException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );

			return folderExists( service, folderAbsolutePath );

		} catch( MalformedURLException e )
		{

			// A bad pod URL from getServiceInstance is reported as BISecurityException.
			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Check if the folder exists. Throws exception if the user doesn't have access to the folder
	 */
	public static boolean folderExists( ExternalReportWSSService service , String folderAbsolutePath ) throws BISecurityException, BICatalogException
	{
		boolean folderExistsFlag = false;

		try
		{

			folderExistsFlag = service.isFolderExist( folderAbsolutePath );

		} catch( AccessDeniedException_Exception e )
		{

			throw new BICatalogException( "BI Access Denied Exception" , e.getMessage() , e );

		}

		return folderExistsFlag;

	}


	/**
	 * Downloads the report object from the catalog as bytes
	 */
	public static byte[] downloadReport( ExternalReportWSSService service , String reportAbsoluteFullPath ) throws BISecurityException, BICatalogException
	{

		try
		{
			return service.downloadReportObject( reportAbsoluteFullPath );
		} catch( AccessDeniedException_Exception | InvalidParametersException_Exception | OperationFailedException_Exception e )
		{

			throw new BICatalogException( "BI Access Denied Exception" , e.getMessage() , e );

		}

	}


	/**
	 * Validate login will just check the connectivity and authenticate the user
	 */
	public static boolean validateLogin( ExternalReportWSSService service ) throws BISecurityException
	{

		return service.validateLogin();

	}




	/**
	 * Check if the report exists. Throws exception if the user doesn't have access to the report
	 */
	public static boolean reportExists( BIPSession session , String reportAbsolutePath ) throws BISecurityException, BICatalogException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );


			return reportExists( service, reportAbsolutePath );

		} catch( MalformedURLException e )
		{

			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Check if the report exists. Throws exception if the user doesn't have access to the report
	 */
	public static boolean reportExists( ExternalReportWSSService service , String reportAbsolutePath ) throws BICatalogException
	{
		boolean reportExistsFlag = false;

		try
		{

			reportExistsFlag = service.isReportExist( reportAbsolutePath );

		} catch( AccessDeniedException_Exception e )
		{

			throw new BICatalogException( "BI Access Denied Exception" , e.getMessage() , e );

		}

		return reportExistsFlag;

	}


	/**
	 * Creates the folder if not existing already, if the folder exists it will not do anything and just returns true
	 */
	public static boolean createReportFolder( BIPSession session , String folderAbsolutePath ) throws BISecurityException, BICatalogException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );

			return createReportFolder( service, folderAbsolutePath );

		} catch( MalformedURLException e )
		{

			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Creates the folder if not existing already, if the folder exists it will not do anything and just returns true
	 */
	public static boolean createReportFolder( ExternalReportWSSService service , String folderAbsolutePath ) throws BICatalogException
	{
		boolean folderCreationFlag = false;

		try
		{

			service.createReportFolder( folderAbsolutePath );

			// Set only when the call returns without a fault.
			folderCreationFlag = true;

		} catch( AccessDeniedException_Exception e )
		{

			throw new BICatalogException( "BI Access Denied Exception" , e.getMessage() , e );

		} catch( InvalidParametersException_Exception e )
		{

			throw new BICatalogException( "BI Invalid Parameters Exception" , e.getMessage() , e );

		} catch( OperationFailedException_Exception e )
		{

			throw new BICatalogException( "BI Operation Failed Exception" , e.getMessage() , e );

		} catch( Exception e )
		{

			// Rethrowing e compiles only through Java's precise rethrow, since the try block can
			// throw no other checked exception. Only a SOAP fault whose text contains "Duplicate"
			// is swallowed, so an existing folder also yields true.
			if( e instanceof ServerSOAPFaultException )
			{

				String faultStringMessage = BIWebServiceHelper.getFaultString( ( ServerSOAPFaultException ) e );

				if( faultStringMessage != null && faultStringMessage.contains( "Duplicate" ) )
				{

					Application.logger().debug( "Folder already exists.. Ignoring the error" );

					folderCreationFlag = true;

				}

				else
				{

					throw e;

				}

			}

			else
			{

				throw e;

			}

		}

		return folderCreationFlag;

	}


	/**
	 * Delete one data model or report. A missing object is treated as already deleted.
	 */
	public static boolean deleteReport( BIPSession session , String reportAbsolutePath ) throws BISecurityException, BICatalogException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );

			return deleteReport( service, reportAbsolutePath );

		} catch( MalformedURLException e )
		{

			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Delete one data model or report. A missing object is treated as already deleted.
	 */
	public static boolean deleteReport( ExternalReportWSSService service , String reportAbsolutePath ) throws BICatalogException
	{
		boolean deleteReportFlag = false;

		try
		{

			// The result is the service's own return value, unless a "doesn't exisit" fault is
			// swallowed below.
			deleteReportFlag = service.deleteReport( reportAbsolutePath );

		} catch( AccessDeniedException_Exception e )
		{

			throw new BICatalogException( "BI Access Denied Exception" , e.getMessage() , e );

		} catch( InvalidParametersException_Exception e )
		{

			throw new BICatalogException( "BI Invalid Parameters Exception" , e.getMessage() , e );

		} catch( OperationFailedException_Exception e )
		{

			throw new BICatalogException( "BI Operation Failed Exception" , e.getMessage() , e );

		} catch( Exception e )
		{

			if( e instanceof ServerSOAPFaultException )
			{

				String faultStringMessage = BIWebServiceHelper.getFaultString( ( ServerSOAPFaultException ) e );

				// Both substrings must appear, matched case-sensitively exactly as written, before
				// a missing object counts as already deleted and true is returned.
				if( faultStringMessage != null && faultStringMessage.contains( "delete" ) && faultStringMessage.contains( "doesn't exisit" ) )
				{

					Application.logger().debug( "Delete: Resource object doesn't exists.. Ignoring the error" );

					deleteReportFlag = true;

				}

				else
				{

					throw e;

				}

			}

			else
			{

				throw e;

			}

		}

		return deleteReportFlag;

	}


	/**
	 * Uploads the report object into BI Catalog.<br>
	 * Descriptive Data Model Name : xdmz (_datamodel.xdm file zipped)<br>
	 * Descriptive Report Name : xdoz (_report.xdo file zipped)<br>
	 * The object type without the trailing z is appended to the path as extension<br>
	 */
	public static boolean uploadReportObject( BIPSession session , String reportObjectAbsolutePath , String objectType , byte[] objectZippedData , boolean replaceExistingReportObject ) throws BISecurityException, BICatalogException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );

			return uploadReportObject( service, reportObjectAbsolutePath, objectType, objectZippedData, replaceExistingReportObject );

		} catch( MalformedURLException e )
		{

			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Uploads the report object into BI Catalog.<br>
	 * Descriptive Data Model Name : xdmz (_datamodel.xdm file zipped)<br>
	 * Descriptive Report Name : xdoz (_report.xdo file zipped)<br>
	 * The object type without the trailing z is appended to the path as extension<br>
	 */
	public static boolean uploadReportObject( ExternalReportWSSService service , String reportObjectAbsolutePath , String objectType , byte[] objectZippedData , boolean replaceExistingReportObject ) throws BICatalogException
	{
		boolean uploadReportObjectFlag = false;

		String objectFullAbsolutePath = null;

		// String.replace drops every "z", not only a trailing one, so "xdmz" gives "/a/b.xdm" for
		// path "/a/b". The existence check and delete use this extended path, while the upload
		// below passes the bare path and the zipped type.
		objectFullAbsolutePath = reportObjectAbsolutePath + "." + objectType.replace( "z" , "" );

		try
		{

			// The existing object is deleted only when replacement is requested and the object is
			// found. A failed delete surfaces as BICatalogException before any upload.
			if( replaceExistingReportObject && reportExists( service, objectFullAbsolutePath ) == true )
			{

				BICatalogManager.waitFor( 1000 );

				deleteReport( service, objectFullAbsolutePath );

			}

			// This pause runs before every upload, whether or not a delete happened.
			BICatalogManager.waitFor( 2000 );

			service.uploadReportObject( reportObjectAbsolutePath, objectType, objectZippedData );

			uploadReportObjectFlag = true;

		} catch( AccessDeniedException_Exception e )
		{

			throw new BICatalogException( "BI Access Denied Exception" , e.getMessage() , e );

		} catch( InvalidParametersException_Exception e )
		{

			throw new BICatalogException( "BI Invalid Parameters Exception" , e.getMessage() , e );

		} catch( OperationFailedException_Exception e )
		{

			throw new BICatalogException( "BI Operation Failed Exception" , e.getMessage() , e );

		} catch( Exception e )
		{

			if( e instanceof ServerSOAPFaultException )
			{

				String faultStringMessage = BIWebServiceHelper.getFaultString( ( ServerSOAPFaultException ) e );

				// A "Duplicate" fault is reported as success, although the object already in the
				// catalog stays as it was.
				if( faultStringMessage != null && faultStringMessage.contains( "Duplicate" ) )
				{

					Application.logger().debug( "Report object already exists.. Ignoring the error" );

					uploadReportObjectFlag = true;

				}

				else
				{

					throw e;

				}

			}

			else
			{

				throw e;

			}

		}

		return uploadReportObjectFlag;

	}


	/**
	 * Updates data model with same name, deletes the existing one before uploading a new data model.
	 * The data model XML is built from the given query.
	 */
	public static boolean updateDataModelObject( BIPSession session , String dataModelObjectAbsolutePath , String query ) throws BISecurityException, BICatalogException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );

			return updateDataModelObject( service, dataModelObjectAbsolutePath, query );

		} catch( MalformedURLException e )
		{

			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Updates data model with same name, deletes the existing one before uploading a new data model.
	 */
	public static boolean updateDataModelObjectUsingXML( BIPSession session , String dataModelObjectAbsolutePath , String dataModelXML ) throws BISecurityException, BICatalogException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );

			return updateDataModelObjectUsingXML( service, dataModelObjectAbsolutePath, dataModelXML );

		} catch( MalformedURLException e )
		{

			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Updates data model with same name, deletes the existing one before uploading a new data model.
	 * The data model XML is built from the given query.
	 */
	public static boolean updateDataModelObject( ExternalReportWSSService service , String dataModelObjectAbsolutePath , String query ) throws BICatalogException
	{

		String dataModelXML = CatalogServiceHelper.createDataModelObjectXML( query );

		return updateDataModelObjectUsingXML( service, dataModelObjectAbsolutePath, dataModelXML );

	}


	/**
	 * Updates data model with same name, deletes the existing one before uploading a new data model.
	 */
	public static boolean updateDataModelObjectUsingXML( ExternalReportWSSService service , String dataModelObjectAbsolutePath , String dataModelXML ) throws BICatalogException
	{
		boolean uploadDataModelObjectFlag = false;

		try
		{

			byte[] dmZippedBytes = createDataModelZippedBytes( dataModelXML );

			// Passing true deletes an existing data model at the .xdm path before uploading.
			uploadDataModelObjectFlag = uploadReportObject( service, dataModelObjectAbsolutePath, "xdmz", dmZippedBytes, true );

		} catch( IOException e )
		{

			// An IOException while zipping is collected, not thrown, and the method returns false.
			Application.collectException( e );

		}

		return uploadDataModelObjectFlag;

	}


	/**
	 * Creates zipped data model xdm file data in byte format
	 */
	private static byte[] createDataModelZippedBytes( String dataModelXML ) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		ZipOutputStream zipfile = new ZipOutputStream( bos );

		// The entry name is fixed. The xdmz type expects a zip holding _datamodel.xdm.
		ZipEntry zipentry = new ZipEntry( "_datamodel.xdm" );

		zipfile.putNextEntry( zipentry );

		// The XML is encoded as UTF-8, matching how report output below is decoded.
		zipfile.write( dataModelXML.getBytes( StandardCharsets.UTF_8 ) );

		// Closing finishes the entry and writes the zip directory into bos. It must come before
		// toByteArray, or the bytes are not a complete archive.
		zipfile.close();

		byte[] zippedBytes = bos.toByteArray();

		return zippedBytes;

	}


	/**
	 * Updates report using data model. If the report objects exists it doesn't overwrite the report data set XPath hence only partial support.<br>
	 * Better update the report manually unless the objects doesn't exists<br>
	 */
	public static boolean updateReportObject( BIPSession session , String reportObjectAbsolutePath , String dataModelAbsolutePathWithExtension ) throws BICatalogException, BISecurityException
	{

		try
		{

			ExternalReportWSSService service = getServiceInstance( session );

			return updateReportObject( service, reportObjectAbsolutePath, dataModelAbsolutePathWithExtension );

		} catch( MalformedURLException e )
		{

			throw new BISecurityException( "Invalid URL" , e.getMessage() , e );

		}

	}


	/**
	 * Updates report using data model. If the report objects exists it doesn't overwrite the report data set XPath hence only partial support.<br>
	 * Better update the report manually unless the objects doesn't exists<br>
	 */
	public static boolean updateReportObject( ExternalReportWSSService service , String reportObjectAbsolutePath , String dataModelAbsolutePathWithExtension ) throws BICatalogException
	{
		boolean uploadReportObjectFlag = false;

		String reportXML = CatalogServiceHelper.createSimpleReportObjectXML( dataModelAbsolutePathWithExtension );

		try
		{

			byte[] reportZippedBytes = createReportZippedBytes( reportXML );

			// Passing true deletes an existing report at the .xdo path before uploading.
			uploadReportObjectFlag = uploadReportObject( service, reportObjectAbsolutePath, "xdoz", reportZippedBytes, true );

		} catch( IOException e )
		{

			// An IOException while zipping is collected, not thrown, and the method returns false.
			Application.collectException( e );

		}

		return uploadReportObjectFlag;

	}


	/**
	 * Creates zipped report xdo file data in byte format
	 */
	private static byte[] createReportZippedBytes( String reportXML ) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		ZipOutputStream zipfile = new ZipOutputStream( bos );

		// The entry name is fixed. The xdoz type expects a zip holding _report.xdo.
		ZipEntry zipentry = new ZipEntry( "_report.xdo" );

		zipfile.putNextEntry( zipentry );

		zipfile.write( reportXML.getBytes( StandardCharsets.UTF_8 ) );

		// Closing must precede toByteArray so the archive is complete.
		zipfile.close();

		byte[] zippedBytes = bos.toByteArray();

		return zippedBytes;

	}

	/**
	 * Runs the report with the given non-null parameters and parses the returned XML rows into a result set
	 */
	public static XMLTableResultSet executeAndParseResults( ExternalReportWSSService reportService, String reportAbsolutePath, ArrayList<BIReportParameter> biReportParameterList ) throws BISQLException
	{
		XMLTableResultSet xmlTableResultSet = null;
		String xmlString = null;

		try
		{

			ReportRequest reportRequest = new ReportRequest();
			// Output must be XML because it is parsed with REPORT_DATA_ROW_XPATH. Locale and
			// timezone are fixed for every caller.
			reportRequest.setAttributeFormat( "xml" );
			reportRequest.setAttributeLocale( "en-US" );
			reportRequest.setAttributeTimezone( "America/Los_Angeles" );
			reportRequest.setReportAbsolutePath( reportAbsolutePath );

			// -1 asks for the output in one piece, which the single getReportBytes read below
			// relies on.
			reportRequest.setSizeOfDataChunkDownload( -1 );

			Application.logger().debug( "ReportAbsolutePath: " + reportRequest.getReportAbsolutePath() );
			Application.logger().debug( "Query request prepare 2 : at " + new Date() );

			ArrayOfParamNameValue paramArr = new ArrayOfParamNameValue();

			for( BIReportParameter biReportParameter : biReportParameterList )
			{

				// Parameters with a null value are left out of the request entirely rather than
				// sent empty. The value read in the next lines is therefore never null. In main,
				// OWNER is skipped and FETCH_SIZE 10 is sent as "10".
				if( biReportParameter.getValue() == null )
				{

					continue;

				}

				ParamNameValue paramNameValue = new ParamNameValue();
				paramNameValue.setName( biReportParameter.getName() );
				ArrayOfString paramVal = new ArrayOfString();
				paramVal.getItem().add( biReportParameter.getValue() != null ? biReportParameter.getValue().toString() : null );
				paramNameValue.setValues( paramVal );

				paramArr.getItem().add( paramNameValue );

			}

			// This loop only writes each parameter's name and values to the debug log.
			List<ParamNameValue> paramList = paramArr.getItem();

			for( ParamNameValue parm : paramList )
			{

				Application.logger().debug( "$$ ==> " + parm.getName() );
				ArrayOfString parmVal = parm.getValues();

				if( parmVal != null )
				{

					List<String> parmValues = parmVal.getItem();

					for( String val : parmValues )
					{

						Application.logger().debug( val );

					}

				}

				Application.logger().debug( "-----------------------------------" );

			}

			reportRequest.setParameterNameValues( paramArr );

			Application.logger().debug( "Query request sent at " + new Date() );

			ReportResponse reportResponse = reportService.runReport( reportRequest, null );
			// Report output is decoded as UTF-8.
			xmlString = new String( reportResponse.getReportBytes(), StandardCharsets.UTF_8 );
			Application.logger().debug( "Query response received at " + new Date() + " .... parsing it.." );
			Application.logger().debug( "xmlString length = " + xmlString.length() );
			//TODO : Check if there is a seperate way to identify the errors
			//TODO : Try optimizing this converter
			xmlTableResultSet = XMLManager.convertXML2Table( xmlString, REPORT_DATA_ROW_XPATH );

		} catch( AccessDeniedException_Exception e )
		{

			// These three faults return null instead of throwing, so callers must handle a null
			// result set.
			Application.collectException( e );
			e.printStackTrace();
			return null;

		} catch( InvalidParametersException_Exception e )
		{

			Application.collectException( e );
			return null;

		} catch( OperationFailedException_Exception e )
		{

			Application.collectException( e );
			return null;

		} catch( ServerSOAPFaultException e )
		{

			// SOAP faults become BISQLException through ReportServiceHelper, not through
			// parseSOAPFaultException in this class.
			BISQLException biException = ReportServiceHelper.parseSOAPFaultException( e );

			throw biException;

		}

		return xmlTableResultSet;


	}

	/**
	 * Gets a new External Report Service Instance for the session's pod, authorized with the session token<br>
	 */
	public static ExternalReportWSSService getServiceInstance( BIPSession session ) throws MalformedURLException, BISecurityException
	{

		ExternalReportWSSService serviceInstance = null;
		String url = null;

		try
		{

			url = BIWebServiceHelper.getExternalReportServiceURLString( session.getPodServerHostName() );


			// The JAX-WS Service constructor reads the WSDL from this URL, so an unreachable pod
			// fails here rather than on the first call.
			ExternalReportWSSService_Service service_service = new ExternalReportWSSService_Service( new URL( url ) );

			serviceInstance = service_service.getExternalReportWSSService();

			Map<String, Object> requestContext = ( ( BindingProvider ) serviceInstance ).getRequestContext();

			// Each call builds a new port with its own header map, so a refreshed session token
			// takes effect only on a new instance.
			setPortCredentialProviderList( requestContext, session );

		} catch( MalformedURLException e )
		{

			throw e;

		} catch( Exception e )
		{

			String errorMessage = e.getMessage();

			// Only a failure whose message names InaccessibleWSDLException becomes
			// BISecurityException. Any other failure is wrapped unchecked.
			if( errorMessage != null && errorMessage.contains( "InaccessibleWSDLException" ) )
			{

				throw new BISecurityException( "Invalid URL" , "Invalid URL " + BIWebServiceHelper.getPODBaseURL( session.getPodServerHostName() ) , e );

			}

			else
			{

				throw new RuntimeException( e );

			}

		}

		return serviceInstance;

	}

	/**
	 * Sets the bearer Authorization header with the session token on the port request context
	 */
	public static void setPortCredentialProviderList( Map<String, Object> requestContext , BIPSession session )
	{

		Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
		// The token is appended as-is. The header carries the session's authentication for every
		// call on this port.
		headers.put( "Authorization" , Collections.singletonList( "Bearer " + session.getBipSessionToken() ) );
		// The key is the standard JAX-WS request-headers property. Putting it replaces any header
		// map already on this context.
		requestContext.put( "javax.xml.ws.http.request.headers" , headers );

	}

	/**
	 * Parse the Server SOAP Fault Exception and creates BIException to be thrown out
	 */
	public static BIExternalReportException parseSOAPFaultException( ServerSOAPFaultException exp )
	{

		String errorCode = null;
		String errorMessage = null;

		String faultStringMessage = BIWebServiceHelper.getFaultString( exp );

		if( faultStringMessage.contains( "invalid BIPSessionToken" ) )
		{

			errorCode = "Invalid BIPSessionToken";

			errorMessage = "Invalid Session due to timeout. Please reconnect.";

		}

		else
		{

			errorCode = "BI Unhandled Exception";
			// Keeps the text after the last "Exception:", e.g. "x.FooException: bad path" gives "
			// bad path" with its leading space. If the marker is absent, the whole fault string is
			// kept.
			int markerIndex = faultStringMessage.lastIndexOf( "Exception:" );
			errorMessage = markerIndex < 0 ? faultStringMessage : faultStringMessage.substring( markerIndex + "Exception:".length() );

		}

		BIExternalReportException biException = new BIExternalReportException( errorCode , errorMessage , exp );

		return biException;

	}

	public static void main( String[] args ) throws BISecurityException, BICatalogException, MalformedURLException
	{
		// These properties make the JAX-WS runtime print SOAP traffic. Each pair covers both the
		// standalone and the JDK-internal package names.
		System.setProperty( "com.sun.xml.ws.transport.http.client.HttpTransportPipe.dump" , "true" );
		System.setProperty( "com.sun.xml.internal.ws.transport.http.client.HttpTransportPipe.dump" , "true" );

		System.setProperty( "com.sun.xml.ws.transport.http.HttpAdapter.dump" , "true" );
		System.setProperty( "com.sun.xml.internal.ws.transport.http.HttpAdapter.dump" , "true" );

		String username = "xxxxxxx";
		String token = "";
		String podHostName = "bi-pod.example";

		BIPSession session = new BIPSession( username,token,podHostName );

		ExternalReportWSSService service = getServiceInstance( session );

		validateLogin( service );

		// Runs the report with four parameters. OWNER is null, so it is not sent.
		String reportAbsPath = "/~xxxx/CMNR/ASKJSF/AJSH83JS/ASJD243/CMXXXXKDM/PMZDDLLKMSSO34LV9JRPT.xdo";

		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		biReportParameterList.add( new BIReportParameter( BIReportParameterNames.ENTITY_TYPE , "QUERY_FOR_OBJECT_TYPE" , false ) );
		biReportParameterList.add( new BIReportParameter( BIReportParameterNames.OBJECT_NAME , "PER_PHONES" , false ) );
		biReportParameterList.add( new BIReportParameter( BIReportParameterNames.OWNER , null , false ) );
		biReportParameterList.add( new BIReportParameter( BIReportParameterNames.FETCH_SIZE , 10 , false ) );

		try
		{

			executeAndParseResults( service, reportAbsPath, biReportParameterList );

		} catch( BISQLException e )
		{

			e.printStackTrace();

		}

	}

	public static void log( String message )
	{

		System.out.println( new Date() + " ==> " + message );

	}

}
