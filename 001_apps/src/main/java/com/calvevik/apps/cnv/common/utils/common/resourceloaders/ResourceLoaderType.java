/*
 * Type strings that loaders return from getTypeInformation, which also serve as their service name
 * and type; ResourceLoaderFactory matches CLASSPATH, FILE and HTTP with equals.
 */
package com.calvevik.apps.cnv.common.utils.common.resourceloaders;

/**
 * Defines the types of resource loaders.
 */
public interface ResourceLoaderType {
  public static final String CLASSPATH = "CLASSPATH_RESOURCELOADER";

  public static final String FILE = "FILE_RESOURCELOADER";

  public static final String HTTP = "HTTP_RESOURCELOADER";

  public static final String FTP = "FTP_RESOURCELOADER";
}
