package com.calvevik.apps.cnv.common.utils.common;

import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.SAXException;

/**
 * A ResourceLoader provides a simple API to retrieve data from a 
 * physical resource.
 */
public interface ResourceLoader extends ServiceProvider {
  /**
   * The type of the resource loader.
   */
  public String getTypeInformation(); 

  /**
   * Returns the URL of the resource.
   */
  public URL getResourceURL(String resourcePath);

  /**
   * Returns the data in the resource as an input stream.
   */
  public InputStream getResourceStream(String resourcePath) throws IOException;

  /**
   * Returns the contents of a properties file.
   */
  public Properties loadProperties(String resourcePath) throws IOException;

  /**
   * Returns an image loaded from the resource data.
   */
  public Image loadImage(String resourcePath) throws IOException;

  /**
   * Returns an XMLDocument from the input xml data.
   */
  public XMLDocument loadXML(String resourcePath) 
    throws IOException, SAXException;

  /**
   * Returns the text in the specified input data.
   */
  public String loadText(String resourcePath) throws IOException;
}
