package com.calvevik.apps.cnv.common.utils.application.bootstrap;

import com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration.PersistanceConfiguration;

import java.io.File;

/**
 * An object which is persistable to a file. An object which is persistable can be
 * specified in the application configuration. The persistence manager processes all 
 * the persistable elements defined in the application configuration and fires the 
 * {@link #save(File, SaveContext)} and {@link #load(File, LoadContext)} methods for 
 * the persistable objects
 */
public interface Persistable {

	/**
	 * Returns the name of this object. This should be unique in the entire application 
	 * @return Returns the name of this object
	 */
	public abstract String getName();

	/**
	 * Called to save the object to the specified file on disk.
	 * @param f file to save the object's contents to
	 * @param sctx context for saving the object 
	 * @throws PersistanceException thrown by implementors while saving
	 */
	public abstract void save(java.io.File f, SaveContext sctx)
			throws PersistanceException;

	/**
	 * Called to load the object from the specified file on disk. 
	 * @param f file to read the object's contents from
	 * @param lctx context for loading the object
	 * @throws PersistanceException thrown by implementors while loading
	 */
	public abstract void load(java.io.File f, LoadContext lctx)
			throws PersistanceException;

	/**
	 * Returns the configuration for the object that is specified using 
	 * customizable XML. The {@link PersistanceConfiguration} specifies
	 * the customizable properties and dependencies for the object.
	 * @return Returns the configuration for the object that is specified using 
	 * customizable XML
	 */
	public PersistanceConfiguration getConfiguration();

}
