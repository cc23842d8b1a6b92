/*
 * Pools secured proxy service instances for one BIPSession. Each instance is wrapped in a
 * single-slot ServiceInstanceHolder, and validation and expiry are no-ops.
 */
package com.calvevik.apps.tools.service.pool;

import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.SecuredProxyService;
import com.calvevik.apps.tools.service.SecuredProxyServiceHelper;

public class BISecuredProxyServiceInstancePool extends BIServiceInstancePool {
	
	private static final long expirationTime = 10 * 60 * 60 * 1000;
	private BIPSession session;

	public BISecuredProxyServiceInstancePool(BIPSession session) {
		// The host name is read from the session before the field is set, so the session must not
		// be null.
		super(expirationTime,session.getSecuredProxyServerHostName());
		this.session=session;
	}


	@Override
	protected Object create() {
		SecuredProxyService securedProxyServiceInstance = SecuredProxyServiceHelper.getServiceInstance(session);
		// Only the main slot is filled.
		return new ServiceInstanceHolder(securedProxyServiceInstance);
		
	}

	@Override
	public boolean validate(Object instance) {
		return true;
	}

	@Override
	public void expire(Object instance) {

	}

}
