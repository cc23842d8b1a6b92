package com.calvevik.apps.cnv.common.utils.logger;

/**
 * Creates {@link Logger} objects.
 */
public class LoggerFactory {
	
	// Prevent instantiation
	private LoggerFactory() {
	}
	
	/**
	 * <p>Creates a {@link Logger} object.</p>
	 * 
	 * @param enableLogging Enables logging feature of the logger.
	 * @param logLevel Logging level of the logger to be created.
	 * @return Logger object.
	 */
	public static Logger createLogger(boolean enableLogging, int logLevel) {
		// The logger starts with no observers, so nothing is written until one is added.
		return new LoggerImpl(enableLogging, logLevel);
	}
	
	/**
	 * <p>Creates a {@link Logger} object.</p>
	 * <p>Using this api causes for the creation of Logger object that is
	 * exclusive to a syntactical unit, be it a component, class etc.</p>
	 * 
	 * @param enableLogging Enables logging feature of the logger.
	 * @param logLevel Logging level of the logger to be created.
	 * @param context Used to create a unit for the logger.
	 * @return Logger object.
	 */
	public static Logger createLogger(boolean enableLogging, int logLevel, String context) {
		// context becomes the default unit for calls without a unit, in place of
		// Logger.DEFAULT_UNIT.
		return new LoggerImpl(enableLogging, logLevel, context);
	}
}
