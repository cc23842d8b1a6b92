package com.calvevik.apps.cnv.common.utils.logger;

/**
 * <p>Represents an event in the LoggingService.</p>
 * <p>An event is something loggable - pretty much what the {@link LogObserver}s do the action
 * for.</p>
 * <p>A {@link LogEvent} contains all the relevant information which is used by the {@link LogObserver}
 * to perform the necessary operation.</p>
 */
public interface LogEvent {
	
	/**
	 * <p>Returns the actual message which is to be logged.</p>
	 * <p>The message is the data part of this event.</p>
	 * 
	 * @return Message to be logged.
	 */
	public String getMessage();
	
	/**
	 * <p>Returns the logLevel in which this event is to be logged.</p>
	 * <p>Please note that it is indeed possible that the message is irrelevant to the
	 * log level for which the message is being logged. </p>
	 * <p>This loggable level is returned here for the {@link LogObserver} to do its
	 * necessary check to figure out whether the event has to logged or not.</p>
	 * 
	 * @see Logger#LEVEL_OFF
	 * @see Logger#LEVEL_ERROR
	 * @see Logger#LEVEL_EXCEPTION
	 * @see Logger#LEVEL_WARNING
	 * @see Logger#LEVEL_INFORMATION
	 * @see Logger#LEVEL_PROGRESS
	 * @see Logger#LEVEL_DEBUG
	 * 
	 * @return Log level in which this event is to be logged.
	 */
	public int getLogLevel();
	
	/**
	 * <p>Returns the name of the file to which this event was generated.</p>
	 * <p>Typically there would be only a single file which would internally use the {@link Logger}
	 * instance for this action. But depending on the architecture of the program, it is
	 * possible that a logger instance is shared across multiple file.</p>
	 * 
	 * @return Name of the file to which this log event is associated.
	 */
	public String getFileName();
	
	/**
	 * <p>Returns the line number at which this log event occured.</p>
	 * <p>This is a counter which indicates the line number in the file 
	 * {@link LogEvent#getFileName()} at which this log event occured.</p>
	 * 
	 * @return Line number at which this log event occured.
	 */
	public int getLineNumber();
	
	/**
	 * <p>Returns the name of the class which has triggered this event.</p>
	 * 
	 * @return name of the triggering class.
	 */
	public String getClassName();
	
	/**
	 * <p>Returns the name of the method which has caused the triggering of
	 * this log event.</p>
	 * 
	 * @return Triggering method name.
	 */
	public String getMethodName();
	
	/**
	 * <p>Returns the thread name from which this logging was invoked.</p>
	 * <p>This is particularly helpful to resolve contentions and/or other
	 * threading scenarios.</p>
	 * 
	 * @return Thread name
	 */
	public String getThreadName();
	
	/**
	 * <p>Returns the name of the threadGroup associated with the triggering
	 * thread of this log event.</p>
	 * 
	 * @return Triggering thread-group name
	 */
	public String getThreadGroupName();
	
	/**
	 * <p>Time stamp of the {@link LogEvent}</p>
	 * 
	 * @return The time-stamp at which the log call was made
	 */
	public long getLogTimeMillis();
	
	/**
	 * @return The unit for which the message is send to.
	 */
	public String getLoggingUnit();
}
