/*
 * Writes formatted log lines to a series of numbered files in one directory. Each file is named
 * from the directory, the path separator, the base name and a counter that starts at 1. log counts
 * the bytes written to the current file. Before a line would push that count past the limit, log
 * closes the file and opens the next number. Events that arrive before open succeeds or after
 * close are dropped without notice. Failures go to Application.propogateException, except in
 * finalize, which ignores them.
 */
package com.calvevik.apps.cnv.common.utils.logger.observers;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.logger.LogEvent;
import com.calvevik.apps.cnv.common.utils.logger.LogMessageFormatter;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * A log observer that writes log messages to a file in the specified directory.<br />
 * The logging is limited to {@link #maxSizeInBytes} per file and will use multiple files.<br />
 * The baseName of the files will be {@link #fileBaseName} and files will contain subsequent numbering starting with 1.<br />
 */
public class FixedSizeMultipleFileLogObserver implements LogObserver {
	/**
	 * Number of the file being written: open uses it as it is, and log increments it on each
	 * switch.
	 */
	private int fileNum;
	private String fileBaseName;
	private String fileDirName;
	private File currentFile;
	private OutputStream writer;
	private PrintWriter printWriter;
	private boolean open;
	private long maxSizeInBytes;
	/**
	 * Counts the message bytes, in the platform default charset, sent to the current file; the
	 * line endings from println are not counted.
	 */
	private long currentSize;
	private LogMessageFormatter formatter;
	private boolean autoFlush;

	public FixedSizeMultipleFileLogObserver(String fileDirName, String fileBaseName, long maxSizeInBytes, LogMessageFormatter formatter) {
		this(fileDirName,fileBaseName,maxSizeInBytes,formatter,false);
	}
	public FixedSizeMultipleFileLogObserver(String fileDirName, String fileBaseName, long maxSizeInBytes, LogMessageFormatter formatter, boolean autoFlush) {
		this.fileDirName=fileDirName;
		this.fileBaseName=fileBaseName;
		this.fileNum=1;
		this.autoFlush=autoFlush;
		this.formatter=formatter;
		this.maxSizeInBytes=maxSizeInBytes;
	}

	public void flush() {
		if(open) {
			printWriter.flush();
		}
	}

	public void log(LogEvent e) {
		if(open) {
			try {
				String message=formatter.formatMessage(e);
				// Example: limit 100, 90 bytes counted, a 20-byte message gives 110 > 100, so a
				// new file starts with this message. A message longer than the limit switches
				// files every time it is logged.
				if(currentSize+message.getBytes().length>maxSizeInBytes) {
					printWriter.close();
					writer.close();
					fileNum++;
					currentFile=new File(fileDirName+File.separatorChar+fileBaseName+fileNum);
					currentFile.createNewFile();
					writer=new BufferedOutputStream(new FileOutputStream(currentFile));
					// With autoFlush set, PrintWriter flushes after each println.
					printWriter=new PrintWriter(writer,autoFlush);
					currentSize=0;
				}

				currentSize+=message.getBytes().length;
				printWriter.println(message);
			} catch (IOException e1) {
				Application.propogateException(e1);
			}
		}
	}

	public void close() {
		if(open) {
			open=false;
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

	public void finalize() {
		if(open) {
			try {
				if(printWriter!=null)
					printWriter.close();
				if(writer!=null)
					writer.close();
				currentSize=0;
			} catch (IOException e) {
				
			}
		}
	}

	public void open() {
		try {
			currentFile=new File(fileDirName+File.separatorChar+fileBaseName+fileNum);
			currentFile.createNewFile();
			writer=new BufferedOutputStream(new FileOutputStream(currentFile));
			printWriter=new PrintWriter(writer,autoFlush);
			open=true;
		} catch (IOException e) {
			Application.propogateException(e);
		}
	}
}
