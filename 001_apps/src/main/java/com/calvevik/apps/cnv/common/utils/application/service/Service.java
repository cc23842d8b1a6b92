/*
 * Lifecycle contract that a manager drives: start, stop and restart may fail with
 * ServiceException, and getName supplies the label used in failure messages.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

public interface Service {

    public void start() throws ServiceException;
    public String getName();
    public void stop() throws ServiceException;
    public void restart() throws ServiceException;
    
}
