/*
 * Sits between callers and the proxy API helper. login wraps its errors in BISecurityException,
 * getPodList passes the connection list through, and getServiceInstance copies a session's host
 * and token into a SecuredProxyService. executeAndParseResults builds a parameter map from report
 * parameters, adds a lowercase list of the tables named in the query, and sends the map with that
 * service's token. It then parses the XML reply's /ROWSET/ROW elements into a table result set, so
 * a session from login is needed before queries can run.
 */
package com.calvevik.apps.tools.service;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.sql.QueryUtils;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SecuredProxyServiceHelper {

  /**
   * Row selector passed to the XML converter along with the reply text.
   */
  private static final String REPORT_DATA_ROW_XPATH = "/ROWSET/ROW"; //$NON-NLS-1$
  
  public static SecuredProxyService getServiceInstance(BIPSession session) {
    
    SecuredProxyService proxyService =  new SecuredProxyService(session.getSecuredProxyServerHostName(), session.getBipSessionToken());
    
    return proxyService;
  }
  
  /**
   * Any exception from the proxy login, including an error status turned into
   * SecuredProxyServerAPIException, is rethrown as a BISecurityException coded "BI Unhandled
   * Exception" with the original message and cause.
   */
  public static BIPSession login(String username, 
                                 String password, 
                                 String securityServerHostName,
                                 String podCode) 
    throws BISecurityException {
    
    BIPSession bipSession = null;
    
    Application.logger().debug("securityServerHostName: " + securityServerHostName); //$NON-NLS-1$
    Application.logger().debug("podCode: " + podCode); //$NON-NLS-1$
    Application.logger().debug("username: " + username); //$NON-NLS-1$

    try{
      // Secured Proxy Server
      bipSession = SecuredProxyEngineAPIHelper.login(securityServerHostName, username, password, podCode);

      // Only whether a token came back is logged, not its value.
      if(Application.logger().isLoggingEnabled(6)) {
        Application.logger().debug("BIP Session Token received: " + (bipSession.getBipSessionToken() != null)); //$NON-NLS-1$
      }
    } catch (Exception e) {
      throw new BISecurityException("BI Unhandled Exception", e.getMessage(), e);
    }

    return bipSession;

  }

  public static ArrayList<String> getPodList(String securedProxyServerURL) throws SecuredProxyServerAPIException {
    return SecuredProxyEngineAPIHelper.getConnectionList(securedProxyServerURL);
  }

  /**
   * Sends the report parameters as a query to the secured proxy server and converts the XML response into XMLTableResultSet.
   * @param proxyService secured proxy server and session token to use.
   * @param biReportParameterList parameters of the query; parameters without a value are skipped.
   * @return <code>XMLTableResultSet</code>
   * @throws BISQLException
   */
  public static XMLTableResultSet executeAndParseResults(SecuredProxyService proxyService,
                                                         ArrayList<BIReportParameter> biReportParameterList) 
    throws BISQLException {
    
    XMLTableResultSet xmlTableResultSet = null;
    String xmlString = null;
    String query = null;
    
    HashMap parameterMap = new HashMap();
    // Parameters with a null value are skipped, so they are absent from the JSON rather than sent
    // as null; the others are sent as their toString text.
    for(BIReportParameter biReportParameter : biReportParameterList){
    
      if(biReportParameter.getValue()==null) {
        continue;
      }
        
      String paramName = biReportParameter.getName();
      String paramValue = biReportParameter.getValue().toString();
   
      // For the query-statement parameter, the plain value is sent instead and is kept in query
      // for the table-name extraction below.
      if(BIReportParameterNames.QRY_STMT.getName()==paramName){
        query = (String)biReportParameter.getPlainValue();

        parameterMap.put(paramName, query);

      } else {
        parameterMap.put(paramName, paramValue);
      }

      
    }
    
    // A blank or absent query adds no table list. Otherwise the parsed names' List.toString form
    // is lowercased and stripped of brackets and spaces, e.g. [FND_LOOKUP_VALUES, Users] becomes
    // "fnd_lookup_values,users", and is sent under the table-name-list parameter.
    if(query!=null && query.trim().length()>0) {
      ArrayList<String> objectList = QueryUtils.parseTableNames(query);
      if(objectList!=null) {
        String commaseparatedlist = objectList.toString();

        if(commaseparatedlist!=null){
          commaseparatedlist = commaseparatedlist.toLowerCase();
          commaseparatedlist = commaseparatedlist.replace("[", "").replace("]", "").replace(" ", "");
          
          parameterMap.put(BIReportParameterNames.TABLE_NAME_LIST.getName(), commaseparatedlist);
        }
      }
    }
    
    try{
      Application.logger().debug("Query request sent at " + //$NON-NLS-1$ 
                                 new Date());

      xmlString = SecuredProxyEngineAPIHelper.query(proxyService.getSecuredProxyServer(), proxyService.getSessionToken(), parameterMap);

      Application.logger().debug("Query response received at " + //$NON-NLS-1$ 
                                 new Date() + " .... parsing it..");

      Application.logger().debug("xmlString length = " + //$NON-NLS-1$ 
                                 xmlString.length());

      xmlTableResultSet =
          XMLManager.convertXML2Table(xmlString, REPORT_DATA_ROW_XPATH);
      
    } catch (SecuredProxyServerAPIException e) {
      // Only proxy API failures are translated here, via ReportServiceHelper, into the
      // BISQLException this method declares.
      BISQLException biException = ReportServiceHelper.parseSecuredProxyServerAPIException(e);
      throw biException;
    }
    return xmlTableResultSet;
  }

}
