/*
 * Thread that, when the JVM runs its shutdown hooks, stops every RUNNING provider of one
 * ServiceManagerImpl. The private constructor forces creation through create, which both registers
 * the thread with the runtime and stores it on the manager.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

public class ServiceManagerShutdownHook extends Thread {

    private ServiceManagerShutdownHook(Hook hook) {
        super(hook);
    }

    private static class Hook implements Runnable {

        private ServiceManagerImpl manager;

        public Hook(ServiceManagerImpl manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.stopAllServiceProviders();
        }

    }

    public static ServiceManagerShutdownHook create(ServiceManagerImpl manager) {
        ServiceManagerShutdownHook hook = new ServiceManagerShutdownHook(new Hook(manager));
        // Calling create twice registers two hooks with the runtime, while the manager keeps only
        // the later one.
        manager.setShutdownHook(hook);
        Runtime.getRuntime().addShutdownHook(hook);
        return hook;
    }

}
