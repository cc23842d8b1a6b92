package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.xml.parser.v2.DocumentBuilder;

/**
 * Reads and writes the AutoExpand hierarchy with JAXB, bound through this package's ObjectFactory.
 */
public class AutoExpandLoader
{
	/**
	 * Must name the package holding ObjectFactory, because JAXBContext.newInstance(String) finds
	 * the bound classes through it.
	 */
	private static final String AUTOEXPAND_CONFIG_PACKAGE = "com.calvevik.apps.tools.sqlshell.ui.autoexpand";    //$NON-NLS-1$
	
	/**
	 * Initializes the Config object hierarchy from a stream.
	 * 
	 * @param autoExpand			- Input stream containing <code>autoexpand.xml</code> document.
	 * @return						- Loaded <code>autoexpand.xml</code> Object hierarchy
	 * @throws JAXBException		- Possible exception while JAXB processing the document.
	 */
	public AutoExpand
	loadConfiguration( InputStream autoExpand )
		throws JAXBException
	{
		// A new JAXBContext is built on every call; none is cached.
		JAXBContext context = JAXBContext.newInstance( AUTOEXPAND_CONFIG_PACKAGE );
		Unmarshaller unmarshaller = context.createUnmarshaller();
		// Throws ClassCastException if the root element binds to a type other than AutoExpand.
		return (AutoExpand) unmarshaller.unmarshal( autoExpand );
	}
	
	/**
	 * Initializes the Config object hierarchy from a Reader 
	 * @param autoExpand			- <code>autoexpand.xml</code> reader
	 * @return						- Loaded <code>autoexpand.xml</code> object hierarchy.
	 * @throws JAXBException		- Possible exception during JAXB processing.
	 */
	public AutoExpand
	loadConfiguration( Reader autoExpand )
		throws JAXBException
	{
		JAXBContext context = JAXBContext.newInstance( AUTOEXPAND_CONFIG_PACKAGE );
		Unmarshaller unmarshaller = context.createUnmarshaller();
		return (AutoExpand) unmarshaller.unmarshal( autoExpand );
	}
	
	/**
	 * Initializes the Config object hierarchy from a file.
	 * @param configuration			- File containing <code>autoexpand.xml</code> document.
	 * @return						- Loaded <code>autoexpand.xml</code> object hierarchy.
	 * @throws JAXBException		- Possible exception during JAXB processing.
	 */
	public AutoExpand
	loadConfiguration( File configuration )
		throws JAXBException
	{
		JAXBContext context = JAXBContext.newInstance( AUTOEXPAND_CONFIG_PACKAGE );
		Unmarshaller unmarshaller = context.createUnmarshaller();
		return (AutoExpand) unmarshaller.unmarshal( configuration );
	}
	
	/**
	 * Initializes the Config object hierarchy from a <code>URL</code>.
	 * @param configuration			- URL containing <code>autoexpand.xml</code> document.
	 * @return						- Loaded <code>autoexpand.xml</code> object hierarchy.
	 * @throws JAXBException		- Possible exception during JAXB processing.
	 */
	public AutoExpand
	loadConfiguration( URL configuration )
		throws JAXBException
	{
		JAXBContext context = JAXBContext.newInstance( AUTOEXPAND_CONFIG_PACKAGE );
		Unmarshaller unmarshaller = context.createUnmarshaller();
		return (AutoExpand) unmarshaller.unmarshal( configuration );
	}
	
	/**
	 * Saves <b>autoExpand</b> Object hierarchy as an <code>autoexpand.xml</code> document. 
	 * @param autoExpand				- <code>autoexpand.xml</code> object hierarchy.
	 * @param oStream				- Output stream in which to save into.
	 * @throws JAXBException			- Possible exception during JAXB processing.
	 */
	public void
	saveConfiguration( AutoExpand autoExpand, OutputStream oStream )
		throws JAXBException
	{
		JAXBContext context = JAXBContext.newInstance( AUTOEXPAND_CONFIG_PACKAGE );
		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		// The output is first marshalled into a DOM built with the Oracle parser, then printed
		// with UTF-8 encoding; oStream is left open for the caller to close.
		DocumentBuilder builder = new DocumentBuilder();
		marshaller.marshal(autoExpand, builder);
		try {
			builder.getDocument().print( oStream, "UTF-8" );
		} catch (IOException e) {
			// IOException is wrapped so callers handle only JAXBException.
			throw new JAXBException( "IOException while generation XML document", e );
		}
	}
}
