/*
 * Logs in to and out of a pod's SOAP SecurityService and maps the SOAP and WSDL failures it raises
 * onto BISecurityException. getServiceInstance builds the service client from the URL that
 * BIWebServiceHelper derives from the pod host name. login and logout call it on every request,
 * while isValidPodURL only checks that the client can be constructed. parseSOAPFaultException
 * turns a SOAP fault into an error code and message, and logout relies on its "Invalid
 * BIPSessionToken" code to accept an expired session as logged out.
 */
package com.calvevik.apps.tools.service;

import com.oracle.xmlns.oxp.service.v2.AccessDeniedException_Exception;
import com.oracle.xmlns.oxp.service.v2.InvalidParametersException_Exception;
import com.oracle.xmlns.oxp.service.v2.SecurityService;
import com.oracle.xmlns.oxp.service.v2.SecurityService_Service;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.sun.xml.ws.fault.ServerSOAPFaultException;

import java.net.MalformedURLException;
import java.net.URL;

public class SecurityServiceHelper {

  /**
   * Returns a session whose token is the string returned by the SOAP login. SOAP faults go through
   * parseSOAPFaultException and a malformed URL becomes "Invalid URL". Access denial gets its own
   * code, a BISecurityException from getServiceInstance passes unchanged, and anything else
   * becomes "BI Unhandled Exception".
   */
  public static BIPSession login(String username, 
                                 String password, 
                                 String podServerHostName) 
    throws BISecurityException {

    BIPSession bipSession = null;
    
    Application.logger().debug("podServerHostName: " + podServerHostName); //$NON-NLS-1$
    Application.logger().debug("username: " + username); //$NON-NLS-1$

    try{
      SecurityService s = getServiceInstance(podServerHostName);

      String loginResponse = s.login(username, password);

      bipSession = new BIPSession(username, loginResponse, podServerHostName);

      if(Application.logger().isLoggingEnabled(6)) {
        Application.logger().debug("BIP Session Token received: " + (bipSession.getBipSessionToken() != null)); //$NON-NLS-1$
      }
    } catch (ServerSOAPFaultException e) {
      e.printStackTrace();

      BISecurityException biException = parseSOAPFaultException(e);
      throw biException;

    } catch (MalformedURLException e) {
      // Invalid BIP Server Host Name
      
        throw new BISecurityException("Invalid URL", e.getMessage(), e);
    } catch (AccessDeniedException_Exception e) {
      throw new BISecurityException("BI Access Denied Exception", e.getMessage(), e);
    } catch (BISecurityException e) {
      // Rethrown as is, so the "Invalid URL" error built in getServiceInstance is not rewrapped by
      // the generic handler below.
      throw e;
    } catch (Exception e) {
      throw new BISecurityException("BI Unhandled Exception", e.getMessage(), e);
    }

    return bipSession;
  }

  /**
   * Sends the connection's session token to the SecurityService logout and clears the token when
   * the reply is true. A SOAP fault reporting an invalid token is also returned as true, but
   * leaves the token in place. Other faults are rethrown.
   */
  public static boolean logout(BIConnection biConnection) throws BISecurityException {

    boolean logoutResponse = false;
    SecurityService s = null;
    String podServerHostName = biConnection.getBIPSession().getPodServerHostName();
    BIPSession bipSession = biConnection.getBIPSession();

    try{
      s = getServiceInstance(podServerHostName);
      logoutResponse = s.logout(bipSession.getBipSessionToken());
      
      if(logoutResponse){
        bipSession.setBipSessionToken(null);
      }

    } catch (MalformedURLException e) {
      throw new BISecurityException("Invalid URL", e.getMessage(), e);

    } catch (AccessDeniedException_Exception | InvalidParametersException_Exception e) {
      throw new BISecurityException("BI Unhandled Exception", e.getMessage(), e);

    } catch (ServerSOAPFaultException e) {
      BISecurityException biException = parseSOAPFaultException(e);
      
      if("Invalid BIPSessionToken".equalsIgnoreCase(biException.getErrorCode())) {
        
        logoutResponse = true;
      } else {
        throw biException;
      }
    }

    return logoutResponse;
  }

