/*
 * Holds a pool of external report service instances. Each instance is built from a BIPSession and
 * returned wrapped in a ServiceInstanceHolder. The expiry period is handed to the base pool. Every
 * instance passes validation, and expiring one does nothing.
 */
package com.calvevik.apps.tools.service.pool;

import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.ExternalReportWSServiceHelper;

import java.net.MalformedURLException;

public class BIExternalReportServiceInstancePool extends BIServiceInstancePool {
	
	/**
	 * 10 * 60 * 60 * 1000 = 36,000,000, which is ten hours if the base pool counts milliseconds.
	 */
	private static final long expirationTime = 10 * 60 * 60 * 1000;
	private BIPSession session;

	public BIExternalReportServiceInstancePool(String podServerHostName, BIPSession session) {
		super(expirationTime,podServerHostName);
		this.session = session;
		
	}


	@Override
	protected Object create() {
		
		
		ExternalReportWSSService externalReportServiceInstance = null;
		try {
			externalReportServiceInstance = ExternalReportWSServiceHelper.getServiceInstance(session);
		} catch (BISecurityException | MalformedURLException e) {
			
			Application.collectException(e);
			// The failure is recorded first, then rethrown unchecked with only its message, so the
			// original exception is not attached as the cause.
			throw new RuntimeException(e.getMessage());
		} 
		
		// The service goes in the third slot and the first two are null, so callers must read it
		// through getExternalReportServiceInstanceObject.
		return new ServiceInstanceHolder(null,null,externalReportServiceInstance);
	}

	@Override
	public boolean validate(Object instance) {
		return true;
	}

	@Override
	public void expire(Object instance) {
		
	}


}
