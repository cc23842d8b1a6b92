package com.calvevik.apps.cnv.common.utils.logger;

/**
 * Creates {@link Logger} objects.
 */
public class TransparentLoggerFactory {
	
	// Prevent instantiation
	private TransparentLoggerFactory() {
	}
	
	/**
	 * Creates a {@link TransparentLoggerImpl} logger instance
	 * wrapped around the parent logger instance.
	 * 
	 * @param parent Parent logger.
	 * @return Transparent Logger instance
	 */
	public static Logger createLogger(Logger parent) {
		// The wrapper keeps no state of its own. The level, the enabled flag and the observers
		// stay the parent's.
		return new TransparentLoggerImpl(parent);
	}
}
