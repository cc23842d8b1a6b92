/*
 * Collects formatted log lines in memory and writes them to one file only when flush or close is
 * called. open must run first because it creates the buffer. The flushed flag makes the first
 * write replace the file and every later write append to it.
 */
package com.calvevik.apps.cnv.common.utils.logger.observers;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.logger.LogEvent;
import com.calvevik.apps.cnv.common.utils.logger.LogMessageFormatter;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class BufferedFileLogObserver implements LogObserver {
	private String fileName;
	private LogMessageFormatter formatter;
	private StringBuffer buffer;
	/**
	 * Stays false until the first successful flush, and is passed to FileWriter as its append
	 * flag.
	 */
	private boolean flushed;
	
	public BufferedFileLogObserver(String fileName,LogMessageFormatter formatter) {
		this.fileName=fileName;
		this.formatter=formatter;
	}
	
	public void open() {
		buffer =new StringBuffer();
		flushed=false;
	}

	public void log(LogEvent e) {
		buffer.append(formatter.formatMessage(e));
		// Each entry ends with the platform line separator.
		buffer.append(System.getProperty("line.separator"));
	}

	public void close() {
		try {
			Writer writer=new BufferedWriter(new FileWriter(fileName,flushed));
			PrintWriter printWriter=new PrintWriter(writer);
			printWriter.print(buffer);
			printWriter.close();
			writer.close();
		} catch (IOException e) {
			Application.propogateException(e);
		}
	}
	
	public void flush() {
		try {
			Writer writer=new BufferedWriter(new FileWriter(fileName,flushed));
			PrintWriter printWriter=new PrintWriter(writer);
			printWriter.print(buffer);
			printWriter.close();
			writer.close();
			flushed=true;
			// The text just written is discarded, so the next flush or close appends only newer
			// lines.
			buffer =new StringBuffer();
		} catch (IOException e) {
			Application.propogateException(e);
		}
	}
}
