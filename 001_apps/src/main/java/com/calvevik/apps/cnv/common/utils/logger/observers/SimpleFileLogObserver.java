/*
 * Writes each formatted log event as one line to a single file, which open creates or truncates.
 * Nothing is written until open succeeds, because log and flush check the open flag rather than
 * the writer. autoFlush, which defaults to false, makes PrintWriter flush after every println.
 */
package com.calvevik.apps.cnv.common.utils.logger.observers;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.logger.LogEvent;
import com.calvevik.apps.cnv.common.utils.logger.LogMessageFormatter;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

public class SimpleFileLogObserver implements LogObserver {
	private String fileName;
	private boolean autoFlush;
	private OutputStream writer;
	private PrintWriter printWriter;
	private boolean open;
	private LogMessageFormatter formatter;
	
	public SimpleFileLogObserver(String fileName,LogMessageFormatter formatter) {
		this(fileName,formatter,false);
	}
	
	public SimpleFileLogObserver(String fileName,LogMessageFormatter formatter,boolean autoFlush) {
		this.fileName=fileName;
		this.autoFlush=autoFlush;
		this.formatter=formatter;
	}
	
	public void open() {
		try {
			writer=new BufferedOutputStream(new FileOutputStream(fileName));
			printWriter=new PrintWriter(writer,autoFlush);
			open=true;
		} catch (IOException e) {
			Application.propogateException(e);
		}
	}

	public void log(LogEvent e) {
		if(open) {
			String message=formatter.formatMessage(e);
			// println adds the platform line separator after each message.
			printWriter.println(message);
		}
	}

	/**
	 * PrintWriter.close also closes the stream beneath it, so the second close has nothing left to
	 * write.
	 */
	public void close() {
		if(open) {
			try {
				if(printWriter!=null)
					printWriter.close();
				if(writer!=null)
					writer.close();
			} catch (IOException e) {
				Application.propogateException(e);
			}
		}
	}
	
	public void flush() {
		if(open) {
			printWriter.flush();
		}
	}
}
