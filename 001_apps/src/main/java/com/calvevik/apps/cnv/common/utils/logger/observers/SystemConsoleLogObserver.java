/*
 * Prints log events to standard output, one printed line for each line of message text. Each
 * printed line fills a pattern with the event's file name, line number, level name and that
 * message line. open and close do nothing, and flush flushes System.out.
 */
package com.calvevik.apps.cnv.common.utils.logger.observers;

import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.cnv.common.utils.logger.LogEvent;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;

import java.util.ArrayList;

public class SystemConsoleLogObserver implements LogObserver {
	private static final String FILE_LOG_PATTERN="[@$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$(@$$$$$)] @<<<<<<<<<<<< : @$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$";
	/**
	 * Maps levels 0 through 6 to names; any other value prints as UNKNOWN.
	 */
	private String getLevelString(int level) {
		switch(level) {
		case 1:return "ERROR";
		case 2:return "EXCEPTION";
		case 3:return "WARNING";
		case 4:return "INFORMATION";
		case 5:return "PROGRESS";
		case 6:return "DEBUG";
		case 0:return "OFF";
		default:return "UNKNOWN";
		}
	}
	
	private StringFormat logFormat=StringFormat.compile(FILE_LOG_PATTERN);
	public SystemConsoleLogObserver() {
	}
	
	public void exception(Exception e) {
		e.printStackTrace();
	}

	@Override
	public void open() {
	}

	@Override
	public void log(LogEvent e) {
		for(String msg: splitByNewLine(e.getMessage())) {
			System.out.println(logFormat.format(new String[]{e.getFileName(),String.valueOf(e.getLineNumber()),getLevelString(e.getLogLevel()),msg}));
		}
	}
	
	/**
	 * Chooses one separator per message: the platform separator if the text contains it, otherwise
	 * the first of CRLF, LF or CR that it contains. The text is split only on that separator.
	 * Example with LF: "a\n\nb" gives "a", "", "b". A null message gives an empty list, so nothing
	 * is printed.
	 */
	private ArrayList<String> splitByNewLine(String code) {
		if(code==null) {
			return new ArrayList<String>();
		}
		String nl=System.getProperty("line.separator");
		int preIndex=0;
		int curIndex=code.indexOf(nl);
		if(curIndex==-1) {
			curIndex=code.indexOf("\r\n");
			if(curIndex==-1) {
				curIndex=code.indexOf("\n");
				if(curIndex==-1) {
					curIndex=code.indexOf("\r");
					if(curIndex!=-1) {
						nl="\r";
					}
				}
				else {
					nl="\n";
				}
			}
			else {
				nl="\r\n";
			}
		}
		
		ArrayList<String> lines=new ArrayList<String>();
		// With no separator, the whole message, even an empty one, becomes the only line.
		if(curIndex==-1) {
			lines.add(code);
		}
		while(curIndex!=-1) {
			if(preIndex==curIndex) {
				lines.add(new String());
				preIndex=curIndex+nl.length();
				curIndex=code.indexOf(nl, preIndex);
			}
			else {
				String lineCode=code.substring(preIndex, curIndex);
				lines.add(lineCode);
				preIndex=curIndex+nl.length();
				curIndex=code.indexOf(nl,preIndex);
			}
		}
		// text after the last line separator
		if(preIndex>0 && preIndex<code.length()) {
			lines.add(code.substring(preIndex));
		}
		return lines;
	}	

	@Override
	public void close() {
	}
	
	@Override
	public void flush() {
		System.out.flush();
	}
}
