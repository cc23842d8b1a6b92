package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.UserSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

public class DBConnectionFinder {
	public String findConnectionDetails(String connectionSID) 
		throws HttpException {
		
		// This always throws. The only effect before that is the call to
		// UserSettings.getInstance().
		UserSettings.getInstance();
		
		throw new HttpException("Unable to resolve identifier using both primary and secondary services.");
	}
	


	/**
	 * Generates a URL string
	 * 
	 * @param connectId the identifier to search for
	 * @param serviceURL the service URL
	 * @param searchParameter the name of the search parameter
	 * @return a full URL string
	 */
	private static final String prepareURL(
			final String connectId, 
			final String serviceURL,
			final String searchParameter)	{
	    
		// The parts are joined as given, with no encoding. A service URL "S", parameter "sid" and
		// identifier "X" give "S?sid=X".
		return serviceURL + "?" + searchParameter + "=" + connectId;
	}

	/**
	 * Connects to the provided URL via a HTTP Get to retrieve a response.
	 * Returns a null string if an error occurs
	 * 
	 * @param proxyHost The proxy host if required
	 * @param proxyPort The proxy port if required
	 * @param useProxy True if to connect via a Proxy Server
	 * @return a string representing the Responder's results based on the query
	 */
	private static String resolveTNS(
			final String identifier, 
			final String serviceURL,
			final String searchParameter,
			final boolean useProxy, 
			final String proxyHost, 
			final int proxyPort)
	{
	    if(Application.logger().isLoggingEnabled(6))
	    	Application.logger().debug("Connection SID : " + identifier);
	    // Generate the destination URL
	    String url = prepareURL(identifier, serviceURL, searchParameter);
	    if(Application.logger().isLoggingEnabled(6))
	    	Application.logger().debug("Connecting to URL : " + url);
		// Create an instance of HttpClient.
	    HttpClient client = new HttpClient();

        // A retry count of 0 means a failed request is never sent again.
        client.getParams().setParameter("http.method.retry-handler",
            	new DefaultHttpMethodRetryHandler(0,true));
        if (useProxy) {
            if (Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Proxy connection is true");
            if (Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Proxy host : " + proxyHost);
            if (Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Proxy port : " + proxyPort);
            // The proxy is set only when useProxy is true; otherwise host and port are ignored.
            client.getHostConfiguration().setProxy(
                    proxyHost,
                    proxyPort);
        }

        HttpMethod method = new GetMethod(url);

	    // The finally block releases the connection on success, on a non-200 status and on I/O
	    // failure alike.
	    try
	    {
	          // Execute the method.
	          int statusCode = client.executeMethod(method);

	          if (Application.logger().isLoggingEnabled(6))
	        	  Application.logger().debug("HTPP Status Code : " + statusCode);

	          // HttpException is an IOException, so a non-200 status is caught below and ends as a
	          // null return.
	          if (statusCode != HttpStatus.SC_OK) {
	            throw new HttpException(
	                "Method failed: " + method.getStatusLine());
	          } else {
	              // Read the response body as a Stream.
	        	  InputStream inStream = method.getResponseBodyAsStream();
	        
	        	  // Assume byte encoding
	        	  ByteArrayOutputStream buffer = new ByteArrayOutputStream( );
	        	  // The body is read in 1024-byte chunks and decoded once, with the platform
	        	  // default charset.
	        	  byte[] bArray = new byte[1024];
	        	  while (true) {
	        	      int count = inStream.read(bArray);
	        	      if (count == -1) break;
	        	      buffer.write( bArray,0,count );
	        	  }
	        	  inStream.close();
	        	  String returnMessage = buffer.toString();
	        	  if (Application.logger().isLoggingEnabled(6))
	        		  Application.logger().debug("HTTP Return Message: " + returnMessage);
	        	  return returnMessage;
	          }
	    }
	    
	    catch (IOException ioe) {
	      // The caller receives null on any I/O error or non-200 status.
	      Application.collectException(ioe);
	      return null;
	    }
	    
	    finally {
	          // Release the connection.
	          method.releaseConnection();
	    }
	}

}
