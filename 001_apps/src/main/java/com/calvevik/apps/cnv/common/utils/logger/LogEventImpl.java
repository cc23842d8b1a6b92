package com.calvevik.apps.cnv.common.utils.logger;

/**
 * <p>Implementation of {@link LogEvent} interface.</p>
 * <p>This is a package private class, an implementation acting as
 * a helper to {@link LoggerImpl} to provide the way to create/hold
 * the relevant data for a {@link LogEvent} in a non serious way.</p>
 */
class LogEventImpl implements LogEvent {

	/**
	 * All fields are final and set once, so an event does not change after observers receive it.
	 * Origin fields may be null when the origin could not be found.
	 */
	private final String message;
	private final int logLevel;
	private final String fileName;
	/**
	 * LoggerImpl leaves this at 0 when no stack frame was found. StackTraceElement gives a
	 * negative number when the frame has no line information.
	 */
	private final int lineNumber;
	private final String className;
	private final String methodName;
	private final String threadName;
	private final String threadGroupName;
	/**
	 * LoggerImpl sets this from System.currentTimeMillis when the log call is entered, before
	 * level filtering.
	 */
	private final long logTimeMillis;
	private final String logUnit;
	
	/**
	 * <p>Creates a {@link LogEvent} object.</p>
	 * <p>Next to the actual message which is to be logged, the logLevel in which
	 * to be logged, all the parameters which are necessary to identify the origin of
	 * the trigger of the logEvent is supplied in this parameters.</p>
	 * <p>If any of the parameters for the origin cannot be found then that field
	 * can be left null.</p>
	 * 
	 * @param logUnit The unit for which the message is to be sent to.
	 * @param message Log message to be logged.
	 * @param logLevel Level in which to be logged.
	 * @param fileName File name associated with the trigger for this event.
	 * @param lineNumber Line number at which the event occurred.
	 * @param className Name of the class which is responsible for triggering this
	 * 		  event.
	 * @param methodName name of the method whose execution has caused this event to
	 * 		  occur.
	 * @param threadName Name of the thread during which this event was initiated.
	 * @param threadGroupName Name of the threadgroup to which the threadName belongs
	 * 		  to.
	 * @param logTimeMillis Time stamp of the event.
	 */
	public LogEventImpl(String logUnit, String message, int logLevel,
			String fileName, int lineNumber, String className,
			String methodName, String threadName, String threadGroupName,
			long logTimeMillis) {
		this.logUnit = logUnit;
		this.message = message;
		this.logLevel = logLevel;
		this.fileName = fileName;
		this.lineNumber = lineNumber;
		this.className = className;
		this.methodName = methodName;
		this.threadName = threadName;
		this.threadGroupName = threadGroupName;
		this.logTimeMillis = logTimeMillis;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public int getLineNumber() {
		return lineNumber;
	}

	@Override
	public String getClassName() {
		return className;
	}

	@Override
	public String getMethodName() {
		return methodName;
	}

	@Override
	public String getThreadName() {
		return threadName;
	}

	@Override
	public String getThreadGroupName() {
		return threadGroupName;
	}

	@Override
	public long getLogTimeMillis() {
		return logTimeMillis;
	}

	@Override
	public String getLoggingUnit() {
		return logUnit;
	}

}
