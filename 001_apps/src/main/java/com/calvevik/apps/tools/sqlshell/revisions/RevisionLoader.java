/*
 * Reads and writes RevisionInfo documents with JAXB. Each loader builds one JAXBContext from the
 * revisions package and shares it across every call, while each load or save creates its own
 * Unmarshaller or Marshaller from it. Loads accept a stream, reader, file or URL and cast the root
 * element to RevisionInfo. Saves first build an Oracle XML DOM, then print that DOM to the target.
 */
package com.calvevik.apps.tools.sqlshell.revisions;

import java.io.BufferedWriter;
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

public class RevisionLoader {

    /**
     * JAXB context path; the package must hold an ObjectFactory or a jaxb.index listing the bound
     * classes, or newInstance fails.
     */
    private static final String REVISIONS_PACKAGE = "com.calvevik.apps.tools.sqlshell.revisions";

    private JAXBContext context;

    /**
     * A context build failure is rethrown unchecked, so a loader never exists without a usable
     * context.
     */
    public RevisionLoader() {
        try {
            context = JAXBContext.newInstance(REVISIONS_PACKAGE);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A fresh Unmarshaller per call keeps calls independent; a document whose root element is not
     * bound to RevisionInfo ends in a ClassCastException from the cast.
     */
    public RevisionInfo loadRevisonInfo(InputStream stream) throws JAXBException {
        Unmarshaller umar = this.context.createUnmarshaller();
        return (RevisionInfo) umar.unmarshal(stream);
    }

    public RevisionInfo loadRevisonInfo(Reader reader) throws JAXBException {
        Unmarshaller umar = this.context.createUnmarshaller();
        return (RevisionInfo) umar.unmarshal(reader);
    }

    public RevisionInfo loadRevisonInfo(File file) throws JAXBException {
        Unmarshaller umar = this.context.createUnmarshaller();
        return (RevisionInfo) umar.unmarshal(file);
    }

    /**
     * RevisionDialog uses this overload with a classpath resource URL.
     */
    public RevisionInfo loadRevisonInfo(URL url) throws JAXBException {
        Unmarshaller umar = this.context.createUnmarshaller();
        return (RevisionInfo) umar.unmarshal(url);
    }

    public void saveRevisionInfo(RevisionInfo revisionInfo, OutputStream stream) throws JAXBException {
        Marshaller marshaller = this.context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        DocumentBuilder docBuilder = new DocumentBuilder();
        // Marshalling into the DocumentBuilder, acting as a SAX handler, yields a DOM document
        // that is then printed to the stream.
        marshaller.marshal(revisionInfo, docBuilder);
        try {
            docBuilder.getDocument().print(stream);
        } catch (IOException e) {
            // Print errors are wrapped so callers deal with a single JAXBException type.
            throw new JAXBException(e);
        }
    }

    public void saveRevisionInfo(RevisionInfo revisionInfo, Writer writer) throws JAXBException {
        Marshaller marshaller = this.context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        DocumentBuilder docBuilder = new DocumentBuilder();
        marshaller.marshal(revisionInfo, docBuilder);
        try {
            docBuilder.getDocument().print(writer);
        } catch (IOException e) {
            throw new JAXBException(e);
        }
    }

    /**
     * Works like the other saves but opens and owns the file writer itself, creating or
     * overwriting the file.
     */
    public void saveSession(RevisionInfo session, File file) throws JAXBException {
        Marshaller marshaller = this.context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        DocumentBuilder docBuilder = new DocumentBuilder();
        marshaller.marshal(session, docBuilder);
        try {
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffWriter = new BufferedWriter(writer);
            try {
                docBuilder.getDocument().print(buffWriter);
                // Closing the buffered writer flushes the printed text into the file before the
                // underlying writer is closed.
                buffWriter.close();
            } finally {
                // Runs even when printing fails, so the file handle is released; closing it again
                // after the buffered writer is harmless.
                writer.close();
            }
        } catch (IOException e) {
            throw new JAXBException(e);
        }
    }
}
