/*
 * Reports the FTP loader type, but every resource path maps to a null URL.
 */
package com.calvevik.apps.cnv.common.utils.common.resourceloaders;

import java.net.URL;

public class FTPResourceLoader extends AbstractResourceLoader {
  @Override
  public String getTypeInformation() {
    return ResourceLoaderType.FTP;
  }

  @Override
  public URL getResourceURL(String resourcePath) {
    return null;//Currently not supported.
  }
}
