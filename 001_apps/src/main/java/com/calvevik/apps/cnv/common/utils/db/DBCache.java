package com.calvevik.apps.cnv.common.utils.db;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.LoadContext;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.Persistable;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.PersistanceException;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.SaveContext;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration.PersistanceConfiguration;
import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ClasspathResourceLoader;
import com.calvevik.apps.cnv.common.utils.db.cache.Cache;
import com.calvevik.apps.cnv.common.utils.db.cache.ObjectFactory;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Represents Generic Cache in a connection
 * 
 */
public class DBCache implements Persistable, ServiceProvider
{		
	/**
	 * Package where DBCachePersistance is present
	 */
	public static final String PERSISTANCE_CONFIG_PACKAGE = "com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration";
	
	/**
	 * Configuration File Containing PersistanceFramework Configuration for ServiceProviders
	 */
	protected static final String PERSISTANCE_CONFIG_FILE = "com/calvevik/cnv/utils/db/DBCache.xml";
	
	/**
	 * Name for DBCache Instance
	 */
	public static final String NAME = "db-cache";
	
	/**
	 * CacheUtils for Cache Handling
	 */
	private CacheUtils cacheUtils = new CacheUtils();

	/**
	 * JAXB Cache Model
	 */
	private Cache cache;
	
	/**
	 * Connection String (JDBC URL) for connection that this Cache is for
	 */
	private String connectString;
	
	/**
	 * Default Constructor. Cache is set up on load
	 */
	public DBCache()
	{
	}
	
	/**
	 * Constructor. Invoked from code
	 */
	public DBCache(String connectString)
	{
		// connectString must be assigned before createCache, because createCache copies it into
		// the new cache model.
		this.connectString = connectString;
		
		//Create new Cache
		createCache();
	}
	
	/* (non-Javadoc)
	 * 
	 * @see Persistable#getName()
	 */
	@Override
	public String getName()
	{
		return NAME;
	}

	/* (non-Javadoc)
	 * 
	 * @see Persistable#save(File, SaveContext)
	 */
	@Override
	public void save(File workFolder, SaveContext saveContext) throws PersistanceException
	{
		//Save Cache
		saveCache(workFolder);
	}

	/* (non-Javadoc)
	 * 
	 * @see Persistable#load(File, LoadContext)
	 */
	@Override
	public void load(File workFolder, LoadContext loadContext) throws PersistanceException
	{		
		//Load Cache from File
		loadCache(workFolder);
	}

	/* (non-Javadoc)
	 * 
	 * @see Persistable#getConfiguration()
	 */
	@Override
	public PersistanceConfiguration getConfiguration()
	{
		// The configuration is re-read from the classpath on every call. JAXB errors surface
		// unchecked as ApplicationException.
		try
		{
			//Instantiate JAXB Context
			JAXBContext jaxbContext = JAXBContext.newInstance(PERSISTANCE_CONFIG_PACKAGE);
			
			//Instantiate unmarshaller
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			
			//Get Resource
			ClasspathResourceLoader classpathResourceLoader = new ClasspathResourceLoader(getClass().getClassLoader());
			
			//Return Read Configuration
			return (PersistanceConfiguration) unmarshaller.unmarshal(classpathResourceLoader.getResourceURL(PERSISTANCE_CONFIG_FILE));
		}
		catch(JAXBException jaxbException)
		{
			throw new ApplicationException("Failed to persistance configuration for db-cache", jaxbException);
		}
	}
	
	/**
	 * @param xmlReader - Reader containing XML for Cache; <code>null</code> to create a new Cache
	 * 
	 * @throws JAXBException - JAXBException in parsing XML
	 */
	private void initializeCache(Reader xmlReader) throws JAXBException
	{
		// A loaded cache replaces connectString with the value stored in the file, overriding any
		// value from the constructor or setter.
		if (xmlReader != null)
		{
			//Load Cache
			cache = cacheUtils.loadCache(xmlReader);		
			
			//Initialize Connection String from Cache
			connectString = cache.getConnection();				
		}
		else
		{
			//Create New Cache
			createCache();
		}
	}
	
	/**
	 * This method is invoked on Application Shutdown	
	 * 		 
	 * @param xmlWriter - Writer to which the Cache will be writing out the contents
	 * 
	 * @throws JAXBException - JAXBException in writing out XML
	 */
	private void finalizeCache(Writer xmlWriter) throws JAXBException
	{
		//Check if Cache has any information to persist
		if (!cacheEmpty())
		{
			// An empty cache writes nothing to the writer and keeps its previous refresh date.
			try
			{			
				//Update Last Refresh Date to "now"
				DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();
				// The refresh date is stamped only when content is written. If no DatatypeFactory
				// is available, the exception is collected and the save is skipped, because
				// saveCache is inside the same try.
				cache.setLastRefreshDate(datatypeFactory.newXMLGregorianCalendar(new GregorianCalendar()));
	
				//Store Now
				cacheUtils.saveCache(cache, xmlWriter);
			}
			catch(DatatypeConfigurationException datatypeConfigurationException)
			{
				//Collect Exception
				Application.collectException(datatypeConfigurationException);
			}
		}
	}
	
