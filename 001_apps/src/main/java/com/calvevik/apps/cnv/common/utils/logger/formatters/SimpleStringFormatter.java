/*
 * Formats a log event by running only its message text through one StringFormat pattern, compiled
 * once in the constructor and reused for every event.
 */
package com.calvevik.apps.cnv.common.utils.logger.formatters;

import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.cnv.common.utils.logger.LogEvent;
import com.calvevik.apps.cnv.common.utils.logger.LogMessageFormatter;

public class SimpleStringFormatter implements LogMessageFormatter {
	private StringFormat defaultFormatter;
	public SimpleStringFormatter() {
		 defaultFormatter=StringFormat.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");		
	}
	@Override
	public String formatMessage(LogEvent e) {
		// The message is the only value in the array given to the pattern, so the event's other
		// fields never reach the output.
		return defaultFormatter.format(new String[]{e.getMessage()});
	}
}
