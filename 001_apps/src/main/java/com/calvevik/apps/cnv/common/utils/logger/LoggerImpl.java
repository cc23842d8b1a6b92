/*
 * Level-filtered logger that turns each call into a LogEvent carrying the caller's stack frame,
 * thread names and a timestamp, then hands the event to each registered observer. Public level
 * methods capture the time, resolve the origin through getOriginInfo(2) and go through println,
 * which drops the event when logging is disabled or the level number exceeds logLevel. logInternal
 * opens an observer on the first event it receives. Each observer is wrapped with an
 * INIT/OPEN/CLOSE state, so flush, close and removal only act on observers that were opened. As a
 * service it rereads enablement and level from the root context on start, and closes its observers
 * on stop and restart.
 */
package com.calvevik.apps.cnv.common.utils.logger;

import com.calvevik.apps.cnv.common.utils.application.Context;
import com.calvevik.apps.cnv.common.utils.application.service.Service;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

class LoggerImpl implements Logger {

	/**
	 * Name returned by getName and quoted in the getService error message.
	 */
	public static final String LOGGER = "Logger";
	
	/*
	 * Logging levels
	 */
	public static final int LEVEL_OFF = 0;
	/**
	 * Lower numbers are more critical, and a message passes when its level is at most logLevel;
	 * with logLevel 3 (WARNING), levels 1 to 3 are delivered and INFORMATION (4) is dropped.
	 */
	public static final int LEVEL_ERROR = 1;
	public static final int LEVEL_EXCEPTION = 2;
	public static final int LEVEL_WARNING = 3;
	public static final int LEVEL_INFORMATION = 4;
	public static final int LEVEL_PROGRESS = 5;
	public static final int LEVEL_DEBUG = 6;
	
	/**
	 * Threshold compared in println, print and isLoggingEnabled; setLogLevel and start() can
	 * overwrite it.
	 */
	private int logLevel;
	private boolean loggingEnabled;
	
	/**
	 * Registration order is the order in which each event reaches the observers.
	 */
	private final ArrayList<LogListenerImpl> logObservers = new ArrayList<LogListenerImpl>();
	/**
	 * Unit stamped on events from the overloads without a unit: DEFAULT_UNIT, or the context
	 * string passed to the factory.
	 */
	private String defaultUnit;
	
	LoggerImpl(boolean enableLogging, int logLevel) {
		this.logLevel = logLevel;
		this.loggingEnabled = enableLogging;
		this.defaultUnit = Logger.DEFAULT_UNIT;
	}
	
	LoggerImpl(boolean enableLogging, int logLevel, String defaultUnit) {
		this.logLevel = logLevel;
		this.loggingEnabled = enableLogging;
		this.defaultUnit = defaultUnit;
	}
	
	/**
	 * Shared filter and dispatch path; callers resolve the origin before this check, so the stack
	 * is captured even for messages that get dropped here.
	 */
	private void println(String unit, int level, String text, OriginInfo info, long logTime) {
		if(!loggingEnabled || level>logLevel){
			return;
		}

		// Origin fields are null and the line number is 0 when getOriginInfo found no frame deep
		// enough.
		logInternal(new LogEventImpl(unit, text, level, info.fileName, info.lineNumber,
					info.className, info.methodName, info.threadName, info.threadGroupName, logTime));
	}
	
