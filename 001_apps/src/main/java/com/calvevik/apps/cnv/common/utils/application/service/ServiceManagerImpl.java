/*
 * Keeps a map from each service-type key to a record holding the provider and a STOPPED or RUNNING
 * flag, and drives provider lifecycles from that map. Registration adds a STOPPED record. Start,
 * stop and restart calls, singly or across the map, call the provider first and change the flag
 * only after it returns. A ServiceException therefore leaves the flag untouched and is rethrown as
 * ApplicationException, ending any loop early. Lookups succeed only for RUNNING records. Bulk
 * operations walk the map in HashMap order, not registration order, and both shutdown and the
 * attached ServiceManagerShutdownHook lead to stopAllServiceProviders.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ServiceManagerImpl implements ServiceManager{

    /**
     * The flag kept per record. A newly registered provider begins as STOPPED.
     */
    public static enum ServiceState{
        STOPPED,
        RUNNING;
    }
    
    /**
     * Per-key record. This flag, not anything the provider reports, decides which lifecycle calls
     * the manager makes.
     */
    public class ServiceDetail{
        public String serviceType;
        public ServiceProvider provider;
        public ServiceState state;
        
        public ServiceDetail(String serviceType, ServiceProvider provider) {
            this.serviceType = serviceType;
            this.provider = provider;
            this.state = ServiceState.STOPPED;
        }
    }
    
    /**
     * Runnable that stops all providers of the enclosing manager when run. As an inner class it is
     * bound to one manager instance.
     */
    public class ShutdownHook implements Runnable{
        @Override public void run() {
            stopAllServiceProviders();
        } 
    }

    /**
     * Keyed by service type. One provider object may appear under several keys, each with its own
     * flag.
     */
    private final HashMap<String, ServiceDetail> serviceProviders;
    /**
     * Set by ServiceManagerShutdownHook.create and null until then.
     */
    private ServiceManagerShutdownHook shutdownHook;
    
    public ServiceManagerImpl() {
        serviceProviders = new HashMap<>();
    }
    
    @Override
    public void startAllServiceProviders() {
        // Skips RUNNING records, so calling this twice starts each provider once. If A and B are
        // both STOPPED and B fails, A may already be RUNNING depending on map order, and B stays
        // STOPPED as the ApplicationException propagates.
        for(String serviceType : serviceProviders.keySet()){
            ServiceDetail detail = serviceProviders.get(serviceType);
            if(detail.state == ServiceState.STOPPED){
                try{
                    detail.provider.start();
                    detail.state = ServiceState.RUNNING;
                }catch(ServiceException e){
                    throw new ApplicationException("Failed while trying to start service " + detail.provider.getName(),e);
                }
            }
        }
    }

    @Override
    public void stopAllServiceProviders() {
        // Only RUNNING records are stopped. A failure aborts the loop, leaving later providers
        // running and the failing one still marked RUNNING.
        for(String serviceType : serviceProviders.keySet()){
            ServiceDetail detail = serviceProviders.get(serviceType);
            if(detail.state == ServiceState.RUNNING){
                try{
                    detail.provider.stop();
                    detail.state = ServiceState.STOPPED;
                }catch(ServiceException e){
                    throw new ApplicationException("Failed while trying to stop service " + detail.provider.getName(),e);
                }
            }
        }
    }

    @Override
    public void registerServiceProvider(String serviceType, ServiceProvider service) {
        // Rejects a second registration under the same key before touching the map, so the first
        // provider and its state survive. The message calls getName on the new provider, so a null
        // provider throws NullPointerException here instead.
        if(serviceProviders.containsKey(serviceType))
            throw new ServiceAlreadyExistsException("Service Instance " + serviceType + " of service " + service.getName() + " already registered with this service manager.");
        serviceProviders.put(serviceType, new ServiceDetail(serviceType, service));
    }

    @Override
    public ServiceProvider getServiceProvider(String serviceType) {
        // Distinguishes two failures: an unknown key gives ServiceNotFoundException, and a known
        // but STOPPED key gives ServiceNotStartedException. TransparentServiceManagerImpl catches
        // only the first.
        if(serviceProviders.containsKey(serviceType))
            if(serviceProviders.get(serviceType).state == ServiceState.RUNNING)
                return (ServiceProvider) serviceProviders.get(serviceType).provider;
            else throw new ServiceNotStartedException("Service " + serviceType + " is currently not started.");
        else throw new ServiceNotFoundException("Cannot find service with name " + serviceType);
    }

    @Override
    public ArrayList<Service> getActiveServiceProviders() {
        // Builds a fresh list on each call. A provider registered under two running keys appears
        // twice.
        ArrayList<Service> runningServices = new ArrayList<>();
        for(String serviceType : serviceProviders.keySet()){
            if(serviceProviders.get(serviceType).state == ServiceState.RUNNING)
                runningServices.add((ServiceProvider) serviceProviders.get(serviceType).provider);
        }
        
        return runningServices;
    }

    @Override
    public void startServiceProvider(String serviceType) {
        // A provider that is already RUNNING is left alone without error; only an unknown key
        // throws.
        if(serviceProviders.containsKey(serviceType)){
            if(serviceProviders.get(serviceType).state == ServiceState.STOPPED){
                ServiceDetail detail = serviceProviders.get(serviceType);
                try{
                    detail.provider.start();
                    detail.state = ServiceState.RUNNING;
                }catch(ServiceException e){
                    throw new ApplicationException("Failed while trying to start service " + detail.provider.getName(),e);
                }
            }
            
        }else throw new ServiceNotFoundException("Cannot find service provider providing service " + serviceType);
    }

    @Override
    public void stopServiceProvider(String serviceType) {
        // Stopping a provider that is already STOPPED does nothing, and the flag changes only
        // after stop returns normally.
        if(serviceProviders.containsKey(serviceType)){
            if(serviceProviders.get(serviceType).state == ServiceState.RUNNING){
                ServiceDetail detail = serviceProviders.get(serviceType);
                try{
                    detail.provider.stop();
                    detail.state = ServiceState.STOPPED;
                }catch(ServiceException e){
                    throw new ApplicationException("Failed while trying to stop service " + detail.provider.getName(),e);
                }

            }
            
        }else throw new ServiceNotFoundException("Cannot find service provider providing service " + serviceType);
    }

    @Override
    public void restartAllServiceProviders(boolean activeOnly) {
        // Every RUNNING provider is restarted. When activeOnly is false, STOPPED providers are
        // restarted too and then marked RUNNING, so passing false brings every registered provider
        // up. A failure ends the loop and keeps that record's previous flag.
        for(String serviceType : serviceProviders.keySet()){
            ServiceDetail detail = serviceProviders.get(serviceType);
            if(detail.state == ServiceState.RUNNING){
                try{
                    detail.provider.restart();
                    detail.state = ServiceState.RUNNING;
                }catch(ServiceException e){
                    throw new ApplicationException("Failed while trying to restart service " + detail.provider.getName(),e);
                }   
            }else if(!activeOnly){
                try{
                    detail.provider.restart();
                    detail.state = ServiceState.RUNNING;
                }catch(ServiceException e){
                    throw new ApplicationException("Failed while trying to restart service " + detail.provider.getName(),e);
                }   
            }
        }
    }

    /**
     * Package-private; ServiceManagerShutdownHook.create calls it after building the hook.
     */
    void setShutdownHook(ServiceManagerShutdownHook shutdownHook) {
        this.shutdownHook = shutdownHook;
    }

    public String[] getServiceTypes() {
        // Sized for every key, then trimmed. With keys a RUNNING, b STOPPED and c RUNNING, the
        // array has length 3, index ends at 2, and copyOf returns the two running keys.
        String[] serviceTypes = new String[serviceProviders.keySet().size()];
        int index = 0;
        for(String serviceType : serviceProviders.keySet()){
            if(serviceProviders.get(serviceType).state == ServiceState.RUNNING){
                serviceTypes[index] = serviceType;
                index++;
            }
        }
        
        return Arrays.copyOf(serviceTypes, index);
    }

    @Override
    public void shutdown() {
        stopAllServiceProviders();
    }

    public ServiceManagerShutdownHook getShutdownHook() {
        return shutdownHook;
    }

}
