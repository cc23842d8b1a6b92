package com.calvevik.apps.cnv.common.utils.common.resourceloaders;

import com.calvevik.apps.cnv.common.utils.common.ResourceNotFoundException;

import java.net.URL;

/**
 * A ResourceLoader that provides access to the Classpath. 
 */
public class ClasspathResourceLoader extends AbstractResourceLoader {
  private ClassLoader loader;

  /**
   * Constructs a classpath resource loader with the specified classloader.
   *
   * @param loader The classpath loader to be used.
   */
  public ClasspathResourceLoader(ClassLoader loader) {
    this.loader = loader;
  }

  /**
   * Constructs a classpath resource loader with the no classloader.
   * A resouce loader created in this manner will look for the resources in the
   * classpath of the ClasspathResouceLoader.
   */
  public ClasspathResourceLoader() {
  }

  @Override
  public URL getResourceURL(String resourcePath) {
    if (resourcePath == null) {
      throw new IllegalArgumentException("resourcePath cannot be null");
    }
    URL url = null;
    // Class.getResource resolves a relative path against this class's package and a leading '/'
    // from the classpath root. ClassLoader.getResource expects paths without the leading '/'.
    if (loader == null) {
      url = getClass().getResource(resourcePath);
    } else {
      url = loader.getResource(resourcePath);
      if (url == null){//If the resource is not found, this resorts back to the 
                       //classpath of this class's own loader.
        url = getClass().getClassLoader().getResource(resourcePath);
      }
    }
    // Never returns null; a missing resource throws.
    if (url == null) {
      //Resource Not Found
      throw new ResourceNotFoundException(resourcePath);
    }
    return url;
  }

  @Override
  public String getTypeInformation() {
    return ResourceLoaderType.CLASSPATH;
  }
}
