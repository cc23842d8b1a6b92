/*
 * Downloads the latest revision of a content item from the content server's generic SOAP service
 * to a local file. getServiceInstance builds the SOAP port for the pod's UCM URL and puts the
 * username and password into its request context. downloadFile sends a GET_FILE request naming the
 * content id and copies the first returned file's stream to the given path. Every failure inside
 * downloadFile reaches the caller as a UcmException with the unhandled code and the content id in
 * its message.
 */
package com.calvevik.apps.tools.service;

import com.oracle.ucm.Field;
import com.oracle.ucm.File;
import com.oracle.ucm.Generic;
import com.oracle.ucm.Service;
import com.calvevik.apps.cnv.common.utils.application.Application;

import genericsoap.GenericSoapPortType;
import genericsoap.GenericSoapService;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.ws.BindingProvider;

public class UcmServiceHelper {

  /**
   * Returns true once the file is written, and false when the reply lists no files, in which case
   * nothing is created at downloadLocalPath; if several files come back, only the first is copied.
   * An invalid-URL error from getServiceInstance is rewrapped with the unhandled code by the catch
   * below.
   */
  public static boolean downloadFile(String wccContentID, 
                                        String downloadLocalPath,
                                        String  podHostServerName,
                                        String  username,
                                        String  password) throws UcmException {
    
        GenericSoapPortType ucmService = null;
        String errorMessage = null;
        boolean fileDownloadResult = false;
        
        try {
          ucmService = getServiceInstance(podHostServerName, username, password);

          Application.logger().debug( "Ucm Soap Service instance created successfully");
                              
          String estimatedSize = null;
          FileOutputStream ostream = null;
          InputStream stream = null;
          
          Generic request = new Generic();
          request.setWebKey("cs");

          Service getFile = new Service();
          request.setService(getFile);
          // GET_FILE with dDocName set to the content id and RevisionSelectionMethod set to Latest
          // asks for the newest revision of that item.
          getFile.setIdcService("GET_FILE");

          Service.Document doc = new Service.Document();
          String contentId = wccContentID;
          Field f = new Field();
          f.setName("dDocName");
          f.setValue(contentId);
          doc.getField().add(f);

          f = new Field();
          f.setName("RevisionSelectionMethod");
          f.setValue("Latest");
          doc.getField().add(f);
          getFile.setDocument(doc);
          Generic genericRequest = new Generic();
          genericRequest.setService(getFile);
          genericRequest.setWebKey("cs");
          Generic res = ucmService.genericSoapOperation(genericRequest);
          
          Application.logger().debug("No. of files found with content id :"+contentId+" are :" +
                                     res.getService().getDocument().getFile().size());
          
          if (res.getService().getDocument().getFile().size() > 0) {
          File ff = res.getService().getDocument().getFile().get(0); // First Result
          stream = ff.getContents().getInputStream();
          try {
          long startTime = System.nanoTime();
          ostream = new FileOutputStream(downloadLocalPath);

          int read = 0; 
          int k=0;
          byte[] bytes = new byte[1024];

          // Copies in chunks of up to 1024 bytes until read returns -1, flushing after each chunk;
          // k counts the reads.
          while ((read = stream.read(bytes)) != -1) {
              ostream.write(bytes, 0, read);
              ostream.flush();
              k++;
          }
          ostream.close();

          // The size is the read count times 1024, so it rounds up to a whole chunk: reads of
          // 1024, 1024 and 10 bytes give "3072".
          estimatedSize = String.valueOf(1024*k);
          
          long endTime = System.nanoTime();
           
          // TimeUnit.convert truncates, so a copy that takes under one second logs 0 secs.
          long elapsedTimeInSecs = TimeUnit.SECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS);
          
          Application.logger().debug("Total elapsed time: " + elapsedTimeInSecs+" secs");
          

          Application.logger().debug("File with Content id :"+contentId+" is successfully downloaded");
            
          fileDownloadResult = true;
          } finally {
            // Runs even when the copy throws, so the output file and the content stream are
            // released.
            if (ostream != null) {
              ostream.close();
            }
            stream.close();
          }
          }
          return fileDownloadResult;
        } catch (MalformedURLException e) {
          errorMessage = "Error while downloading file " + wccContentID + "... Error Details: " + e.getMessage();
          throw new UcmException(UcmException.UCM_UNHANDLED_EXCEPTION, errorMessage, e);
        } catch(Exception e) {
          errorMessage = "Error while downloading file " + wccContentID + "... Error Details: " + e.getMessage();
          throw new UcmException(UcmException.UCM_UNHANDLED_EXCEPTION, errorMessage, e);
        }
                
    }

  /**
   * Creates the generic SOAP port for the pod's UCM URL and stores the username and password in
   * its request context, so calls through the returned port send them. Only a malformed URL
   * becomes a UcmException with the INVALID_URL code; other failures propagate unchecked.
   */
  public static GenericSoapPortType getServiceInstance(String podServerHostName, 
                                                       String  username,
                                                       String  password) throws UcmException {
    String url = null;
    GenericSoapPortType ucmService = null;
    
    try{
      System.setProperty("oracle.security.jps.config", "C:\\ucm_config\\jps-config.xml");
        
      url = BIWebServiceHelper.getUCMServiceURLString(podServerHostName);

      GenericSoapService genericSoapService = new GenericSoapService(new URL(url));
      ucmService = genericSoapService.getGenericSoapPort();

      Map<String, Object> requestContext =((BindingProvider) ucmService).getRequestContext();
      requestContext.put(BindingProvider.USERNAME_PROPERTY, username);
      requestContext.put(BindingProvider.PASSWORD_PROPERTY, password);
        
    } catch (MalformedURLException e) {
      throw new UcmException(UcmException.INVALID_URL, e.getMessage(), e);
    } 
      
    return ucmService;
  }
  
  public static void main(String[] args) throws UcmException {
    String wccContentID = "";
    String downloadLocalPath = "";
    String  podHostServerName = "";
    String  username = "";
    String  password = "";
    
    downloadFile(wccContentID, downloadLocalPath, podHostServerName, username, password);
  }


}
