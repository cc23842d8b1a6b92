/*
 * Checked exception carrying the error message of a failed proxy server API call.
 */
package com.calvevik.apps.tools.service;

public class SecuredProxyServerAPIException extends Exception {
  public SecuredProxyServerAPIException(String message) {
    super(message);
  }
}
