package com.calvevik.apps.cnv.common.utils.common.resourceloaders;

import com.calvevik.apps.cnv.common.utils.common.ResourceNotFoundException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A ResourceLoader that gets the contents from a HTTP Server. 
 */
public class HTTPResourceLoader extends AbstractResourceLoader {
  private String serverRoot;

  /**
   * Creates a new HTTPResourceLoader with the server's root directory.
   */
  public HTTPResourceLoader(String serverRoot) {
    if (serverRoot == null) {
      throw new IllegalArgumentException("Server Root Directory cannot be " +
          "null.");
    }
    this.serverRoot = serverRoot;
  }

  @Override
  public String getTypeInformation() {
    return ResourceLoaderType.HTTP;	
  }

  /**
   * Gets the URL of the resource.
   *
   * </p>
   *
   * The server's root directory acts as a root directory.
   * All resource paths are relative to the file path. For 
   * example if the resource path is "abc/def/ghi.xml" and the directory
   * is "xyz", the final URI of the resource is "xyz/abc/def/ghi.xml".
   */
  @Override
  public URL getResourceURL(String resourcePath) {
    try {
      // A null path yields the root URL itself.
      if (resourcePath == null) {
        return new URL(serverRoot);
      } else if (resourcePath.startsWith("http://")
          || resourcePath.startsWith("https://")) {
        return new URL(resourcePath);
      } else if (resourcePath.startsWith("/")) {
        //The starting / is taken off.
        if (serverRoot.endsWith("/")) {
          return new URL(serverRoot + resourcePath.substring(1));
        } else {
          return new URL(serverRoot + resourcePath);
        }
      } else {
        if (serverRoot.endsWith("/")) {
          return new URL(serverRoot + resourcePath);
        } else {
          return new URL(serverRoot+"/"+resourcePath);
        }
      }
    } catch (MalformedURLException e) {
      // A malformed result is reported as a missing resource.
      throw new ResourceNotFoundException(resourcePath);
    }
  }
}
