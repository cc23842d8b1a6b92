package com.calvevik.apps.cnv.common.utils.common;

/**
 * Exception shown when resources are not found.
 */
public class ResourceNotFoundException extends RuntimeException {
  /**
   * Constructs an instance of the exception.
   *
   * @param resourcePath The failed resource path.
   */
  public ResourceNotFoundException(String resourcePath) {
    // Unchecked, so getResourceURL callers need not declare it. A null path reads as "Cannot find
    // resource null".
    super("Cannot find resource " + resourcePath);
  }
  
  /**
   * 
   * It is created to provide additional information about the failed
   * exception.
   * 
   * @param resourcePath The failed resource path.
   * 
   * @param throwable The causing exception
   */
  public ResourceNotFoundException(String resourcePath, Throwable throwable) {
    super("Cannot find resource " + resourcePath, throwable);
  }
}
