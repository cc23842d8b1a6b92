/*
 * Tree of named contexts, each with its own ServiceManager and Properties, under a single
 * RootContext. The root is built and started when the class loads and becomes the first current
 * context. A child constructor attaches the context to a parent (the root by default), rejects
 * inactive parents and names already used by siblings, and starts the child's own providers. Paths
 * are dot-separated child names below a starting context, and getPath joins the names from the
 * root down. Shutdown closes the subtree children first, stops the manager and marks the context
 * INACTIVE, after which most accessors throw ApplicationException.
 */
package com.calvevik.apps.cnv.common.utils.application;

import com.calvevik.apps.cnv.common.utils.application.service.ServiceManager;
import com.calvevik.apps.cnv.common.utils.application.service.Stoppable;

import java.util.ArrayList;
import java.util.Properties;

public abstract class Context implements Stoppable {
	
	protected enum State {ACTIVE, INACTIVE}
	
	private static final RootContext root = new RootContext();
	private static Context current;
	
	static {		
		root.getServiceManager().startAllServiceProviders();
		current = root;
	}
	
	protected State state = State.ACTIVE;
	protected final ArrayList<Context> children = new ArrayList<>();
	protected final String name;
	protected final ServiceManager serviceManager;
	protected final Properties properties = new Properties();
	protected Context parent;
	
	protected Context(String name, Context parent, ServiceManager manager, Properties initProperties) {
		// The root is the only context allowed to have no parent, and every parent check below is
		// skipped for it.
		boolean rootContext = (this instanceof RootContext);
		
		if(parent == null && !rootContext)
			parent = root;
		
		if(!rootContext && parent.state == State.INACTIVE)
			throw new ApplicationException("Cannot create child context for an inactive context.");
		
		if(!rootContext && !isValidName(name, parent))
			throw new ApplicationException("context name " + name + " must be unique.");
		
		if(parent != null)
		{
			parent.addChildContext(this);
		}
		
		if(name == null)
			throw new NullPointerException("Context name cannot be null.");
		
		this.name = name;
		
		if(manager == null)
			throw new NullPointerException("ServiceManager cannot be null.");
		
		this.serviceManager = manager;
		
		if(initProperties != null)
			for (Object property : initProperties.keySet())
				this.properties.setProperty(property.toString(), 
					initProperties.getProperty(property.toString()));
		
		if(!rootContext)
			serviceManager.startAllServiceProviders();
	}

	private void addChildContext(Context context) {
		for (Context child : this.children)
			if(child.name.equals(context.name))
				throw new IllegalArgumentException("Cannot create child context with name " + context.name + ". A context with same name already exists.");
		this.children.add(context);
		context.parent = this;
	}
	
	final ArrayList<Context> getChildContext()
	{
		return children;
	}
	
	public static final Context findContext(String path, Context rootContext)
	{
		String[] pathList = validateContextPath(path);

		// Each fragment must name an ACTIVE direct child, and the first miss returns null. For
		// example, from the root the path "a.b" finds child a of the root, then child b of a.
		Context current = rootContext;
		for (String pathFragment : pathList)
		{
			Context next = findMatchingContext(current, pathFragment);
			if(next==null)
				return null;
			current = next;
		}
		
		return current;
	}
	
	public static final Context find(String path)
	{
		return findContext(path, Context.root);
	}
	
	public final Context findContext(String path)
	{
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		return findContext(path, this);
	}
	
	private static Context findMatchingContext(Context c, String name)
	{
		for (Context child : c.children)
			if(child.state == State.ACTIVE && 
			   child.name().equals(name))
				return child;
		return null;
	}
	
	public static final Context getRoot()
	{
		return root;
	}
	
	private static String[] validateContextPath(String path)
	{
		if(path==null)
			throw new NullPointerException("Context Path cannot be null.");
		
		// For example, "a..b" yields an empty fragment and is rejected, and "." splits into zero
		// words.
		String[] words = path.split("[.]");
		
		if(words.length==0)
			throw new NullPointerException("Context Path cannot be empty.");
		
		for(String word : words)
			if(word.length()==0)
				throw new IllegalArgumentException("Zero Length Context Path Fragment");
		
		return words;
	}
	
	public final String name()
	{
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		return name;
	}

	public ServiceManager getServiceManager() {
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		return serviceManager;
	}

	public Context getParent() {
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		
		return parent;
	}

	public boolean hasProperty(String propertyName)
	{
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		return properties.containsKey(propertyName);
	}

	public String getProperty(String propertyName)
	{
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		if(properties.containsKey(propertyName))
			return properties.getProperty(propertyName);
		return null;
	}
	
	public String getProperty(String propertyName, String defaultValue)
	{
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		if(properties.containsKey(propertyName))
			return properties.getProperty(propertyName);
		return defaultValue;
	}

	public void setProperty(String propertyName, String propertyValue)
	{
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		this.properties.setProperty(propertyName, propertyValue);
	}
	
	public static final Context current() {
		return current;
	}
	
	public static final void resetCurrentContext(Context context, boolean dropExisting) {
		
		// An inactive current context is simply replaced, with none of the checks below.
		if(Context.current.state == State.INACTIVE)
		{
			Context.current = context;
			return;
		}
		
		if(Context.current == context)
			return;

		// The root may be the target of a switch but is never dropped.
		if(Context.current == root && dropExisting)
			throw new IllegalArgumentException("Cannot drop Root Context");
		
		if(dropExisting)
		{
			// Refuses to drop the current context if it is an ancestor of the target, because
			// shutting it down would shut the target down too. For example, with current root.a,
			// target root.a.b fails, while target root.c shuts down root.a and then switches.
			if(context!=Context.root)
			{
				Context parent = context.parent;
				while (parent != Context.root)
				{
					if(parent == Context.current)
						throw new IllegalArgumentException(
								"Cannot drop the parent context " + parent.name + 
								" while setting the current context to " + context.name);
					parent = parent.parent;
				}
			}
			
			Context.current.shutdown();
		}
			
		Context.current = context;
	}

	public final String getPath() {
		
		if(this.state == State.INACTIVE)
			throw new ApplicationException("Context is inactive.");
		
		// The child "a" of the root yields "root.a"; the root alone yields "root".
		return (this.parent ==null? "" : (this.parent.getPath() + ".")) + this.name;
	}

	@Override
	public void shutdown()
	{
		// Iterates backward because each child's shutdown removes that child from this list, and a
		// forward index would skip entries.
		for (int i=children.size()-1; i>=0 ; --i)
			children.get(i).shutdown();
		
		this.serviceManager.shutdown();
		
		this.removeSelf();
	}

	private void removeSelf() {
		if(this.parent != null)
		{
			this.parent.children.remove(this);
			// When the current context shuts down, its parent becomes current. The root has no
			// parent, so after its shutdown current stays on the inactive root.
			if(this == current)
				current = parent;
		}
		state = State.INACTIVE;
	}

	private boolean isValidName(String name, Context parent) {
		
		for (Context c : parent.children)
			if(c.name.equals(name))
				return false;
		
		return true;
	}	
	
	public abstract Object getParameter(String name);
}
