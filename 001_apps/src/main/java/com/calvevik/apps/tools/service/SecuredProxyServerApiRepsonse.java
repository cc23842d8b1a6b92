/*
 * Plain holder for one proxy API call's outcome, filled in by the request helper. status is
 * "success" or "error". statusCode and errorMessage come either from the server's error JSON, or
 * are null and the I/O message. responseBody is the raw reply text.
 */
package com.calvevik.apps.tools.service;

public class SecuredProxyServerApiRepsonse {

  String responseBody;
  String status;
  String statusCode;
  String errorMessage;

  public SecuredProxyServerApiRepsonse() {
  }

  public SecuredProxyServerApiRepsonse(String responseBody, String status, String statusCode, String errorMessage) {
    this.responseBody = responseBody;
    this.status = status;
    this.statusCode = statusCode;
    this.errorMessage = errorMessage;
  }
  
  public void setResponseBody(String responseBody) {
    this.responseBody = responseBody;
  }

  public String getResponseBody() {
    return responseBody;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
