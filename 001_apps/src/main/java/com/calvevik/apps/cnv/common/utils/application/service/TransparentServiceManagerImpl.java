/*
 * Service manager with its own registrations that also sees a parent manager's services.
 * Active-provider listings merge local and parent results, and lookups try the local map before
 * delegating to the parent. Lifecycle calls act on local registrations only.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

import java.util.ArrayList;

public class TransparentServiceManagerImpl extends ServiceManagerImpl {
    
    private ServiceManager parent;
    
    public TransparentServiceManagerImpl(ServiceManager parent) {
        this.parent = parent;
    }
    
    @Override
    public ArrayList<Service> getActiveServiceProviders() {
        ArrayList<Service> serviceProviders = new ArrayList<>();
        serviceProviders.addAll(super.getActiveServiceProviders());
        // Local providers come first, then the parent's; a provider active in both appears twice.
        serviceProviders.addAll(parent.getActiveServiceProviders());
        return serviceProviders;
    }

    @Override
    public ServiceProvider getServiceProvider(String serviceType) {
        ServiceProvider provider;
        try {
            // Only ServiceNotFoundException triggers the fallback. A key registered here but
            // STOPPED throws ServiceNotStartedException to the caller without consulting the
            // parent, and a miss in the parent throws from the parent.
            provider = super.getServiceProvider(serviceType);
        } catch (ServiceNotFoundException e) {
            // not registered locally, fall back to the parent manager
            provider = null;
        }
        return provider == null ? parent.getServiceProvider(serviceType) : provider;
    }
    
    

}
