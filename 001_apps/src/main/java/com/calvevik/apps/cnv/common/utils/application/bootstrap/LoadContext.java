package com.calvevik.apps.cnv.common.utils.application.bootstrap;

/**
 * Context for loading a {@link Persistable}
 */
public interface LoadContext extends PersistanceContext {
	/**
	 * Returns Dependent persistable object with the specified name. This can be used to get the dependent 
	 * {@link Persistable} object 
	 * @param name object name
	 * @return Returns Dependent persistable object with the specified name
	 */
	public Persistable getDependency(String name);
}
