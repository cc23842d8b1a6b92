package com.calvevik.apps.cnv.common.utils.application.bootstrap;

import java.io.File;

/**
 * The repository root for all persistance. This contains all persistance
 * data for a single application. The <b>persistance manager</b> manages
 * the application data and configuration stored inside this repository.
 * 
 */
public class PersistanceRepository {
	private File root;
	
	private static final String LOCATION = ".project";
	
	private File location;
	
	/**
	 * Constructs the Persistent repository which will manage all persistant
	 * data
	 * @param root path name of the directory where persistance data should be stored
	 * @throws NullPointerException if root is null
	 * @throws IllegalArgumentException if root is not an existing directory
	 */
	public PersistanceRepository (java.io.File root) {		
		// A null root throws NullPointerException here, as documented above.
		if (!root.exists()) {
			throw new IllegalArgumentException("Persistance Repository root does not exist :" + root);
		}
		if (!root.isDirectory()) {
			throw new IllegalArgumentException("Persistance Repository root must be a directory :" + root);
		}
		this.root = root;
		// Project data lives in .project under the root. This directory is not created here; the
		// manager creates it on save and treats its absence on load as nothing to load.
		location = new File(root.getAbsolutePath() + File.separator + LOCATION);
	}
		
	/**
	 * Get repository root which will manage all persistant data
	 * @return Get repository root which will manage all persistant data
	 */
	public File getRoot() {
		return root;
	}
	
	/**
	 * Returns the location for the current project. The root part of this is specified in the {@link #PersistanceRepository(File)} 
	 *  constructor
	 * @return Get repository root for the project where all configuration and object data is stored
	 */
	public File getProjectLocation() {
		return this.location;
	}	
}
