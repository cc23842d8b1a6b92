package com.calvevik.apps.tools.sqlshell.ui.regexsc;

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
 * Reads and writes the shortcuts XML through JAXB. Each call builds its own context, so instances
 * hold no state.
 */
public class ShortcutsLoader {
	/**
	 * Package where the JAXB class has been generated
	 */
	private static final String SHORTCUTS_CONFIG_PACKAGE = "com.calvevik.apps.tools.sqlshell.ui.regexsc";

	/**
	 * Loads the edit shortcuts XML doc from a {@link InputStream}
	 * 
	 * @param stream
	 * 
	 * @return {@link Shortcuts}
	 * @throws JAXBException
	 *             If there are issues in reading the XML file
	 */
	public Shortcuts loadShortcuts(InputStream stream) throws JAXBException {
		// The context is found by package name, so this package must keep its ObjectFactory.
		JAXBContext context = JAXBContext
				.newInstance(SHORTCUTS_CONFIG_PACKAGE);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		// A document whose root is a single shortcut element unmarshals to Shortcut, and this cast
		// then throws ClassCastException.
		return (Shortcuts) unmarshaller.unmarshal(stream);
	}

	/**
	 * Loads the edit shortcuts XML doc from a {@link Reader}
	 * 
	 * @param reader
	 * 
	 * @return {@link Shortcuts}
	 * @throws JAXBException
	 *             If there are issues in reading the XML file
	 */
	public Shortcuts loadShortcuts(Reader reader) throws JAXBException {
		JAXBContext context = JAXBContext
				.newInstance(SHORTCUTS_CONFIG_PACKAGE);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		return (Shortcuts) unmarshaller.unmarshal(reader);
	}

	/**
	 * Loads the edit shortcuts XML doc from a {@link File}
	 * 
	 * @param file
	 * 
	 * @return {@link Shortcuts}
	 * @throws JAXBException
	 *             If there are issues in reading the XML file
	 */
	public Shortcuts loadShortcuts(File file) throws JAXBException {
		JAXBContext context = JAXBContext
				.newInstance(SHORTCUTS_CONFIG_PACKAGE);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		return (Shortcuts) unmarshaller.unmarshal(file);
	}

	/**
	 * Loads the edit shortcuts XML doc from a {@link URL}
	 * 
	 * @param url
	 * 
	 * @return {@link Shortcuts}
	 * @throws JAXBException
	 *             If there are issues in reading the XML file
	 */
	public Shortcuts loadShortcuts(URL url) throws JAXBException {
		JAXBContext context = JAXBContext
				.newInstance(SHORTCUTS_CONFIG_PACKAGE);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		return (Shortcuts) unmarshaller.unmarshal(url);
	}

	/**
	 * Saves the edit shortcuts to the {@link OutputStream} provided by the
	 * client
	 * 
	 * @param shortcuts
	 * @param stream
	 * 
	 * @throws JAXBException
	 *             If there are errors marshalling the XML document
	 */
	public void saveShortcuts(Shortcuts shortcuts, OutputStream stream)
			throws JAXBException {
		JAXBContext context = JAXBContext
				.newInstance(SHORTCUTS_CONFIG_PACKAGE);
		Marshaller marshaller = context.createMarshaller();
		marshaller
				.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		// The output is marshalled into an Oracle DOM first so the document's own print can write
		// it as UTF-8.
		DocumentBuilder db = new DocumentBuilder();
		marshaller.marshal(shortcuts, db);
		try {
			// The stream is left open; the caller closes it.
			db.getDocument().print(stream, "UTF-8");
		} catch (IOException e) {
			// IO errors are wrapped so callers deal with a single exception type.
			throw new JAXBException(
					"IOException while generation XML document", e);
		}
	}

}
