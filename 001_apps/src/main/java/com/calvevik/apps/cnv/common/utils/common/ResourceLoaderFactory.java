package com.calvevik.apps.cnv.common.utils.common;

import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ClasspathResourceLoader;
import com.calvevik.apps.cnv.common.utils.common.resourceloaders.FileResourceLoader;
import com.calvevik.apps.cnv.common.utils.common.resourceloaders.HTTPResourceLoader;
import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ResourceLoaderType;

import java.util.HashMap;

/**
 * Factory to create new ResourceLoader instances.
 */
public class ResourceLoaderFactory {
  private ResourceLoaderFactory(){
    //Hides the constructor.
  }

  /**
   * Creates a new ResourceLoader instance of type specified with param
   * as a parameter and initialization properties.
   */
  public static ResourceLoader createResourceLoader(String type, 
      Object param) {
    // Delegates with an empty property map.
    return createResourceLoader(type, param, new HashMap<String, Object>());
  }

  /**
   * Creates a new ResourceLoader instance of type specified with param
   * as a parameter and initialization properties. The properties are currently
   * unused.
   */
  public static ResourceLoader createResourceLoader(String type, Object param,
      HashMap<String, Object> properties) {
    if (type == null) {
      throw new IllegalArgumentException("type cannot be null.");
    }

    // The type is matched with equals against the ResourceLoaderType strings. The param is cast to
    // what that loader takes: a ClassLoader for CLASSPATH and a root String for FILE and HTTP. A
    // param of another class throws ClassCastException.
    if (type.equals(ResourceLoaderType.CLASSPATH)) {
      return new ClasspathResourceLoader((ClassLoader) param);
    } else if (type.equals(ResourceLoaderType.FILE)) {
      return new FileResourceLoader((String) param);
    } else if (type.equals(ResourceLoaderType.HTTP)) {
      return new HTTPResourceLoader((String) param);
    }
    // FTP is not handled, so asking for it also ends here.
    throw new IllegalArgumentException("Unsupported resource loader " +
        "type " + type);
  }
}
