/*
 * Loads and saves the XML file holding a Histories collection, using a JAXB context built from
 * this package. Saving one entry is a full rewrite: saveHistory loads the existing collection, or
 * starts an empty one from ObjectFactory, appends the entry and calls saveHistories. saveHistories
 * marshals into an in-memory document before opening the file. It deletes a partially written file
 * on IO failure and reports every failure as JAXBException.
 */
package com.calvevik.apps.tools.sqlshell.ui.history;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.xml.parser.v2.DocumentBuilder;

public class HistoryLoader {
    private static final String HISTORY_CONFIG_PACKAGE = "com.calvevik.apps.tools.sqlshell.ui.history";

    /**
     * Returns null instead of throwing when the file is null or does not exist, which saveHistory
     * relies on to start a new collection.
     */
    public Histories loadHistory(File configuration) throws JAXBException {
        if (configuration != null && configuration.exists()) {
            JAXBContext context = JAXBContext.newInstance(HISTORY_CONFIG_PACKAGE);
            Unmarshaller m = context.createUnmarshaller();
            Histories histories = (Histories) m.unmarshal(configuration);
            return histories;
        } else {
            return null;
        }
    }

    public void saveHistory(History history, File file) throws JAXBException {
        // A missing file yields null and the code below starts an empty collection; a file that
        // exists but is malformed throws and nothing is written.
        Histories histories = loadHistory(file);
        Application.logger().debug("histories: checking for null");
        if (histories == null) {
            histories = new ObjectFactory().createHistories();
        }
        Application.logger().debug("histories: adding history");
        histories.getHistory().add(history);
        Application.logger().debug("histories: saving history");
        saveHistories(histories, file);
    }

    public void saveHistories(Histories histories, File file) throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(HISTORY_CONFIG_PACKAGE);
        Marshaller m = context.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

        // Write to the file as XML
        DocumentBuilder builder = new DocumentBuilder();
        // Marshalling finishes in memory before the file is opened, so a marshalling error leaves
        // the existing file untouched.
        m.marshal(histories, builder);

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(stream);

            builder.getDocument().print(bos, "UTF-8");

            // Close open file streams
            bos.close();
            stream.close();

        } catch (IOException e) {
            // On a write error after the file was opened, the stream is closed and the truncated
            // file removed, so no half-written XML is left behind.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
                file.delete();
            }
            // IO errors are wrapped so callers handle a single exception type for both marshalling
            // and writing.
            throw new JAXBException("IOException while generation XML document", e);
        }

    }
}
