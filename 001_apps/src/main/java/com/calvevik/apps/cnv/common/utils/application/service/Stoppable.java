/*
 * Single-method hook for anything that can be shut down; ShutdownRoutine collects these, and
 * ServiceManager extends it.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

public interface Stoppable {
    public void shutdown();
}
