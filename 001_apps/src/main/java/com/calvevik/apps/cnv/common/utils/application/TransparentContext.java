/*
 * Child context that sees through to its parent. Its ServiceManager wraps the parent's, property
 * reads fall back to the parent when a key is absent locally, and writes go to the nearest context
 * that already holds the key.
 */
package com.calvevik.apps.cnv.common.utils.application;

import com.calvevik.apps.cnv.common.utils.application.service.TransparentServiceManagerImpl;

import java.util.HashMap;
import java.util.Properties;

public class TransparentContext extends Context {
	private HashMap<String, Object> parameters;
	
	public TransparentContext(String name, Context parent)
	{
		this(name, parent, null);
	}
	
	public TransparentContext(String name, Context parent,
			Properties props)
	{
		super(name, parent, new TransparentServiceManagerImpl(parent.getServiceManager()), props);
		this.parameters = new HashMap<>();
	}

	@Override
	public Object getParameter(String name)
	{
		// Null names are rejected, and names not in the map give null.
		if(name==null)
			throw new IllegalArgumentException("Parameter name cannot be null");
		return this.parameters.get(name);
	}
	
	@Override
	public boolean hasProperty(String propertyName) {
		// The parent may be transparent too, so the lookup can continue up the chain.
		return (super.hasProperty(propertyName)?true : getParent().hasProperty(propertyName));
	}

	@Override
	public String getProperty(String propertyName) {
		if(super.hasProperty(propertyName))
			return super.getProperty(propertyName);
		else
			return getParent().getProperty(propertyName);
	}

	@Override
	public String getProperty(String propertyName, String defaultValue) {
		if(super.hasProperty(propertyName))
			return super.getProperty(propertyName);
		else
			return getParent().getProperty(propertyName, defaultValue);
	}
	
	@Override
	public void setProperty(String propertyName, String propertyValue) {
		// For example, if the parent holds "x" and this context does not, setProperty("x", "1")
		// changes the parent. A key found nowhere is stored locally.
		if(super.hasProperty(propertyName))
			super.setProperty(propertyName, propertyValue);
		else if(getParent().hasProperty(propertyName))
			getParent().setProperty(propertyName, propertyValue);
		else
			super.setProperty(propertyName, propertyValue);
	}
}
