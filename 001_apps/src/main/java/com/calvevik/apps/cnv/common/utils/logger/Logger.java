package com.calvevik.apps.cnv.common.utils.logger;

import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;

import java.util.ArrayList;

/**
 * <p>Provides logging mechanisms supports.</p>
 * <li>Seven levels of logging are supported by this {@link Logger}.</li>
 * <li>{@link Logger#LEVEL_OFF}{@link Logger#LEVEL_ERROR}{@link Logger#LEVEL_EXCEPTION}
 * {@link Logger#LEVEL_WARNING}{@link Logger#LEVEL_INFORMATION}{@link Logger#LEVEL_PROGRESS}
 * {@link Logger#LEVEL_DEBUG}</li>
 * <li>This level varies from the least granularity and most criticality {@link Logger#LEVEL_OFF}
 * to the most granularity and least criticality {@link Logger#LEVEL_DEBUG}</li>
 * <li>Please note that merely indicating the logging level while creating a logger does not
 * signify any decision on the actual criticality of message. It is the responsibility of the
 * client who is sending the log message to indicate the criticality of the message, the {@link Logger}
 * decides on whether a certain level is to be logged or not depending on its current log level</li>
 * <li>The {@link Logger} can also be disabled which would cause the requests to not log anything
 * by simply ignoring the requests.
 * <li>This design accounts for the possibility of having multiple types of logging backups. {@link LogObserver}s
 * provide a mechanism to intercept the logger messages and perform their required actions.</li>
 * 
 * <li>The interface comes with a basic set of methods -- without unit -- and a second set of methods -- with unit </li>
 * <p>The set of methods that donot use the unit as a parameter will use the default unit 
 * the unit can be used to perform additional sorts of classification.</p>
 * <p>Multiple logger objects may be created in the application with different {@link LogObserver}s registered with them.
 * messages sent to such a logger objects loggers the messages only for that registered observers.</p>
 */
public interface Logger extends ServiceProvider {

	/**
	 * Service type this logger answers to. LoggerImpl.getService accepts only this name.
	 */
	public static final String NAME = "logger"; 
	
	/**
	 * A lower value means a more critical message. A message is logged when its level is at most
	 * the logger's level. For example, a logger at LEVEL_WARNING (3) passes error (1), exception
	 * (2) and warning (3), and drops information (4), progress (5) and debug (6). A logger at
	 * LEVEL_OFF drops every named method. Keep the numbers in this order, because filtering
	 * compares them directly.
	 */
	public static final int LEVEL_OFF = 0;
	public static final int LEVEL_ERROR = 1;
	public static final int LEVEL_EXCEPTION = 2;
	public static final int LEVEL_WARNING = 3;
	public static final int LEVEL_INFORMATION = 4;
	public static final int LEVEL_PROGRESS = 5;
	public static final int LEVEL_DEBUG = 6;

	
	/**
	 * Unit given to messages from the methods without a unit argument, when the logger was created
	 * without a context.
	 */
	public static final String DEFAULT_UNIT = "__Default__";
	/**
	 * Logs a error message.
	 * 
	 * @param message Error message to be logged.
	 */
	public void error(String message);
	
	/**
	 * Logs an exception level message.
	 * 
	 * @param message Error message to be logged.
	 */
	public void exception(String message);
	
	/**
	 * First logs a exception message and then also logs the stacktrace of the exception
	 * that is supplied as the argument param.
	 * 
	 * @param message Exception message to be logged.
	 * @param exception Exception whose stackTrace has to be logged.
	*/
	public void exception(String message, Throwable exception);
	
	/**
	 * Logs a warning message.
	 * 
	 * @param message Warning message to be logged.
	 */
	public void warning(String message);
	
	/**
	 * Logs an Information message.
	 * 
	 * @param message Information message to be logged.
	 */
	public void information(String message);
	
	/**
	 * Logs a progress level message.
	 * 
	 * @param message Progress message to be logged.
	 */
	public void progress(String message);
	
	/**
	 * Logs a debug(verbose) level message.
	 * 
	 * @param message Debug message to be logged.
	 */
	public void debug(String message);
	
