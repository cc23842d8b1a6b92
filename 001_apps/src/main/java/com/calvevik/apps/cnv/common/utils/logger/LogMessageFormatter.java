package com.calvevik.apps.cnv.common.utils.logger;

/**
 * <p>Provides custom formatting support for log messages</p>
 * <p>{@link LogObserver}s which make use of the message in {@link LogEvent} can
 * use a formatter to format this message. Thus a formatter can be used to create
 * new loggers which use the same formatter.</p>
 */
public interface LogMessageFormatter {
	
	/**
	 * <p>Returns the formatted version of the logEvent.</p>
	 * 
	 * @param log The log-event to be formatted.
	 * @return Formatted version of the log-event's message.
	 */
	public String formatMessage(LogEvent log);
}