	/**
	 * Unlike println, the filter runs here before the stack is captured, so rejected messages cost
	 * only the time lookup.
	 */
	public void print(String unit, int level, String text) {
		
		long logTime = System.currentTimeMillis();
		if(loggingEnabled == false || level>logLevel){
			return;
		}
		
		OriginInfo info = getOriginInfo(2);
		logInternal(new LogEventImpl(unit, text, level, info.fileName, info.lineNumber,
				info.className, info.methodName, info.threadName, info.threadGroupName, logTime));
	}
	
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#error(java.lang.String)
	 */
	@Override
	public void error(String message){
		// The time is read first, so the event carries the moment of the call rather than the
		// moment of delivery.
		long logTime = System.currentTimeMillis();
		println(defaultUnit, LEVEL_ERROR, message, getOriginInfo(2), logTime);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#exception(java.lang.String)
	 */
	@Override
	public void exception(String message) {
		long logTime = System.currentTimeMillis();
		println(defaultUnit, LEVEL_EXCEPTION, message, getOriginInfo(2), logTime);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#exception(java.lang.String, java.lang.Throwable)
	 */
	@Override
	public void exception(String message, Throwable exception){
		long logTime = System.currentTimeMillis();
		// Only enablement is checked here; each line is still filtered by level in println, so
		// with EXCEPTION filtered out the stack trace is rendered and every line is then
		// discarded.
		if(loggingEnabled){
			println(defaultUnit, LEVEL_EXCEPTION,message, getOriginInfo(2), logTime);
			
			StringWriter stringWriter = new StringWriter();
			PrintWriter writer = new PrintWriter(stringWriter);
			
			// A null exception fails here with NullPointerException after the message line has
			// already been logged.
			exception.printStackTrace(writer);
			
			StringBuffer buf = stringWriter.getBuffer();
			
			// Every stack-trace line becomes a separate EXCEPTION event with the same timestamp
			// and origin; with CRLF line separators each line keeps its trailing carriage return.
			ArrayList<String> lines = toLines(buf.toString());
			
			for(String line : lines){
				println(defaultUnit, LEVEL_EXCEPTION, line, getOriginInfo(2), logTime);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#warning(java.lang.String)
	 */
	@Override
	public void warning(String message) {
		long logTime = System.currentTimeMillis();
		println(defaultUnit, LEVEL_WARNING, message, getOriginInfo(2), logTime);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#information(java.lang.String)
	 */
	@Override
	public void information(String message) {
		long logTime = System.currentTimeMillis();
		println(defaultUnit, LEVEL_INFORMATION, message, getOriginInfo(2), logTime);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#progress(java.lang.String)
	 */
	@Override
	public void progress(String message) {
		long logTime = System.currentTimeMillis();
		println(defaultUnit, LEVEL_PROGRESS, message, getOriginInfo(2), logTime);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#debug(java.lang.String)
	 */
	@Override
	public void debug(String message) {
		long logTime = System.currentTimeMillis();
		println(defaultUnit, LEVEL_DEBUG, message, getOriginInfo(2), logTime);
	}
	
	
	/**
	 * Accepts any level number; LEVEL_OFF (0) passes whenever logging is enabled and logLevel is
	 * not negative.
	 */
	public void log(int level, String message) {
		long logTime = System.currentTimeMillis();
		println(defaultUnit, level, message, getOriginInfo(2), logTime);
	}
	
	/**
	 * <p>Changes the logLevel for the current logging operations.</p>
	 * <p>The level applies to all the future log calls.</p>
	 * 
	 * @param level Log level to be set for the logger.
	 */
	public void setLogLevel(int level) {
		// There is no range check; the new value applies from the next log call.
		this.logLevel = level;
	}
	
	public void enableLogging(){
		loggingEnabled = true;
	}
	
	public void disableLogging() {
		loggingEnabled = false;
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#getLogLevel()
	 */
	@Override
	public int getLogLevel(){
		return logLevel;
	}
	
	@Override
	public boolean isLoggingEnabled(int loggingLevel) {
		// Same test as println, so callers can skip building a costly message that would be
		// dropped.
		return loggingEnabled && loggingLevel<=logLevel;
	}
	
	/**
	 * Splits on '\n' only: "a\nb\n" gives ["a","b"], "a\n\nb" keeps the empty middle line, text
	 * after the last newline is kept, and empty input gives an empty list.
	 */
	private ArrayList<String> toLines(String text){
		
		char[] chars = text.toCharArray();
		
		ArrayList<String> lines = new ArrayList<String>();
		StringBuffer buf = new StringBuffer();
			
		for(int i=0;i<chars.length;i++){
			if(chars[i] =='\n'){
				lines.add(buf.toString());
				buf = new StringBuffer();
			}
			else{
				buf.append(chars[i]);
			}
		}
		if(buf.length() > 0){
			lines.add(buf.toString());
		}
		return lines;
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#addLogObserver(com.calvevik.apps.cnv.common.utils.logger.LogObserver)
	 */
	@Override
	public void addLogObserver(LogObserver listener) {
		// Each call adds a new wrapper in INIT state, so adding the same observer twice opens it
		// twice and delivers every event to it twice.
		logObservers.add(new LogListenerImpl(listener));
	}
	
	// Removes all the registered log listeners without closing them
	public void removeLogObservers(){
		logObservers.clear();
	}
	
	/**
	 * Index depth+1 skips getStackTrace (frame 0) and getOriginInfo (frame 1); with depth 2, frame
	 * 2 is the public logger method and frame 3 is the code that called the logger.
	 */
	private OriginInfo getOriginInfo(int depth){
		Thread t = Thread.currentThread();
		
		OriginInfo info = new OriginInfo();
		info.threadName = t.getName();
		info.threadGroupName = t.getThreadGroup().getName();
		
		// If the stack is too short, the class, method and file stay null and the line number
		// stays 0.
		if(t.getStackTrace().length >depth+1){
			StackTraceElement e = t.getStackTrace()[depth+1];
			info.className = e.getClassName();
			info.methodName = e.getMethodName();
			info.fileName = e.getFileName();
			info.lineNumber = e.getLineNumber();
		}
		return info;
	}

	/**
	 * <p>Logs a error message.</p>
	 * <p>If the logger is in disable mode then this call behaves like a standard
	 * dummy call, ie no processing takes place and the call is asked to return
	 * back to the client after worth.</p>
	 * 
	 * @param unit The side/flow to which the log belongs to.
	 * @param message Error message to be logged.
	 */
	@Override
	public void error(String unit, String message) {
		long logTime = System.currentTimeMillis();
		println(unit, LEVEL_ERROR, message, getOriginInfo(2), logTime);
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#exception(java.lang.String, java.lang.String)
	 */
	@Override
	public void exception(String unit, String message) {
		long logTime = System.currentTimeMillis();
		println(unit, LEVEL_EXCEPTION, message, getOriginInfo(2), logTime);
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#exception(java.lang.String, java.lang.String, java.lang.Throwable)
	 */
	@Override
	public void exception(String unit, String message, Throwable exception) {
		long logTime = System.currentTimeMillis();
		if(loggingEnabled){
			println(unit, LEVEL_EXCEPTION,message, getOriginInfo(2), logTime);
			
			StringWriter stringWriter = new StringWriter();
			PrintWriter writer = new PrintWriter(stringWriter);
			
			exception.printStackTrace(writer);
			
			StringBuffer buf = stringWriter.getBuffer();
			ArrayList<String> lines = toLines(buf.toString());
			
			for(String line : lines){
				println(unit, LEVEL_EXCEPTION, line, getOriginInfo(2), logTime);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#warning(java.lang.String, java.lang.String)
	 */
	@Override
	public void warning(String unit, String message) {
		long logTime = System.currentTimeMillis();
		println(unit, LEVEL_WARNING, message, getOriginInfo(2), logTime);
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#information(java.lang.String, java.lang.String)
	 */
	@Override
	public void information(String unit, String message) {
		long logTime = System.currentTimeMillis();
		println(unit, LEVEL_INFORMATION, message, getOriginInfo(2), logTime);
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#progress(java.lang.String, java.lang.String)
	 */
	@Override
	public void progress(String unit, String message) {
		long logTime = System.currentTimeMillis();
		println(unit, LEVEL_PROGRESS, message, getOriginInfo(2), logTime);
	}

	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.logger.Logger#debug(java.lang.String, java.lang.String)
	 */
	@Override
	public void debug(String unit, String message) {
		long logTime = System.currentTimeMillis();
		println(unit, LEVEL_DEBUG, message, getOriginInfo(2), logTime);
	}
	
	
	/**
	 * Plain holder that carries origin data from getOriginInfo into the LogEventImpl constructor.
	 */
	private static class OriginInfo{
		String threadName;
		String threadGroupName;
		String className;
		String fileName;
		String methodName;
		int lineNumber;
	}
	
	@Override
	public void flush(){
		// INIT observers have received nothing yet and CLOSE observers are finished, so only OPEN
		// ones are flushed.
		for(LogListenerImpl lis : logObservers){
			if(lis.state == State.OPEN){
				lis.listener.flush();
			}
		}
	}
	
	/**
	 * An observer moves INIT to OPEN on its first event and OPEN to CLOSE on close(); logInternal
	 * only opens from INIT, so a closed observer is never reopened.
	 */
	private enum State{
		INIT,OPEN,CLOSE
	}
	
	private class LogListenerImpl {
		LogObserver listener;
		State state;
		
		public LogListenerImpl(LogObserver listener) {
			this.listener = listener;
			this.state = State.INIT;
		}
	}
	
	/**
	 * open() runs just before the first log() to the same observer, so observers that never see an
	 * event are never opened.
	 */
	private void logInternal(LogEvent event){
		for(LogListenerImpl lis : logObservers){
			if(lis.state == State.INIT){
				lis.listener.open();
				lis.state = State.OPEN;
			}
			if(lis.state == State.OPEN){
				lis.listener.log(event);
			}
		}
	}

	@Override
	public String[] getServiceTypes() {
		return new String[]{Logger.NAME};
	}

	@Override
	public Service getService(String serviceType) {
		// Only "logger" is served; a null serviceType throws NullPointerException from equals.
		if(serviceType.equals(Logger.NAME) == false){
			throw new IllegalArgumentException("The provided serviceType : "+serviceType+
					" is not served by this provider : "+getName());
		}
		return this;
	}

	@Override
	public ArrayList<LogObserver> getLogObservers() {
		// A new list, so callers who change it do not change which observers are registered.
		ArrayList<LogObserver> observers = new ArrayList<LogObserver>(logObservers.size());
		
		for(LogListenerImpl impl: logObservers){
			observers.add(impl.listener);
		}
		return observers;
	}

	@Override
	public void removeLogObserver(LogObserver listener) {
		// Matches by equals and removes the first match only; the break matters because continuing
		// the for-each after remove would throw ConcurrentModificationException. INIT observers
		// are dropped without a close.
		for(LogListenerImpl impl : logObservers){
			if(impl.listener.equals(listener)){
				if(impl.state == State.OPEN){
					impl.listener.close();
				}
				logObservers.remove(impl);
				break;
			}
		}
	}

	public void close(){
		// Closed observers stay registered but get no more events, flushes or closes.
		for(LogListenerImpl lis : logObservers){
			/*
			 * If a listener has not been opened then there is no reason why
			 * it has be be closed now.
			 */
			if(lis.state == State.OPEN){
				lis.listener.close();
				lis.state = State.CLOSE;
			}
		}
	}
	
	@Override
	public void start() {
		// The current fields act as defaults; any value other than "true" (case-insensitive)
		// disables logging, and a non-numeric logger.level makes parseInt throw
		// NumberFormatException.
		String enabledString = Context.getRoot().getProperty("logger.enabled", String.valueOf(this.loggingEnabled));
		this.loggingEnabled = Boolean.parseBoolean(enabledString);
		
		String logLevelString = Context.getRoot().getProperty("logger.level", String.valueOf(this.logLevel));
		this.logLevel = Integer.parseInt(logLevelString);
	}

	@Override
	public String getName() {
		return LOGGER;
	}

	@Override
	public void stop() {
		close();
	}

	@Override
	public void restart() {
		// Observers are closed and then discarded, so after a restart nothing is delivered until
		// observers are added again.
		close();
		removeLogObservers();
	}
}
