package com.calvevik.apps.cnv.common.utils.common.resourceloaders;

import com.calvevik.apps.cnv.common.utils.common.ResourceNotFoundException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A ResourceLoader that gets the contents from a directory. 
 *
 * </p>
 * 
 * The root directory acts as a root directory.
 * All resource paths are relative to the file path. For 
 * example if the resource path is "abc/def/ghi.xml" and the directory
 * is "xyz", the final URI of the resource is "xyz/abc/def/ghi.xml".
 *
 */
public class FileResourceLoader extends AbstractResourceLoader {
  private String rootDir;

  /**
   * Constructs a file resource loader with the specified root directory.
   *
   * @param rootDir The directory to search for files.
   */
  public FileResourceLoader(String rootDir) {
    // Checked here so lookups never join a null root.
    if (rootDir == null) {
      throw new IllegalArgumentException("rootDir cannot be null");
    }
    this.rootDir = rootDir;
  }

  @Override
  public URL getResourceURL(String resourcePath) {
    if (resourcePath == null) {
      throw new IllegalArgumentException("resourcePath cannot be null");
    }
    // The path is joined with the platform separator. For example root "xyz" and "abc/ghi.xml"
    // give "xyz/abc/ghi.xml" on Unix.
    String path = rootDir + File.separatorChar + resourcePath;
    File file = new File(path);
    // exists() is also true for directories. A missing path throws ResourceNotFoundException
    // rather than returning null.
    if (file.exists()) {
      try {
        return file.toURI().toURL();
      } catch (MalformedURLException e) {
        throw new ResourceNotFoundException(resourcePath, e);
      }
    }
    throw new ResourceNotFoundException(resourcePath);
  }

  @Override
  public String getTypeInformation() {
    return ResourceLoaderType.FILE;
  }
}
