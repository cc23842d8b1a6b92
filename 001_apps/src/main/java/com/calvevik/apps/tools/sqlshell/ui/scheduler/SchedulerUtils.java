/*
 * Converts between ScheduledJobs objects and XML with a JAXB context built from this package name,
 * whose ObjectFactory supplies the bound types. Loading unmarshals straight from a stream, reader,
 * file or URL and casts the root to ScheduledJobs. Saving first marshals into a DocumentBuilder
 * from oracle.xml.parser.v2, used as the marshaller's content handler to build a document in
 * memory, and then prints that document to the target. I/O failures while printing are rethrown as
 * JAXBException, so callers handle one checked exception type.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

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

public class SchedulerUtils {

	private static final String SCHDULER_PACKAGE = "com.calvevik.apps.tools.sqlshell.ui.scheduler";
	private JAXBContext context;

	/**
	 * Each instance builds its own context. A JAXBException here is rethrown unchecked, so callers
	 * such as ScheduledJobsHelper get a RuntimeException, not the JAXBException they catch.
	 */
	public SchedulerUtils() {
		super();
		try {
			this.context = JAXBContext
					.newInstance(SCHDULER_PACKAGE);
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	public ScheduledJobs loadScheduledJobs(InputStream stream) throws JAXBException {

		Unmarshaller m = this.context.createUnmarshaller();
		// A new Unmarshaller is made on each call. The cast throws ClassCastException if the root
		// is a single scheduled-job, because ScheduledJob is also a root element in this context.
		return (ScheduledJobs) m.unmarshal(stream);
	}

	public ScheduledJobs loadScheduledJobs(Reader reader) throws JAXBException {

		Unmarshaller m = this.context.createUnmarshaller();
		return (ScheduledJobs) m.unmarshal(reader);
	}

	public ScheduledJobs loadScheduledJobs(File file) throws JAXBException {

		Unmarshaller m = this.context.createUnmarshaller();
		return (ScheduledJobs) m.unmarshal(file);
	}

	public ScheduledJobs loadScheduledJobs(URL url) throws JAXBException {

		Unmarshaller m = this.context.createUnmarshaller();
		return (ScheduledJobs) m.unmarshal(url);
	}

	public void saveScheduledJobs(ScheduledJobs scheduledJobs, OutputStream stream) throws JAXBException {

		Marshaller m = this.context.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

		DocumentBuilder builder = new DocumentBuilder();
		// Marshalling finishes in memory before any output is written, so a binding error writes
		// nothing to the stream.
		m.marshal(scheduledJobs, builder);

		try {
			// The document is written as UTF-8; an IOException is wrapped so the method only
			// declares JAXBException.
			builder.getDocument().print(stream, "UTF-8");
		} catch (IOException e) {
			throw new JAXBException(e);
		}
	}

	public void saveScheduledJobs(ScheduledJobs scheduledJobs, Writer writer) throws JAXBException {

		Marshaller m = this.context.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

		DocumentBuilder builder = new DocumentBuilder();
		m.marshal(scheduledJobs, builder);

		try {
			// No encoding is passed here, so the character encoding is left to the Writer.
			builder.getDocument().print(writer);
		} catch (IOException e) {
			throw new JAXBException(e);
		}
	}

	public void saveScheduledJobs(ScheduledJobs scheduledJobs, File file) throws JAXBException {

		Marshaller m = this.context.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

		DocumentBuilder builder = new DocumentBuilder();
		m.marshal(scheduledJobs, builder);

		try {
			// The file is opened only after marshalling succeeds, so a binding error leaves an
			// existing file untouched.
			FileOutputStream stream = new FileOutputStream(file);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(stream);
				builder.getDocument().print(bos, "UTF-8");
				// Closing bos flushes it and closes stream, and the finally block closes stream if
				// printing fails.
				bos.close();
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			throw new JAXBException(e);
		}
	}

}
