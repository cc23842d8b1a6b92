/*
 * Supplies the loading, parsing and service methods of a ResourceLoader on top of getResourceURL
 * and getTypeInformation, which subclasses provide. Each load method opens a stream through
 * getResourceStream or the URL, reads it fully and closes it before it returns or throws. The
 * lifecycle methods do nothing, and the service name and the single service type both come from
 * getTypeInformation.
 */
package com.calvevik.apps.cnv.common.utils.common.resourceloaders;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.common.ResourceLoader;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.imageio.ImageIO;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.SAXException;

/**
 * A base resource loader implementation.
 */
public abstract class AbstractResourceLoader implements ResourceLoader {
  /**
   * Buffer size for XML, properties and text reads; images use the default BufferedInputStream
   * size.
   */
  public static final int TEXT_BUFFER_SIZE = 8*1024;
  
  protected AbstractResourceLoader() {
    //supressed creation
  }

  @Override
  public XMLDocument loadXML(String xmlPath) throws IOException, SAXException{
    // The stream is opened before the try, so a failed lookup leaves nothing to close.
    InputStream stream = getResourceStream(xmlPath);
    BufferedInputStream bis = new BufferedInputStream(stream, TEXT_BUFFER_SIZE);
    try {
      DOMParser parser = new DOMParser();
      parser.parse(bis);
      XMLDocument document = parser.getDocument();
      return document;
    } finally {
      bis.close();
      stream.close();
    }
  }

  @Override
  public Properties loadProperties(String propertiesPath) throws IOException {
    InputStream stream = getResourceStream(propertiesPath);
    BufferedInputStream bis = new BufferedInputStream(stream, TEXT_BUFFER_SIZE);
    try {
      Properties props = new Properties();
      // Properties.load on a byte stream reads it as ISO 8859-1.
      props.load(bis);
      return props;
    } finally {
      bis.close();
      stream.close();
    }
  }

  @Override
  public String loadText(String textPath) throws IOException {
    InputStream stream = getResourceStream(textPath);
    try {
      byte[] bytes = new byte[TEXT_BUFFER_SIZE];
      int numBytesRead = 0;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      // Reads in 8 KB chunks until end of stream, so content of any size is collected, and an
      // empty resource gives an empty string.
      while((numBytesRead = stream.read(bytes)) != -1) {
        buf.write(bytes, 0, numBytesRead);
      }
      // The whole content is decoded with the platform default charset.
      return new String(buf.toByteArray());
    } finally {
      stream.close();
    }
  }

  @Override
  public InputStream getResourceStream(String resourcePath) throws IOException {
    URL url = getResourceURL(resourcePath);
    // Each call opens a new stream, and the caller must close it.
    return url.openStream();
  }

  @Override
  public Image loadImage(String imagePath) throws IOException {
    URL url = getResourceURL(imagePath);
    InputStream ios = url.openStream();
    BufferedInputStream bis = new BufferedInputStream(ios);
    try {
      // ImageIO.read returns null when no installed reader recognizes the data.
      Image image = ImageIO.read(bis);
      return image;
    } finally {
      bis.close();
      ios.close();
    }
  }

  @Override
  public String getName() {
    return getTypeInformation();
  }

  /**
   * Lifecycle calls have no effect, so a loader works right after construction.
   */
  @Override
  public void start() {
    //Not implemented
  }

  @Override
  public void stop() {
    //Not implemented
  }

  @Override
  public void restart() {
    //Not implemented
  }

  /**
   * Every requested type returns this same loader.
   */
  @Override
  public Service getService(String type) {
    return this;
  }

  @Override
  public String[] getServiceTypes() {
    return new String[]{getTypeInformation()};
  }
}
