/*
 * Common base for the service pools. It stores the target host for subclasses and adds a warm-up
 * method on top of ObjectPool.
 */
package com.calvevik.apps.tools.service.pool;

public abstract class BIServiceInstancePool extends ObjectPool {

	protected String podServerHostName;
	
	public BIServiceInstancePool(long expirationTime, String podServerHostName) {
		super(expirationTime);
		this.podServerHostName = podServerHostName;
	}

	
	/**
	 * Every checkout finishes before any check-in, so no object is handed back while more are
	 * still being requested. A poolCount of 0 does nothing.
	 */
	public void initializePool(int poolCount) {
		Object[] objList=new Object[poolCount];
		
		for(int i=0; i< poolCount; i++) {
			Object obj = checkOut();
			
			objList[i] = obj;
		}
		
		for(int i=0; i<poolCount; i++) {
			Object obj= objList[i];
			checkIn(obj);
		}
	}
	
	
	public enum SERVICE_TYPE {
		CATALOG_SERVICE,
		REPORT_SERVICE,
		EXTERNAL_REPORT_SERVICE,
		SECURITY_SERVICE,
		SECURED_PROXY_SERVICE
	};
}
