/*
 * Operations for registering providers under service-type keys, and for starting, stopping,
 * restarting and looking them up by key. Because it extends Stoppable, a manager can be handed to
 * a ShutdownRoutine as one of its shutdown targets.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

import java.util.ArrayList;

public interface ServiceManager extends Stoppable{

    public void startAllServiceProviders();
    public void stopAllServiceProviders();
    public void registerServiceProvider(String serviceType, ServiceProvider service);
    public ArrayList<Service> getActiveServiceProviders();
    public void startServiceProvider(String serviceType);
    public void stopServiceProvider(String serviceType);
    public void restartAllServiceProviders(boolean activeOnly);
    public ServiceProvider getServiceProvider(String serviceType);
    
}
