/*
 * Static front door to the context tree. Each call finds the current Context and either reads or
 * writes its properties or looks up a provider in that context's ServiceManager. Exceptions go to
 * the "exceptioncollector" provider, logging goes to "logger", and classpath resources go to
 * "CLASSPATH_RESOURCELOADER"; the root context registers all three at startup. The resource
 * helpers report an I/O or parse failure as fatal and return their fallback value only if that
 * report returns.
 */
package com.calvevik.apps.cnv.common.utils.application;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceManager;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.common.ResourceLoader;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;
import com.calvevik.apps.cnv.common.utils.logger.Logger;
import com.calvevik.apps.cnv.common.utils.logger.observers.SystemConsoleLogObserver;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeManager;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.SAXException;

public class Application
{
	protected Application()
	{
	}
	
	public static void propogateException(Throwable throwable)
	{
		// ExceptionCollector.fatalException runs the fatal listeners and then calls
		// System.exit(1).
		ExceptionCollector collector = (ExceptionCollector) Application.getServiceProvider("exceptioncollector");
		collector.fatalException(throwable);
	}
	
	public static void collectException(Throwable throwable)
	{
		// The exception is recorded as recoverable and logged, and it is also printed here, so the
		// stack trace reaches standard error even when the collector has no logger.
		ExceptionCollector collector = (ExceptionCollector) Application.getServiceProvider("exceptioncollector");
		collector.infoException(throwable);
		throwable.printStackTrace();
	}
	
	public static Logger logger()
	{
		return (Logger) Application.getServiceProvider("logger");
	}
	
	public static String getProperty(String propertyName)
	{
		return Context.current().getProperty(propertyName);
	}

	public static String getPropertyRecursive(String propertyName)
	{	
		// Walks from the current context toward the root until some context holds the key, and
		// returns null only when the root lacks it too. A TransparentContext's hasProperty already
		// consults its parents.
		Context current = Context.current();
		while (!current.hasProperty(propertyName))
		{
			if(current == Context.getRoot())
				return null;
			current = current.getParent();
		}
		return current.getProperty(propertyName);
	}
	
	public static void setProperty(String propertyName, String propertyValue)
	{
		Context.current().setProperty(propertyName, propertyValue);
	}
	
	public static void enableSystemConsole()
	{
		Logger logger = (Logger) Application.getServiceProvider("logger");
		// Adds a console observer to the current context's logger only if it has none, so repeated
		// calls do not print each message twice.
		boolean found = false;
		for (LogObserver observer : logger.getLogObservers())
			if(observer instanceof SystemConsoleLogObserver)
			{
				found = true;
				break;
			}
		if(!found)
			logger.addLogObserver(new SystemConsoleLogObserver());
	}
	
	public static void disableSystemConsole()
	{
		disableSystemConsole0(Context.getRoot());
	}
	
	/**
	 * Visits every context depth-first, children before their parent. The loop stops at the first
	 * match, so at most one console observer is removed from each context's logger.
	 */
	private static void disableSystemConsole0(Context c)
	{
		for (Context co : c.getChildContext())
			disableSystemConsole0(co);
		
		Logger logger = (Logger) c.getServiceManager().getServiceProvider("logger");
		for (LogObserver observer : logger.getLogObservers())
			if(observer instanceof SystemConsoleLogObserver)
			{
				logger.removeLogObserver(observer);
				break;
			}
	}
	
	public static void shutdown()
	{
		Context.getRoot().shutdown();
	}
	
	public static void registerServiceProvider(ServiceProvider provider)
	{
		String[] serviceTypes = provider.getServiceTypes();
		ServiceManager manager = Context.current().getServiceManager(); 
		// Registers the provider under each service type it declares and calls
		// startServiceProvider once per type, in the current context's manager.
		for (String type : serviceTypes)
		{
			manager.registerServiceProvider(type, provider);
			manager.startServiceProvider(type);
		}
	}
	
	public static ServiceProvider getServiceProvider(String serviceType)
	{
		ServiceManager manager = Context.current().getServiceManager();
		return manager.getServiceProvider(serviceType);
	}
	
	public static Service getService(String serviceType)
	{
		ServiceProvider provider = getServiceProvider(serviceType);
		// Returns null when nothing is registered for the type; otherwise the provider picks the
		// Service for that type.
		if(provider==null)
			return null;
		return provider.getService(serviceType);
	}
	
	public static Properties loadProperties(String classPath)
	{
		ResourceLoader loader = getCPResourceLoader();
		try
		{
			return loader.loadProperties(classPath);
		}
		catch (IOException e)
		{
			// The failure is reported as fatal, and the empty Properties is returned only if that
			// report comes back.
			Application.propogateException(e);
			return new Properties();
		}
	}
	
	public static Image loadImage(String classPath)
	{
		ResourceLoader loader = getCPResourceLoader();
		try
		{
			return loader.loadImage(classPath);
		}
		catch (IOException e)
		{
			Application.propogateException(e);
			return null;
		}
	}
	
	public static XMLDocument loadXML(String classPath)
	{
		ResourceLoader loader = getCPResourceLoader();
		try
		{
			return loader.loadXML(classPath);
		}
		catch (IOException e)
		{
			Application.propogateException(e);
		}
		catch (SAXException e)
		{
			Application.propogateException(e);
		}
		
		// Reached only after a reported IOException or SAXException.
		return null;
	}
	
	public static String loadText(String classPath)
	{
		ResourceLoader loader = getCPResourceLoader();
		try
		{
			return loader.loadText(classPath);
		}
		catch (IOException e)
		{
			Application.propogateException(e);
			return null;
		}
	}
	
	public static URL getResourceURL(String classPath)
	{
		ResourceLoader loader = getCPResourceLoader();
		// Not wrapped in a try; whatever the loader returns or throws passes straight through.
		return loader.getResourceURL(classPath);
	}
	
	public static InputStream getResourceStream(String classPath)
	{
		ResourceLoader loader = getCPResourceLoader();
		try
		{
			return loader.getResourceStream(classPath);
		}
		catch (IOException e)
		{
			Application.propogateException(e);
			return null;
		}
	}
	
	public static ResourceLoader getCPResourceLoader()
	{
		return (ResourceLoader) getServiceProvider("CLASSPATH_RESOURCELOADER");
	}
	
	public static UIThemeManager uiThemeManager()
	{
		// Returns null when no provider for "uitheme" is registered in the current context.
		return (UIThemeManager) getService("uitheme");
	}
}
