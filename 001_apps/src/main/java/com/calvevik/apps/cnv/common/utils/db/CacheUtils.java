package com.calvevik.apps.cnv.common.utils.db;

import com.calvevik.apps.cnv.common.utils.db.cache.Cache;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.xml.parser.v2.DocumentBuilder;

/**
 * This class represents utility execution context specific to DBCache
 */

public class CacheUtils 
{
	/**
	 * Package where Cache model is present
	 */
	private static final String CACHE_PACKAGE = "com.calvevik.apps.cnv.common.utils.db.cache";
	
	/**
	 * JAXBContext for Cache Package
	 */
	private JAXBContext cacheContext;
	
	/**
	 * Constructor. Initializes JAXB Context for Cache Package
	 */
	public CacheUtils()
	{
		// The context is built once per instance and shared by every load and save below. A
		// failure is rethrown unchecked, so a CacheUtils with a null context is never handed out.
		try
		{
			//Initialize JAXB Context 
			cacheContext = JAXBContext.newInstance(CACHE_PACKAGE);
		}
		catch(JAXBException jaxbException)
		{
			//Fatal Error; do not continue
			throw new RuntimeException(jaxbException);
		}
	}
	
	/**
	 * @param configuration - XML InputStream with configurations for cache
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public Cache loadCache(InputStream configuration) throws JAXBException
	{							
		//Create Unmarshaller
		Unmarshaller unmarshaller = cacheContext.createUnmarshaller ();
			 		
	    //Return Cache
		return (Cache) unmarshaller.unmarshal(configuration);			
	}
	
	/**
	 * @param configuration - XML Reader with configurations for cache
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public Cache loadCache(Reader configuration) throws JAXBException
	{							
		//Create Unmarshaller
		Unmarshaller unmarshaller = cacheContext.createUnmarshaller ();
			 		
	    //Return Cache
		return (Cache) unmarshaller.unmarshal(configuration);
	}
	
	/**
	 * @param configuration - File with configurations for cache
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public Cache loadCache(File configuration) throws JAXBException
	{							
		//Create Unmarshaller
		Unmarshaller unmarshaller = cacheContext.createUnmarshaller ();
			 		
	    //Return Cache
		return (Cache) unmarshaller.unmarshal(configuration);
	}
	
	/**
	 * @param configuration - URL with configurations for cache
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public Cache loadCache(URL configuration) throws JAXBException
	{							
		//Create Unmarshaller
		Unmarshaller unmarshaller = cacheContext.createUnmarshaller ();
			 		
	    //Return Cache
		return (Cache) unmarshaller.unmarshal(configuration);
	}
	
	/**
	 * @param cache - Cache to marshal
	 * @param output - File to write the marshalled out information to
	 * 
	 */
	public void saveCache(Cache cache, File output) throws JAXBException
	{
		//Create Marshaller
		Marshaller marshaller = cacheContext.createMarshaller ();
		
		//Enable Formatted Output 
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		
		//Create XML Document Build
		DocumentBuilder xmlBuilder = new DocumentBuilder();
		
		//Generate 
		marshaller.marshal(cache, xmlBuilder);
		
		//Save to File
		try (FileWriter writer = new FileWriter(output))
		{
			// The cache is first marshalled into an in-memory document, so a marshalling error is
			// raised before the file is opened. Opening the FileWriter truncates an existing file
			// and uses the platform default charset.
			xmlBuilder.getDocument().print(writer);
		}
		catch(IOException ioException)
		{
			// IOException is rewrapped so that every saveCache overload reports a single checked
			// exception type.
			throw new JAXBException("IOException while generation XML document", ioException);
		}
	}
	
	/**
	 * @param cache - Cache to marshal
	 * @param output - Writer to write the marshalled out information to
	 * 
	 */
	public void saveCache(Cache cache, Writer output) throws JAXBException
	{
		//Create Marshaller
		Marshaller marshaller = cacheContext.createMarshaller ();
		
		//Enable Formatted Output 
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		
		//Create XML Document Build
		DocumentBuilder xmlBuilder = new DocumentBuilder();
		
		//Generate 
		marshaller.marshal(cache, xmlBuilder);
		
		//Save to Writer
		try
		{
			// The writer is not closed here; the caller keeps ownership of it and must close it.
			xmlBuilder.getDocument().print(output);
		}
		catch(IOException ioException)
		{
			throw new JAXBException("IOException while generation XML document", ioException);
		}
	}
	
	/**
	 * @param cache - Cache to marshal
	 * @param output - OutputStream to write the marshalled out information to
	 * 
	 */
	public void saveCache(Cache cache, OutputStream output) throws JAXBException
	{
		//Create Marshaller
		Marshaller marshaller = cacheContext.createMarshaller ();
		
		//Enable Formatted Output 
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		
		//Create XML Document Build
		DocumentBuilder xmlBuilder = new DocumentBuilder();
		
		//Generate 
		marshaller.marshal(cache, xmlBuilder);
		
		//Save to OutputStream
		try
		{
			// The stream is not closed here; the caller keeps ownership of it.
			xmlBuilder.getDocument().print(output);
		}
		catch(IOException ioException)
		{
			throw new JAXBException("IOException while generation XML document", ioException);
		}
	}
}
