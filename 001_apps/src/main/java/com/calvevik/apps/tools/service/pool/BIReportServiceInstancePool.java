/*
 * Builds pooled pairs of a ReportService and a CatalogService for one host. Both are wrapped in a
 * ServiceInstanceHolder. The base pool keeps them for the inherited ten-hour expiry, every
 * instance passes validation, and expiring one does nothing.
 */
package com.calvevik.apps.tools.service.pool;

import com.oracle.xmlns.oxp.service.v2.CatalogService;
import com.oracle.xmlns.oxp.service.v2.ReportService;
import com.oracle.xmlns.oxp.service.v2.ReportService_Service;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BIWebServiceHelper;
import com.calvevik.apps.tools.service.CatalogServiceHelper;

import java.net.MalformedURLException;
import java.net.URL;

public class BIReportServiceInstancePool extends BIServiceInstancePool {
	
	private static final long expirationTime = 10 * 60 * 60 * 1000;
	
	public BIReportServiceInstancePool(String podServerHostName) {
		super(expirationTime,podServerHostName);
	}


	@Override
	protected ServiceInstanceHolder create() {
		// The endpoint URL comes from the host name passed to the constructor, so every instance
		// in this pool targets the same server.
		String url = BIWebServiceHelper.getReportServiceURLString(podServerHostName);
		CatalogService catalogServiceInstance = null;
		ReportService_Service rsservice = null;
		try {
			 rsservice = new ReportService_Service(new URL(url));
			 catalogServiceInstance = CatalogServiceHelper.getServiceInstance(podServerHostName);
		} catch (MalformedURLException e) {
			Application.collectException(e);
			// The exception from either the URL or the catalog helper ends creation here, so
			// rsservice is never null when it is used below.
			throw new RuntimeException(e.getMessage());
		} 
		
		ReportService serviceInstance = rsservice.getReportService();
		// The report service goes in the main slot and the catalog service in the second, matching
		// the two-argument constructor.
		return new ServiceInstanceHolder(serviceInstance,catalogServiceInstance);
	}

	@Override
	public boolean validate(Object instance) {
		return true;
	}

	@Override
	public void expire(Object instance) {
		
	}

	


}
