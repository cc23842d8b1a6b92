/*
 * Immutable pair of a proxy server base URL and a session token, read by the query helper for each
 * request.
 */
package com.calvevik.apps.tools.service;

public class SecuredProxyService {
  
  String securedProxyServer;
  String sessionToken;
  
  public SecuredProxyService(String securedProxyServer, String sessionToken) {
    this.securedProxyServer = securedProxyServer;
    this.sessionToken = sessionToken;
  }

  public String getSecuredProxyServer() {
    return securedProxyServer;
  }

  public String getSessionToken() {
    return sessionToken;
  }
}
