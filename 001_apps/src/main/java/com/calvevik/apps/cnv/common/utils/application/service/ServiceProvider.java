/*
 * A Service that also lists the service-type keys it offers and returns a Service for a given key.
 */
package com.calvevik.apps.cnv.common.utils.application.service;

public interface ServiceProvider extends Service{

    public String[] getServiceTypes();
    public Service getService(String serviceType);
    
}
