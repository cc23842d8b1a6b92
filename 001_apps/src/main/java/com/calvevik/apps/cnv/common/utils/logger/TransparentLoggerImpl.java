/*
 * Logger that forwards every call to a parent logger, so all holders share that parent's level,
 * observers and lifecycle. The only exception is getService, which returns this wrapper without
 * checking the requested type. Because the parent captures the origin two frames below its own
 * method, events logged through this wrapper record this class's forwarding method as their
 * origin, not the real caller.
 */
package com.calvevik.apps.cnv.common.utils.logger;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceException;

import java.util.ArrayList;

public class TransparentLoggerImpl implements Logger {

	/**
	 * Never null-checked; with a null parent every call throws NullPointerException.
	 */
	private Logger parentLogger;
	
	public TransparentLoggerImpl(Logger parentLogger) {
		this.parentLogger = parentLogger;
	}
	
	@Override
	public void error(String message) {
		// With a LoggerImpl parent, frame 3 of the stack is this method, so the event's class,
		// file and line point here.
		parentLogger.error(message);
	}

	@Override
	public void exception(String message) {
		parentLogger.exception(message);
	}

	@Override
	public void exception(String message, Throwable exception) {
		parentLogger.exception(message, exception);
	}

	@Override
	public void warning(String message) {
		parentLogger.warning(message);
	}

	@Override
	public void information(String message) {
		parentLogger.information(message);
	}

	@Override
	public void progress(String message) {
		parentLogger.progress(message);
	}

	@Override
	public void debug(String message) {
		parentLogger.debug(message);
	}

	@Override
	public void error(String unit, String message) {
		parentLogger.error(unit, message);
	}

	@Override
	public void exception(String unit, String message) {
		parentLogger.exception(unit, message);
	}

	@Override
	public void exception(String unit, String message, Throwable exception) {
		parentLogger.exception(unit, message, exception);
	}

	@Override
	public void warning(String unit, String message) {
		parentLogger.warning(unit, message);
	}

	@Override
	public void information(String unit, String message) {
		parentLogger.information(unit, message);
	}

	@Override
	public void progress(String unit, String message) {
		parentLogger.progress(unit, message);
	}

	@Override
	public void debug(String unit, String message) {
		parentLogger.debug(unit, message);
	}

	@Override
	public int getLogLevel() {
		return parentLogger.getLogLevel();
	}

	@Override
	public boolean isLoggingEnabled(int level) {
		return parentLogger.isLoggingEnabled(level);
	}

	@Override
	public void addLogObserver(LogObserver listener) {
		// The observer is registered on the parent, so it receives events from every user of that
		// parent.
		parentLogger.addLogObserver(listener);
	}

	@Override
	public void removeLogObserver(LogObserver listener) {
		parentLogger.removeLogObserver(listener);
	}

	@Override
	public ArrayList<LogObserver> getLogObservers() {
		return parentLogger.getLogObservers();
	}

	@Override
	public void flush() {
		parentLogger.flush();
	}

	@Override
	public String[] getServiceTypes() {
		return parentLogger.getServiceTypes();
	}

	@Override
	public Service getService(String serviceType) {
		// Returns this wrapper for any serviceType, whereas LoggerImpl throws for any name other
		// than "logger".
		return this;
	}

	@Override
	public void start() throws ServiceException {
		// Start, stop and restart act on the shared parent; stopping through one wrapper closes
		// the observers for all its users.
		parentLogger.start();
	}

	@Override
	public String getName() {
		return parentLogger.getName();
	}

	@Override
	public void stop() throws ServiceException {
		parentLogger.stop();
	}

	@Override
	public void restart() throws ServiceException {
		parentLogger.restart();
	}

}
