/*
 * Exception sink served as the "exceptioncollector" service. Every reported Throwable is kept in a
 * list. Informational exceptions are passed to the logger. Fatal ones are offered to registered
 * listeners in descending priority, then the stack trace is printed and the JVM exits with status
 * 1. The collector acts as its own Service for the single type it declares.
 */
package com.calvevik.apps.cnv.common.utils.application;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class ExceptionCollector implements ServiceProvider {

	public static final String NAME = "exceptioncollector";
	
	public static ExceptionCollector createExceptionCollector(Logger logger) {
		return new ExceptionCollector(logger);
	}
	
	private final ArrayList<CaughtException> collectedExceptions = new ArrayList<CaughtException>();
	private final ArrayList<ExceptionListener> fatalExceptionListeners = new ArrayList<ExceptionListener>();
	private final Logger logger;
	
	private ExceptionCollector(Logger logger) {
		this.logger = logger;
	}
	
	public void fatalException(Throwable t) {
		CaughtException e = new CaughtException(t, false);
		collectedExceptions.add(e);
		handleFatalException(e);
	}

	private void handleFatalException(CaughtException e) {
		notifyListeners(e);
	}

	public void infoException(Throwable t) {
		CaughtException e = new CaughtException(t, true);
		collectedExceptions.add(e);
		handleInfoException(e);
	}

	private void handleInfoException(CaughtException e) {
		// Without a logger, an info exception is only recorded in the list.
		if(logger != null)
		{
			logger.exception(e.exception.getMessage(), e.exception);
		}
	}
	
	private void prioritizeListeners() {
		Collections.sort(fatalExceptionListeners, Collections.reverseOrder());
	}
	
	private void notifyListeners(CaughtException e) {
		// The list is sorted on every fatal report, so listeners added at any time take part.
		// reverseOrder puts the highest priority first: priorities 1, 5, 3 are called as 5, 3, 1.
		prioritizeListeners();
		// The first listener that returns true ends the chain, but the exit below happens either
		// way.
		for (ExceptionListener extion : fatalExceptionListeners)
			if(extion.listener.consume(e.exception))
				break;
		e.exception.printStackTrace();
		System.exit(1);
	}
	
	public void addFatalExceptionListener(FatalExceptionListener listener, int priority)
	{
		fatalExceptionListeners.add(new ExceptionListener(listener, priority));
	}

	@Override
	public void start() {
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void stop() {
		// Drops the history and every listener. Since start does nothing, restart amounts to a
		// reset.
		collectedExceptions.clear();
		fatalExceptionListeners.clear();
	}

	@Override
	public void restart() {
		stop();
		start();
	}

	@Override
	public String[] getServiceTypes() {
		return new String[]{NAME};
	}

	@Override
	public Service getService(String serviceType) {
		if(!serviceType.equals(NAME))
			throw new IllegalArgumentException("The provided serviceType : " + serviceType + " is not served by this provider : " + getName());
		else
			return this;
	}
	
	private static class CaughtException
	{
		Throwable exception;
		boolean recoverable;
		
		public CaughtException(Throwable exception, boolean recoverable)
		{
			this.exception = exception;
			this.recoverable = recoverable;
		}
	}
	
	private static class ExceptionListener
		implements Comparable
	{
		FatalExceptionListener listener;
		int priority;
		
		public ExceptionListener(FatalExceptionListener listener, int priority)
		{
			this.listener = listener;
			this.priority = priority;
		}
		
		@Override
		public int compareTo(Object o)
		{
			if(o instanceof ExceptionListener)
			{
				ExceptionListener other = (ExceptionListener) o;
				// Orders by ascending priority. Any argument that is not an ExceptionListener
				// makes this one compare as smaller.
				return (new Integer(this.priority)).compareTo(new Integer(other.priority));
			}
			else
				return -1;
		}
	}
}
