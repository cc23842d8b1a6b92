package com.calvevik.apps.cnv.common.utils.logger;

/**
 * <p> Logger objects provide hooks to observe the logging events.</p>
 * <p> Using a combination of the {@link LogEvent} and implementation support,
 * an instance of {@link LogObserver}s can be used to print logging events
 * to the file system, display them on the console, send them to a remote
 * listener etc.</p>
 * 
 * @see LoggerFactory
 */
public interface LogObserver {

	/**
	 * Used to open the listener. after the method returns successfully it
	 * is assumed by the client that the listener is ready to receive logs.
	 * <li>In case the listener is already open then the open call won 't be
	 * responsible for ensuring that the listener remains open state.</li>
	 * <li> If the {@link LogObserver} has multiple writing operations, it
	 * should synchronize those methods to avoid overlapping accesses.</li>
	 */
	public void open();
	
	/**
	 * LoggerImpl calls this only after open() has been called on this observer. It passes only
	 * events that got past the enabled flag and the level check, so filtered messages never arrive
	 * here. LoggerImpl takes no lock around this call; it runs on the thread that logged.
	 */
	public void log(LogEvent log);
	
	/**
	 * Closes the {@link LogObserver} making it to flush all the necessary contents out
	 * and close off the necessary resources which is currently in use. On closing, it is not
	 * assumed that the listener can be expected to receive logs, and if it does after 'the close'
	 * then it will be for a 'open-close' pair.
	 * <li>In case the listener is already closed then the call won't be responsible for ensuring
	 * that the listener remains in closed state</li>
	 * <li>If the {@link LogObserver} has multiple writing operations, it
	 * should synchronize those methods to avoid overlapping accesses.</li>
	 */
	public void close();
	
	/**
	 * Flushes the contents, if it internally has any, to bring stream to true consistent
	 * state. The call to this method shall be ignored when the listener is in closed state.
	 * <li>If the {@link LogObserver} has multiple writing operations, it
	 * should synchronize those methods to avoid overlapping accesses.</li>
	 */
	public void flush();
}
