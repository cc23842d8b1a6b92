/*
 * Writes log events to a file as XML. open writes an opening LOG tag, each log call appends one
 * MESSAGE element on its own line, and close writes the closing tag. The file is well formed only
 * after close or finalize has run. Output is kept only between open and close. Errors in open or
 * close go to Application.propogateException.
 */
package com.calvevik.apps.cnv.common.utils.logger.observers;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.logger.LogEvent;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XMLFileLogObserver implements LogObserver {
	/**
	 * Date-time pattern with no zone offset, applied in the JVM default time zone.
	 */
	private static final String XSD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private String fileName;
	private boolean autoFlush;
	private Writer writer;
	private PrintWriter printWriter;
	private boolean open;
	
	public XMLFileLogObserver(String fileName) {
		this(fileName,false);
	}
	
	public XMLFileLogObserver(String fileName,boolean autoFlush) {
		this.fileName=fileName;
		this.autoFlush=autoFlush;
	}
	
	public void log(LogEvent e) {
		if(open) {
			printWriter.println(getXMLString(e));
		}
	}
	
	public void flush() {
		if(open) {
			printWriter.flush();
		}
	}

	/**
	 * Builds one MESSAGE element whose children always appear in this fixed order.
	 */
	private String getXMLString(LogEvent e) {
		StringBuffer buf=new StringBuffer();
		buf.append("<MESSAGE>");
		
		buf.append("<TEXT>");
		// A null message becomes the text "null". Any "]]>" in the message is split across two
		// CDATA sections, so the section cannot end early.
		buf.append("<![CDATA[");
		// Only the message text is wrapped in CDATA; the other values are escaped.
		buf.append(String.valueOf(e.getMessage()).replace("]]>","]]]]><![CDATA[>"));
		buf.append("]]>");
		buf.append("</TEXT>");
		
		buf.append("<LEVEL>");
		// LEVEL holds the raw number, not the name that the console observer prints.
		buf.append(e.getLogLevel());
		buf.append("</LEVEL>");
		
		buf.append("<FILENAME>");
		buf.append(escapeXML(e.getFileName()));
		buf.append("</FILENAME>");
		
		buf.append("<LINENUMBER>");
		buf.append(e.getLineNumber());
		buf.append("</LINENUMBER>");
		
		buf.append("<CLASSNAME>");
		buf.append(escapeXML(e.getClassName()));
		buf.append("</CLASSNAME>");
		
		buf.append("<METHODNAME>");
		buf.append(escapeXML(e.getMethodName()));
		buf.append("</METHODNAME>");
		
		buf.append("<THREADNAME>");
		buf.append(escapeXML(e.getThreadName()));
		buf.append("</THREADNAME>");
		
		buf.append("<LOGTIME>");
		Date date=new Date(e.getLogTimeMillis());
		SimpleDateFormat dateFormat=new SimpleDateFormat(XSD_DATE_FORMAT);
		buf.append(dateFormat.format(date));
		buf.append("</LOGTIME>");

		buf.append("</MESSAGE>");
		return buf.toString();
	}

	/**
	 * Replaces & first so the entities added for < and > are not escaped a second time. A null
	 * value becomes "null".
	 */
	private static String escapeXML(Object value) {
		return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
	}

	public void close() {
		if(open) {
			try {
				if(printWriter!=null) {
					printWriter.print("</LOG>");
					printWriter.close();
				}
				if(writer!=null) {
					writer.close();
				}
			} catch (IOException e) {
				Application.propogateException(e);
			}
		}
	}
	
	public void finalize() {
		if(open) {
			try {
				if(printWriter!=null) {
					printWriter.print("</LOG>");
					printWriter.close();
				}
				if(writer!=null) {
					writer.close();
				}
			} catch (IOException e) {
				
			}
		}
	}

	public void open() {
		try {
			writer=new BufferedWriter(new FileWriter(fileName));
			printWriter=new PrintWriter(writer,autoFlush);
			printWriter.print("<LOG>");
			open=true;
		} catch (IOException e) {
			Application.propogateException(e);
		}
	}
}
