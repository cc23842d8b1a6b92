/*
 * Service whose stop calls shutdown on every added Stoppable, in the order they were added, while
 * start does nothing. A Stoppable that throws ends the loop, so the ones after it are not shut
 * down.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

import java.util.ArrayList;

public class ShutdownRoutine implements Service {

    public static final String SELF = "SHUTDOWN_ROUTINE";

    private final ArrayList<Stoppable> stoppables;
    
    public ShutdownRoutine() {
        stoppables = new ArrayList<>();
    }
    
    public void addStoppable(Stoppable shutdown) {
        stoppables.add(shutdown);
    }
    
    private void initiateStoppables() {
        for(Stoppable stopper : stoppables) stopper.shutdown();
    }

    @Override public void start() {}
    @Override public String getName() { return SELF; }
    @Override public void stop() {
        initiateStoppables();
    }
    /**
     * Since start is empty, restart amounts to running the shutdown sequence once.
     */
    @Override public void restart() {
        start();
        stop();
    }    
    
}
