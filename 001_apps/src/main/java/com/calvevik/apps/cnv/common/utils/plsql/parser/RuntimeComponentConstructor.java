/*
 * Builds PL/SQL parser component objects by mapping each ComponentClass to a class name and
 * instantiating that class reflectively. The constructor reads the default mappings from a
 * classpath properties file. createObject first checks the optional class cache; otherwise it
 * resolves the name, with custom mappings overriding defaults, loads the class and caches it. Each
 * call returns a new instance made through the no-argument constructor.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.cnv.common.utils.common.ResourceLoader;
import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ClasspathResourceLoader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * Class that provides the run time PLSQL component constructor
 */
public class RuntimeComponentConstructor implements ComponentConstructor
{
	/**
	 * May be null, in which case every createObject call resolves and loads the class again.
	 */
	protected ObjectClassCache classCache ;
	protected HashMap<ComponentClass, String> defaultClasses ;
	/**
	 * May be null, in which case only the default mappings are used.
	 */
	protected HashMap<ComponentClass, String> customClasses ;
	
	protected static final String DEFAULT_CLASSES = "com/calvevik/cnv/utils/plsql/parser/PLSQLDefaultClasses.properties" ;
	
	// Loads the default component classes and keeps the custom classes and the class cache
	public RuntimeComponentConstructor(final HashMap<ComponentClass, String> customClasses, final ObjectClassCache cache)
	{
		final ResourceLoader loader = new ClasspathResourceLoader(getClass().getClassLoader()) ;
		
		try
		{
			final Properties props = loader.loadProperties(DEFAULT_CLASSES) ;
			
			defaultClasses = new HashMap<ComponentClass, String>() ;
			
			for(@SuppressWarnings("rawtypes")
			Enumeration it = props.propertyNames(); it.hasMoreElements();)
			{
				final String propertyName = (String)it.nextElement() ;
				
				// Each property key is turned into a ComponentClass, and its value is the fully
				// qualified class name.
				defaultClasses.put(ComponentClass.fromPropertyName(propertyName), props.getProperty(propertyName)) ;
			}
		}
		catch(IOException ex)
		{
			// A missing or unreadable resource aborts construction with an unchecked
			// ApplicationException.
			throw new ApplicationException("Unable to load default component classes", ex) ;
		}
		
		this.customClasses = customClasses ;
		
		this.classCache = cache ;
	}
	
	// Create the PL/SQL Object of the specified type
	@Override
	public Object createObject(final ComponentClass objectType) throws ObjectCreationException
	{
		Class plsqlClass = null ;
		
		// A cache hit bypasses both the default and the custom mappings.
		if(classCache != null && classCache.hasClass(objectType))
		{
			plsqlClass = classCache.getClass(objectType) ;
		}
		else
		{
			String className = defaultClasses.get(objectType) ;
			
			// A custom class overrides the default one
			if(customClasses != null && customClasses.containsKey(objectType))
			{
				className = customClasses.get(objectType) ;
			}
			
			if(className == null)
			{
				// An unmapped type fails with an unchecked ApplicationException rather than
				// ObjectCreationException.
				throw new ApplicationException("Class Not Found for Object Type : " + objectType) ;
			}
			
			try
			{
				plsqlClass = Class.forName(className) ;
			}
			catch(ClassNotFoundException e)
			{
				throw new ObjectCreationException(objectType.propertyName(), className, e) ;
			}
			
			if(classCache != null)
			{
				// Only classes that loaded successfully are cached.
				classCache.putClass(objectType, plsqlClass) ;
			}
		}
		
		try
		{
			// The class needs an accessible no-argument constructor, and either failure is
			// reported with the type's property name and the class name.
			return plsqlClass.newInstance() ;
		}
		catch(InstantiationException e)
		{
			throw new ObjectCreationException(objectType.propertyName(), plsqlClass.getName(), e) ;
		}
		catch(IllegalAccessException e)
		{
			throw new ObjectCreationException(objectType.propertyName(), plsqlClass.getName(), e) ;
		}
	}
}
