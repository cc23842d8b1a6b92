/*
 * Writes formatted log lines to one file. When the next line would take the counted bytes past the
 * limit, it reopens the same file name, which truncates the file, and restarts the count at zero.
 * The file therefore holds only the lines written since the last restart. Output happens only
 * between open and close. Errors go to Application.propogateException, and finalize ignores them.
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
 * A log observer that writes log messages to a file.<br />
 * The logging is limited to {@link #maxSizeInBytes} and once that is reached it closes the existing file and creates a new one.<br />
 */
public class FixedSizeRotatingFileLogObserver implements LogObserver {
	private String fileName;
	private File currentFile;
	private OutputStream writer;
	private PrintWriter printWriter;
	private boolean open;
	private long maxSizeInBytes;
	private LogMessageFormatter formatter;
	private boolean autoFlush;
	/**
	 * Message bytes written since the file was last opened, with line endings not counted.
	 */
	private long currentSize;

	public FixedSizeRotatingFileLogObserver(String fileBaseName, long maxSizeInBytes, LogMessageFormatter formatter) {
		this(fileBaseName,maxSizeInBytes,formatter,false);
	}
	
	public FixedSizeRotatingFileLogObserver(String fileName, long maxSizeInBytes, LogMessageFormatter formatter, boolean autoFlush) {
		this.fileName=fileName;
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
				// Example: limit 50, 40 bytes counted, a 15-byte message gives 55 > 50, so the
				// earlier content is discarded and the file restarts with this message.
				if(currentSize+message.getBytes().length>maxSizeInBytes) {
					// Closing the PrintWriter also closes the buffered stream it wraps.
					printWriter.close();
					currentFile=new File(fileName);
					currentFile.createNewFile();
					// FileOutputStream without the append flag truncates the existing file.
					writer=new BufferedOutputStream(new FileOutputStream(currentFile));
					printWriter=new PrintWriter(writer,autoFlush);
					currentSize=0;
				}

				printWriter.println(message);
				currentSize+=message.getBytes().length;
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
			currentFile=new File(fileName);
			currentFile.createNewFile();
			writer=new BufferedOutputStream(new FileOutputStream(currentFile));
			printWriter=new PrintWriter(writer,autoFlush);
			open=true;
		} catch (IOException e) {
			Application.propogateException(e);
		}
	}
}