	/**
	 * Create new Cache
	 */
	private void createCache()
	{
		if (Application.logger().isLoggingEnabled(6))
		{
			Application.logger().debug("Creating New Cache for connection " + connectString);				
		}

		//Create object factory
		ObjectFactory factory = new ObjectFactory();
			
		//Create Cache
		cache = factory.createCache();
			
		//Set Last Refresh Date to "now"
		try
		{
			// A missing DatatypeFactory is collected, not thrown. The cache is still created and
			// its connection set, just without a refresh date.
			DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();
			cache.setLastRefreshDate(datatypeFactory.newXMLGregorianCalendar(new GregorianCalendar()));			
		}
		catch(DatatypeConfigurationException datatypeConfigurationException)
		{
			//Collect Exception
			Application.collectException(datatypeConfigurationException);
		}
		
		//Set Connection Details
		cache.setConnection(connectString);			
	}
	
	/**
	 * @return	<code>true</code> if Cache does not have any information to persist;<br>
	 * 			<code>false</code> otherwise
	 */
	private boolean cacheEmpty()
	{
		// Covers the eight kinds of cached info. A kind of info added to the model but not checked
		// here would leave a cache holding only that info treated as empty and never written.
		if (cache.getObjectInfo().size() == 0 &&
			cache.getSynonymInfo().size() == 0 &&
			cache.getTableColumnInfo().size() == 0 &&
			cache.getTableConstraintInfo().size() == 0 &&
			cache.getViewQueryInfo().size() == 0 &&
			cache.getQueryInfo().size() == 0 &&
			cache.getQueryValidationInfo().size() == 0 &&
			cache.getTableIndexInfo().size() == 0)
		{
			return true;
		}
			
		return false;
	}
	
	/**
	 * Loads the Cache from file, or creates a new one if the file does not exist
	 * 	 
	 * @param cacheFile - File to load the Cache from
	 * 
	 * @throws PersistanceException - Exception while loading Cache
	 */
	private void loadCache(File cacheFile) throws PersistanceException
	{			
		//Load Cache
		if (cacheFile.exists())
		{
			// A missing file is not an error. The else branch starts a fresh cache instead.
			try
			{
				if (Application.logger().isLoggingEnabled(5))
				{
					Application.logger().progress("Loading cache from file " + cacheFile.getCanonicalPath());				
				}
	
				//Parse Metadata Cache
				FileReader cacheReader = new FileReader(cacheFile);					
					
				//Initialize Cache
				initializeCache(cacheReader);
					
				//Done. Close Cache
				cacheReader.close();
			}
			catch(IOException ioException)
			{
				//Exception in loading cache file
				throw new PersistanceException("Failed to load database cache from file " + cacheFile, ioException);
			}
			catch(JAXBException jaxbException)
			{
				//Exception in loading cache file
				throw new PersistanceException("Failed to load database cache from file " + cacheFile, jaxbException);
			}
		}
		else
		{
			if (Application.logger().isLoggingEnabled(6))
			{
				Application.logger().debug("No Cache Found. Cache File " + cacheFile.getAbsolutePath() + " does not exist.");				
			}
			
			//Create Fresh Cache
			try
			{
				//Load Cache
				initializeCache(null);
			}
			catch(JAXBException jaxbException)
			{
				//Exception in loading cache file
				throw new PersistanceException("Failed to load database cache from file " + cacheFile, jaxbException);
			}			
		}
	}
	
	/**
	 * Saves the Cache to file
	 * 	 	 
	 * @param cacheFile - File to save the Cache to
	 * 
	 * @throws PersistanceException - Exception while saving Cache
	 */
	private void saveCache(File cacheFile) throws PersistanceException
	{	
		// The cache is written to memory first, so a save that writes nothing leaves the file as
		// it was.
		try
		{
			if (Application.logger().isLoggingEnabled(5))
			{
				Application.logger().progress("Saving cache to file " + cacheFile.getCanonicalPath());				
			}

			//Finalize Metadata
			StringWriter cacheText = new StringWriter();
			finalizeCache(cacheText);

			//Write to File
			if (cacheText.getBuffer().length() > 0)
			{
				FileWriter cacheWriter = new FileWriter(cacheFile);
				cacheWriter.write(cacheText.toString());

				//Done.
				cacheWriter.close();
			}
		}
		catch(IOException ioException)
		{
            //Exception in saving cache file
            throw new PersistanceException("Failed to save database cache to file " + cacheFile, ioException);			
		}
		catch(JAXBException jaxbException)
		{
            //Exception in saving cache file
            throw new PersistanceException("Failed to save database cache to file " + cacheFile, jaxbException);			
		}
	}

	/**
	 * @param newconnectString New connectString
	 */
	public void setConnectString(String newconnectString)
	{
		this.connectString = newconnectString;
	}

	/**
	 * @return connectString
	 */
	public String getConnectString()
	{
		return this.connectString;
	}

	/**
	 * @return Returns Cache.
	 */
	public Cache getCache()
	{
		return cache;
	}

	@Override
	public String[] getServiceTypes()
	{
		return new String[]{NAME};
	}

	/**
	 * Any requested name returns this instance; the name is not checked.
	 */
	@Override
	public Service getService(String serviceName)
	{
		return this;
	}

	/**
	 * The lifecycle methods do nothing. Cache state is persisted only through save and load.
	 */
	@Override
	public void start()
	{
	}

	@Override
	public void stop()
	{
	}

	@Override
	public void restart()
	{
	}

}