	/**
	 * Logs a error message.
	 * 
	 * @param unit The unit to which the log belongs to.
	 * @param message Error message to be logged.
	 */
	public void error(String unit, String message);

	/**
	 * Logs an exception level message.
	 * 
	 * @param unit The unit to which the log belongs to.
	 * @param message Error message to be logged.
	 */
	public void exception(String unit, String message);

	/**
	 * First logs a exception message and then also logs the stacktrace of the exception
	 * that is supplied as the argument param.
	 * 
	 * @param unit The unit to which the log belongs to.
	 * @param message Exception message to be logged.
	 * @param exception Exception whose stackTrace has to be logged.
	*/
	public void exception(String unit, String message, Throwable exception);

	/**
	 * Logs a warning message.
	 * 
	 * @param unit The unit to which the log belongs to.
	 * @param message Warning message to be logged.
	 */
	public void warning(String unit, String message);

	/**
	 * Logs an Information message.
	 * 
	 * @param unit The unit to which the log belongs to.
	 * @param message Information message to be logged.
	 */
	public void information(String unit, String message);

	/**
	 * Logs a progress level message.
	 * 
	 * @param unit The unit to which the log belongs to.
	 * @param message Progress message to be logged.
	 */
	public void progress(String unit, String message);

	/**
	 * Logs a debug(verbose) level message.
	 * 
	 * @param unit The unit to which the log belongs to.
	 * @param message Debug message to be logged.
	 */
	public void debug(String unit, String message);

	/**
	 * Indicates the current log level which is set for {@link LoggerImpl}.
	 * <li> The logger takes in the log-level while instantiating the same.</li>
	 * <li> It also allows for changing the level once created. However the logger
	 *      may perform the actual logging of the messages based on the level which
	 *      was in effect while the {@link LogObserver#log(LogEvent)} call was made.</li>
	 * <p>
	 * <u>Log Levels --Lesser the value of more the criticality of the message.--</u>
	 * <li>LEVEL_OFF</li>
	 * <li>LEVEL_ERROR</li>
	 * <li>LEVEL_EXCEPTION</li>
	 * <li>LEVEL_WARNING</li> 
	 * <li>LEVEL_INFORMATION</li>
	 * <li>LEVEL_PROGRESS</li>
	 * <li>LEVEL_DEBUG</li>
	 * 
	 * @return Returns the current log level of the logger.
	 */
	public int getLogLevel();

	/**
	 * True when logging is on and loggingLevel is at most the current level. Callers can check
	 * this before building costly messages. Example: at LEVEL_PROGRESS (5),
	 * isLoggingEnabled(LEVEL_DEBUG) is false and isLoggingEnabled(LEVEL_WARNING) is true.
	 */
	public boolean isLoggingEnabled(int loggingLevel);
	
	/**
	 * Adds a listener to logger which is used to handle the log messages
	 * received. A listener is used to process/store the log information.
	 * <li> New listeners will be processed with log events from the moment they
	 * added to a {@link LoggerImpl}</li>
	 * 
	 * @param listener Listener to be added for listening to logging events.
	 */
	public void addLogObserver(LogObserver listener);

	/**
	 * Removes a listener from the list of registered listeners for the logger
	 * to send messages to.
	 * 
	 * @param listener Listener which is to be removed.
	 */
	public void removeLogObserver(LogObserver listener);
	
	/**
	 * Return the currently registered {@link LogObserver}s.
	 * The returned list-instance is a copy of the list held engaged by
	 * the {@link Logger}.
	 * 
	 * @return Currently registered {@link LogObserver}s
	 */
	public ArrayList<LogObserver> getLogObservers();
	
	/**
	 * Calling this will cause the underlying {@link LogObserver}s flush
	 * their data.
	 * It is the responsibility for the {@link LogObserver}s implementation
	 * to determine what such a flush operation should ensure. Like committing
	 * the data, or forwarding on any write data remaining on a FORWARD_ONLY
	 * object etc.
	 */
	public void flush();
	
}
