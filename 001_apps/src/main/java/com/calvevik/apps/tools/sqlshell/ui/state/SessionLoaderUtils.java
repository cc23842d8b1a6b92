/*
 * Converts Session objects to and from XML with a JAXB context built once per instance from the
 * state package. Loading unmarshals directly from a stream, reader, file or URL and casts the root
 * to Session. Saving marshals with formatted output into an Oracle parser DocumentBuilder and then
 * prints the built document. The stream and file forms print with UTF-8.
 */
package com.calvevik.apps.tools.sqlshell.ui.state;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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

public class SessionLoaderUtils {
    private static final String SESSION_STATE_PACKAGE = "com.calvevik.apps.tools.sqlshell.ui.state";
    private JAXBContext context;


    /**
     * A failure to build the context is rethrown unchecked, so a constructed instance always holds
     * a context.
     */
    public SessionLoaderUtils() {
        try {
            this.context = JAXBContext.newInstance(SESSION_STATE_PACKAGE);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Unmarshaller is made per call. A document whose root is another mapped element, such
     * as connection, fails the cast with ClassCastException rather than JAXBException.
     */
    public Session loadSession(InputStream stream) throws JAXBException {
        Unmarshaller m = context.createUnmarshaller();
        return (Session) m.unmarshal(stream);
    }

    public Session loadSession(Reader reader) throws JAXBException {
        Unmarshaller m = context.createUnmarshaller();
        return (Session) m.unmarshal(reader);
    }

    public Session loadSession(File file) throws JAXBException {
        Unmarshaller m = context.createUnmarshaller();
        return (Session) m.unmarshal(file);
    }

    public Session loadSession(URL url) throws JAXBException {
        Unmarshaller m = context.createUnmarshaller();
        return (Session) m.unmarshal(url);
    }

    // The save methods marshal into an Oracle DOM document and print that document
    public void saveSession(Session session, OutputStream stream) throws JAXBException {
        Marshaller m = context.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

        // The builder collects the marshalled output and holds the resulting document, which is
        // printed only after marshal returns.
        DocumentBuilder builder = new DocumentBuilder();
        m.marshal(session, builder);
        try {
            builder.getDocument().print(stream, "UTF-8");
        } catch (IOException e) {
            // I/O errors while printing are wrapped in JAXBException, so each save method reports
            // a single checked exception type.
            throw new JAXBException(e);
        }
    }

    public void saveSession(Session session, Writer writer) throws JAXBException {
        Marshaller m = context.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

        DocumentBuilder builder = new DocumentBuilder();
        m.marshal(session, builder);
        try {
            builder.getDocument().print(writer);
        } catch (IOException e) {
            throw new JAXBException(e);
        }
    }

    public void saveSession(Session session, File file) throws JAXBException {
        Marshaller m = context.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

        // Marshalling finishes before the file is opened, so a marshalling error leaves an
        // existing file untouched.
        DocumentBuilder builder = new DocumentBuilder();
        m.marshal(session, builder);
        try {
            // Opening the stream creates or truncates the file. Closing the buffered stream
            // flushes it, and the finally closes the underlying stream even when printing fails.
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream stream = new BufferedOutputStream(fos);
            try {
                builder.getDocument().print(stream, "UTF-8");
                stream.close();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            throw new JAXBException(e);
        }
    }

}
