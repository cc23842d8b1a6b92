package com.calvevik.apps.cnv.common.utils.application;

/**
 * Listeners are asked in descending priority, before the process exits.
 */
public interface FatalExceptionListener {

	/* Returns : if the exception has been consumed
	 * 
	 * Consumption means processing of the exception is complete and 
	 * further exception listeners should not process the exception
	 */
	public boolean consume(Throwable t);
}