  /**
   * Builds the SOAP client for the pod's security service URL. A malformed URL is rethrown
   * unchanged. A failure whose message contains "InaccessibleWSDLException" becomes an "Invalid
   * URL" BISecurityException naming the pod base URL, and any other failure is wrapped in
   * RuntimeException.
   */
  public static SecurityService getServiceInstance(String podServerHostName) throws MalformedURLException, BISecurityException {
    String url = null;
    SecurityService serviceInstance = null;
    
    try{
      url = BIWebServiceHelper.getSecurityServiceURLString(podServerHostName);

      // A JAX-WS service built from a WSDL URL reads that WSDL on construction, so an unreachable
      // host fails here rather than on the first operation.
      SecurityService_Service service_service = new SecurityService_Service(new URL(url));
      serviceInstance = service_service.getSecurityService();
      
    } catch (MalformedURLException e) {
      throw e;
    } catch (Exception e) {
      String errorMessage = e.getMessage();
      if(errorMessage.contains("InaccessibleWSDLException")) {
        throw new BISecurityException("Invalid URL", 
                                      "Invalid URL " + BIWebServiceHelper.getPODBaseURL(podServerHostName), e);
      } else {
        throw new RuntimeException(e);
      }
    }
      
    return serviceInstance;
  }

  /**
   * Either returns true or throws; it never returns false. An unreachable WSDL gives "Invalid
   * URL", and every other failure, a malformed URL included, gives the code "Exception".
   */
  public static boolean isValidPodURL(String podServerHostName) throws BISecurityException {
    String url = null;
    SecurityService serviceInstance = null;
    boolean validURL = false;
    
    try{
      url = BIWebServiceHelper.getSecurityServiceURLString(podServerHostName);

      SecurityService_Service service_service = new SecurityService_Service(new URL(url));
      validURL = true;
    } catch (Exception e) {
      String errorMessage = e.getMessage();
      if(errorMessage.contains("InaccessibleWSDLException")) {
        throw new BISecurityException("Invalid URL", 
                                      "Invalid URL " + BIWebServiceHelper.getPODBaseURL(podServerHostName), e);
      } else {
        throw new BISecurityException("Exception", e.getMessage(), e);
      }
    }
      
    return validURL;
  }
  
  /**
   * Matching on "invalid BIPSessionToken" is case-sensitive. The resulting code "Invalid
   * BIPSessionToken" is what logout compares against. Without an "Exception:" marker, the whole
   * fault string is kept. With the marker, "java.lang.Exception: bad" yields
   * " bad", leading space included.
   */
  public static BISecurityException parseSOAPFaultException(ServerSOAPFaultException exp) {
    
    String errorCode = null;
    String errorMessage = null;
    
    String faultStringMessage = BIWebServiceHelper.getFaultString(exp);

    if(faultStringMessage.contains("invalid BIPSessionToken")){
      errorCode = "Invalid BIPSessionToken";
      
      // For session-token faults, this fixed message replaces the server's fault text.
      errorMessage = "Invalid Session due to timeout. Please reconnect.";
    } else {
      errorCode = "BI Unhandled Exception";

      // keep only the text after the last "Exception:" of the fault string
      int markerIndex = faultStringMessage.lastIndexOf("Exception:");
      errorMessage = markerIndex < 0 ? faultStringMessage
                                     : faultStringMessage.substring(markerIndex + "Exception:".length());
    }
    
    BISecurityException biException = new BISecurityException(errorCode, errorMessage, exp);
    return biException;
  }
  

  public static void main(String[] args) throws MalformedURLException, AccessDeniedException_Exception, BISecurityException {
    SecurityService s = getServiceInstance("xxxx.oraclecloud.com");
    String loginResponse = s.login("username","password");

    System.out.println("loginResponse: " + loginResponse);
  }

}
