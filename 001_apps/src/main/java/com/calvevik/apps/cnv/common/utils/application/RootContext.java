/*
 * Builds the single root of the context tree. It gets a ServiceManagerImpl preloaded with a
 * logger, an exception collector and a classpath resource loader, plus a JVM shutdown hook for
 * that manager. Extra providers named in a system property are added, and properties come from a
 * settings file. An explicit shutdown of the root also unregisters that hook.
 */
package com.calvevik.apps.cnv.common.utils.application;

import com.calvevik.apps.cnv.common.utils.application.service.ServiceManager;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceManagerImpl;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceManagerShutdownHook;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.common.ResourceLoader;
import com.calvevik.apps.cnv.common.utils.common.ResourceLoaderFactory;
import com.calvevik.apps.cnv.common.utils.logger.Logger;
import com.calvevik.apps.cnv.common.utils.logger.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class RootContext extends Context
{
	private static final String STARTUP_PROPERTY = "oracle.application.startup.serviceproviders";
	private static final String NAME = "root";
	
	private static ServiceManager createRootServiceManager()
	{
		ServiceManagerImpl rootServiceManager = new ServiceManagerImpl();
		loadBasicServiceProviders(rootServiceManager);
		ServiceManagerShutdownHook.create(rootServiceManager);
		loadStartupServiceProviders(rootServiceManager);
		return rootServiceManager;
	}

	private static void loadStartupServiceProviders(
			ServiceManagerImpl manager)
	{
		// The value is a comma-separated list of class names. Each class is loaded, built with its
		// no-argument constructor, and registered under its getName() rather than its declared
		// service types; "a.B,c.D" registers two providers. A class that cannot be found or
		// instantiated is skipped silently.
		String serviceProviderList = System.getProperty(STARTUP_PROPERTY);
		if(serviceProviderList!=null)
		{
			String[] serviceProviderClasses = serviceProviderList.split("[,]"); 
			for (String serviceProviderClass : serviceProviderClasses)
				try
				{
					Class clz = Class.forName(serviceProviderClass);
					ServiceProvider provider = (ServiceProvider) clz.newInstance();
					manager.registerServiceProvider(provider.getName(), provider);
				}
				catch (ClassNotFoundException | InstantiationException | IllegalAccessException e)
				{
				}
		}
	}

	private static void loadBasicServiceProviders(
			ServiceManagerImpl rootServiceManager)
	{
		Logger logger = LoggerFactory.createLogger(true, 6, NAME);
		rootServiceManager.registerServiceProvider("logger", logger);
		
		ExceptionCollector collector = ExceptionCollector.createExceptionCollector(logger);
		rootServiceManager.registerServiceProvider("exceptioncollector", collector);
		
		ResourceLoader resLoader = ResourceLoaderFactory.createResourceLoader("CLASSPATH_RESOURCELOADER", ClassLoader.getSystemClassLoader());
		rootServiceManager.registerServiceProvider("CLASSPATH_RESOURCELOADER", resLoader);
	}
	
	RootContext()
	{
		// Passes no parent. Context's constructor recognizes the root, skips the parent checks and
		// leaves starting the providers to its static initializer.
		super(NAME, null, createRootServiceManager(), loadSystemProperties());
	}

	@Override
	public Object getParameter(String name) {
		throw new RuntimeException("Root Context cannot have any parameters.");
	}
	
	@Override
	public void shutdown()
	{
		super.shutdown();
		// After an explicit shutdown the hook is removed from the Runtime, so it will not run at
		// JVM exit.
		revokeShutdownHook();
	}

	private void revokeShutdownHook()
	{
		ServiceManagerImpl rootServiceManager = (ServiceManagerImpl) serviceManager;
		Thread shutdownHook = rootServiceManager.getShutdownHook();
		Runtime.getRuntime().removeShutdownHook(shutdownHook);
	}
	
	private static Properties loadSystemProperties()
	{
		// Lookup order is the system.settings system property, then a system.settings file in the
		// working directory, then one in the user's home directory.
		String settingsFile = System.getProperty("system.settings", null);
		
		if(settingsFile==null)
		{
			File file = new File("system.settings");
			if(file.exists())
				settingsFile = file.getAbsolutePath();
		}

		if(settingsFile == null)
		{
			String userHome = System.getProperty("user.home");
			File file = new File(userHome, "system.settings");
			if(file.exists())
				settingsFile = file.getAbsolutePath();
		}

		// Null is returned when no file is found, and Context then starts with no properties.
		if(settingsFile!=null)
		{
			Properties props = new Properties();
			try (FileInputStream fis = new FileInputStream(settingsFile))
			{
				props.load(fis);
			}
			catch (IOException e)
			{}
	
			// A read failure is ignored, and whatever was loaded, possibly nothing, is returned.
			return props;
		}
		else
			return null;
	}
}
