package com.calvevik.apps.cnv.common.utils.application.bootstrap;

/**
 * Context for saving a {@link Persistable}
 */
public interface SaveContext extends PersistanceContext {

}
