/*
 * Shared base of save and load contexts, exposing the repository to persistables.
 */
package com.calvevik.apps.cnv.common.utils.application.bootstrap;

public interface PersistanceContext {
	public abstract PersistanceRepository getRepository();
}
