package com.calvevik.apps.cnv.common.utils.db;

import com.calvevik.apps.cnv.common.utils.db.config.ConnectionConfig;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Stateless loader. Every call builds a new JAXBContext for the config package, so repeated loads
 * pay that cost each time. The overloads differ only in their input source. If the root element
 * maps to another class in the package, the cast throws ClassCastException.
 */
public class ConfigLoader 
{		    
	/**
	 * JAXBContext.newInstance(String) finds the model classes through this package's ObjectFactory
	 * or jaxb.index. Moving or renaming the package breaks loading.
	 */
	private static final String CONNECTION_CONFIG_PACKAGE = "com.calvevik.apps.cnv.common.utils.db.config";
	
	/**
	 * @param configuration - XML InputStream with configurations for connections in supported databases
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public ConnectionConfig loadConfiguration(InputStream configuration) throws JAXBException
	{							
		//Create Context
		JAXBContext connectionConfig = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);			
									
		//Create Unmarshaller
		Unmarshaller unmarshaller = connectionConfig.createUnmarshaller ();
			 		
	    //Return Connection Configuration
		return (ConnectionConfig) unmarshaller.unmarshal(configuration);			
	}
	
	/**
	 * @param configuration - XML Reader with configurations for connections in supported databases
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public ConnectionConfig loadConfiguration(Reader configuration) throws JAXBException
	{							
		//Create Context
		JAXBContext connectionConfig = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);			
									
		//Create Unmarshaller
		Unmarshaller unmarshaller = connectionConfig.createUnmarshaller ();
			 		
	    //Return Connection Configuration
		return (ConnectionConfig) unmarshaller.unmarshal(configuration);			
	}
	
	/**
	 * @param configuration - File with configurations for connections in supported databases
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public ConnectionConfig loadConfiguration(File configuration) throws JAXBException
	{							
		//Create Context
		JAXBContext connectionConfig = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);			
									
		//Create Unmarshaller
		Unmarshaller unmarshaller = connectionConfig.createUnmarshaller ();
			 		
	    //Return Connection Configuration
		return (ConnectionConfig) unmarshaller.unmarshal(configuration);			
	}
	
	/**
	 * @param configuration - URL with configurations for connections in supported databases
	 * 
	 * @throws JAXBException - JAXBException for parsing errors
	 */
	public ConnectionConfig loadConfiguration(URL configuration) throws JAXBException
	{							
		//Create Context
		JAXBContext connectionConfig = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);			
									
		//Create Unmarshaller
		Unmarshaller unmarshaller = connectionConfig.createUnmarshaller ();
			 		
	    //Return Connection Configuration
		return (ConnectionConfig) unmarshaller.unmarshal(configuration);			
	}
}
