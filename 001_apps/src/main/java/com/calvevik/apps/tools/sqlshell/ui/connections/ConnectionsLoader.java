/*
 * Converts between Connections objects and XML with JAXB. Each loadConfiguration overload
 * unmarshals a different source type into the root object. saveConfiguration marshals into an
 * Oracle XML DOM builder and prints that document to the given stream. No state is kept between
 * calls.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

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
 * ConnectionsLoader loads an existing Connections document from file system or from an InputStream as an object or saves a Connections XML to a file.
 *
 */
public class ConnectionsLoader {

    private static final String CONNECTION_CONFIG_PACKAGE = "com.calvevik.apps.tools.sqlshell.ui.connections";
    
    public Connections loadConfiguration(InputStream configuration) throws JAXBException {
        // A new JAXBContext is built on every call. The cast throws ClassCastException if the
        // document's root does not map to Connections.
        JAXBContext context  = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller();
        return (Connections) m.unmarshal(configuration);
    }

    public Connections loadConfiguration(Reader configuration) throws JAXBException {
        JAXBContext context  = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller();
        return (Connections) m.unmarshal(configuration);
    }

    public Connections loadConfiguration(File configuration) throws JAXBException {
        JAXBContext context  = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller();
        return (Connections) m.unmarshal(configuration);
    }

    public Connections loadConfiguration(URL configuration) throws JAXBException {
        JAXBContext context  = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller();
        return (Connections) m.unmarshal(configuration);
    }

    public void saveConfiguration(Connections expand, OutputStream stream) throws JAXBException {
        JAXBContext context  = JAXBContext.newInstance(CONNECTION_CONFIG_PACKAGE);
        Marshaller m = context.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        // The marshal target is a handler that builds a DOM document, which is then printed; the
        // caller's stream is written to but not closed.
        DocumentBuilder builder = new DocumentBuilder();
        m.marshal(expand, builder);
        try {
            builder.getDocument().print(stream);
        } catch (IOException e) {
            // Print failures are rethrown as JAXBException, so callers handle a single exception
            // type.
            throw new JAXBException("IOException while generation XML document", e);
        }
    }
    
}
