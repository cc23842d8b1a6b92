package com.calvevik.apps.cnv.common.utils.application.bootstrap;

/**
 * Implementors can throw this exception from {@link Persistable} objects while 
 * saving or loading
 */
public class PersistanceException extends Exception {
	/**
	 * Checked; the manager wraps it in ServiceException naming the object.
	 */
	public PersistanceException(String msg) {
		super(msg);
	}
	
	public PersistanceException(String msg, Throwable t) {
		super(msg, t);
	}
}
